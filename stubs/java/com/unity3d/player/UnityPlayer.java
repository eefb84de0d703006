// Stand-in for the Unity engine's player (not the engine): it only logs the message that the
// game's scripts would receive.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "UnityPlayer";

    public static void UnitySendMessage(String object, String method, String message) {
        Log.d(TAG, object + "." + method + "(" + message + ")");
    }
}
