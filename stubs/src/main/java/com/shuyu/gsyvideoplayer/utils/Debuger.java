// Stand-in for GSYVideoPlayer's Debuger (com.shuyu.gsyvideoplayer.utils): the player's log switch.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public final class Debuger {

    private static final String TAG = "GSYVideoPlayer";
    private static boolean debug;

    public static void enable() {
        debug = true;
    }

    public static void printfError(String message) {
        if (debug) {
            Log.e(TAG, message);
        }
    }
}
