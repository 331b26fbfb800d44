/*
 * Detects the soft keyboard opening and closing in one activity by comparing the window's visible
 * frame with the root view height on every global layout pass. The constructor registers the
 * object as a global layout listener on the content view and as an application-wide lifecycle
 * callback, and reads the system status bar height. When the hidden part of the screen crosses a
 * quarter of the root height, it flips keyboardVisible and notifies the listener. When that
 * activity is destroyed, it unregisters both hooks and drops its references.
 */
package app.report;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager.LayoutParams;

import androidx.annotation.NonNull;

public final class SoftKeyboardObserver
        implements ViewTreeObserver.OnGlobalLayoutListener, Application.ActivityLifecycleCallbacks {
    public interface KeyboardVisibilityListener {
        void  onKeyboardOpened(int heightDiff);
        void  onKeyboardClosed();
    }

    /**
     * Optional, and may be set at any time: every call site checks for null, so events that arrive
     * before it is set are dropped, but keyboardVisible still updates.
     */
    public KeyboardVisibilityListener keyboardVisibilityListener;
    public boolean keyboardVisible;
    public int statusBarHeight;
    public View contentView;
    public Activity activity;

    /**
     * The activity's content view must already be findable, because it is used immediately without
     * a null check.
     */
    public SoftKeyboardObserver(Activity activity) {
        this.activity = activity;
        contentView = activity.findViewById(android.R.id.content);
        this.activity.getApplication().registerActivityLifecycleCallbacks(this);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // If the platform dimen is not found, the identifier is 0 and statusBarHeight stays 0, so
        // open heights are then reported unadjusted.
        int resourceId = this.activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = this.activity.getResources().getDimensionPixelSize(resourceId);
        }
    }
    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // The obscured height is the root view height minus the visible frame's height. For
        // example, a root of 2000 with a visible frame from top 80 to bottom 1200 gives 2000 -
        // 1120 = 880.
        int screenHeight = contentView.getRootView().getHeight();

        // r.bottom is the position above soft keypad or device button(虚拟按键,在底部)
        // if keypad is shown, the r.bottom is smaller than that before.
        int keypadHeight = screenHeight - (r.bottom - r.top);

        // The threshold is a quarter of the root height: with a root of 2000 it is 500, so 880
        // reports the keyboard as open. Only a change of state fires a callback. A value of
        // exactly 500 matches neither branch and leaves the state unchanged.
        if (!keyboardVisible && keypadHeight > screenHeight / 4) {
            keyboardVisible = true;
            // When the window is not fullscreen, the status bar lies above the visible frame and
            // is counted in the obscured height, so it is subtracted: with an 80 px bar the
            // listener gets 880 - 80 = 800.
            if ((activity.getWindow().getAttributes().flags & LayoutParams.FLAG_FULLSCREEN)
                    != LayoutParams.FLAG_FULLSCREEN) {

                // 非全屏情况，减去状态栏高度
                if (keyboardVisibilityListener != null) {
                    keyboardVisibilityListener.onKeyboardOpened(keypadHeight - statusBarHeight);
                }
            } else { // 全屏情况
                if (keyboardVisibilityListener != null) {
                    keyboardVisibilityListener.onKeyboardOpened(keypadHeight);
                }
            }
        } else if (keyboardVisible && keypadHeight < screenHeight / 4) {
            keyboardVisible = false;
            if (keyboardVisibilityListener != null) {
                keyboardVisibilityListener.onKeyboardClosed();
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity destroyedActivity) {
        // The callback is registered application-wide, so only the observed activity's destruction
        // triggers cleanup. The activity reference is used to reach the Application before it is
        // cleared.
        if (this.activity == destroyedActivity) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            activity = null;
            contentView = null;
            keyboardVisibilityListener = null;
        }
    }
}
