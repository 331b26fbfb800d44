// Stand-in for com.hjq.bar.ITitleBarStyle (hjq TitleBar): the app-wide look of new title bars,
// installed with TitleBar.setDefaultStyle; null or 0 keeps the plain default.
package com.hjq.bar;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface ITitleBarStyle {

    /** Background of the whole bar. */
    default Drawable getTitleBarBackground(Context context) {
        return null;
    }

    /** Icon of the left (back) part. */
    default Drawable getBackButtonDrawable(Context context) {
        return null;
    }

    /** Colour of the title text; 0 keeps the default. */
    default int getTitleColor(Context context) {
        return 0;
    }
}
