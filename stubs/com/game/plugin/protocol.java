package com.game.plugin;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the game-box plug-in's entry point: logs that it was called, nothing more. */
public class protocol {
    public static void r(Activity activity) {
        Log.i("GameBox", "protocol.r " + activity.getClass().getName());
    }
}
