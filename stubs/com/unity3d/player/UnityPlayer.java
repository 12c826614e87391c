package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player. There is no Unity to deliver messages to, so each
 * message is logged as one line under the tag "Unity": object.method(argument).
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String argument) {
        Log.i("Unity", gameObject + "." + method + "(" + argument + ")");
    }
}
