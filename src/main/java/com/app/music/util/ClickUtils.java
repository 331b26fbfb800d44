package com.app.music.util;

import android.os.SystemClock;

/**
 * Guards against taps that come too quickly one after another.
 */
public final class ClickUtils {

    /** Interval used when the caller gives none, in milliseconds. */
    private static final int DEFAULT_INTERVAL = 1000;
    /** Window in which a second back press leaves the app, in milliseconds. */
    private static final int EXIT_INTERVAL = 2000;

    private static long lastClickTime;
    private static long lastBackPressTime;

    private ClickUtils() {
    }

    /**
     * Same as {@link #isFastClick(int)} with a one-second interval.
     */
    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    /**
     * Returns true when the last accepted tap was less than intervalMillis ago; the caller then
     * drops this tap. Only accepted taps are recorded, so a burst of fast taps does not extend the
     * window.
     */
    public static boolean isFastClick(int intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Double back press to exit: true when the previous back press was less than two seconds ago,
     * otherwise records this press and returns false so the caller shows the exit hint.
     */
    public static boolean isExitAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (lastBackPressTime != 0 && now - lastBackPressTime < EXIT_INTERVAL) {
            lastBackPressTime = 0;
            return true;
        }
        lastBackPressTime = now;
        return false;
    }
}
