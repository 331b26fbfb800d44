// Stand-in for com.hjq.base.action.HandlerAction (hjq base UI kit): posts runnables on one shared
// main-thread handler, tagged with their owner so the owner can drop all of its posts at once.
package com.hjq.base.action;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public interface HandlerAction {

    Handler HANDLER = new Handler(Looper.getMainLooper());

    default Handler getHandler() {
        return HANDLER;
    }

    default boolean post(Runnable r) {
        return postDelayed(r, 0);
    }

    default boolean postDelayed(Runnable r, long delayMillis) {
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        return postAtTime(r, SystemClock.uptimeMillis() + delayMillis);
    }

    default boolean postAtTime(Runnable r, long uptimeMillis) {
        return HANDLER.postAtTime(r, this, uptimeMillis);
    }

    default void removeCallbacks(Runnable r) {
        HANDLER.removeCallbacks(r);
    }

    /** Drops every pending post of this owner. */
    default void removeCallbacks() {
        HANDLER.removeCallbacksAndMessages(this);
    }
}
