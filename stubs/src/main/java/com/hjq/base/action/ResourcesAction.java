// Stand-in for com.hjq.base.action.ResourcesAction (hjq base UI kit): resource look-ups through the
// owner's context.
package com.hjq.base.action;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public interface ResourcesAction {

    Context getContext();

    default Resources getResources() {
        return getContext().getResources();
    }

    default String getString(@StringRes int id) {
        return getContext().getString(id);
    }

    default String getString(@StringRes int id, Object... formatArgs) {
        return getResources().getString(id, formatArgs);
    }

    default Drawable getDrawable(@DrawableRes int id) {
        return getContext().getDrawable(id);
    }

    /**
     * Context.getColor needs API 23, while the library uses ContextCompat, which also works below
     * it.
     */
    default int getColor(@ColorRes int id) {
        return getContext().getColor(id);
    }
}
