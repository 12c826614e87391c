package utils.gamebox.req;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the game-box plug-in's request sender: logs that it was called, nothing more. */
public class ProtocolBase {
    public static void postRequest(Activity activity) {
        Log.i("GameBox", "ProtocolBase.postRequest " + activity.getClass().getName());
    }
}
