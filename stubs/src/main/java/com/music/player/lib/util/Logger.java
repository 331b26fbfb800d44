// Stand-in for the music-player library's Logger (com.music.player.lib, obfuscated c.m.a.a.h.a):
// the library's log switch (AppApplication turns it off).
package com.music.player.lib.util;

import android.util.Log;

public final class Logger {

    public static boolean IS_DEBUG = true;

    public static void d(String tag, String message) {
        if (IS_DEBUG) {
            Log.d(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (IS_DEBUG) {
            Log.e(tag, message);
        }
    }
}
