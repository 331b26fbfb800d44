// Stand-in for com.hjq.base.action.AnimAction (hjq base UI kit): window animation styles for
// dialogs and popup windows, taken from the platform's own animation styles.
package com.hjq.base.action;

public interface AnimAction {

    /** Keep the window's default animation. */
    int ANIM_DEFAULT = -1;
    /** No animation. */
    int ANIM_EMPTY = 0;
    /** Centre dialogs: fade and zoom in. */
    int ANIM_IOS = android.R.style.Animation_Dialog;
    int ANIM_TOAST = android.R.style.Animation_Toast;
    int ANIM_TOP = android.R.style.Animation_Dialog;
    /** Bottom sheets: slide up from the bottom edge. */
    int ANIM_BOTTOM = android.R.style.Animation_InputMethod;
    int ANIM_LEFT = android.R.style.Animation_Translucent;
    int ANIM_RIGHT = android.R.style.Animation_Translucent;
}
