// Stand-in for com.airbnb.lottie.utils.Logger (Lottie): Lottie's log.
package com.airbnb.lottie.utils;

import android.util.Log;

public final class Logger {

    private static final String TAG = "LOTTIE";

    private Logger() {
    }

    public static void warning(String msg) {
        Log.w(TAG, msg);
    }
}
