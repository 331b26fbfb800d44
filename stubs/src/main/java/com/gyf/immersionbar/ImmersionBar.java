// Stand-in for com.gyf.immersionbar.ImmersionBar: sets up the status and navigation bars of an
// activity's window - status bar colour (transparent by default) with the content drawn behind it,
// light or dark status bar icons, navigation bar colour (with its icons darkened automatically on
// light colours) - and pads title bars by the status bar height so they sit below it.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ImmersionBar {

    /** Title bars already padded, so that a second call does not pad them twice. */
    private static final Set<View> PADDED = Collections.newSetFromMap(new WeakHashMap<>());

    private final Activity activity;
    private int statusBarColor = Color.TRANSPARENT;
    private boolean statusBarDarkFont;
    private Integer navigationBarColor;
    private boolean autoDarkMode;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    public static ImmersionBar with(@NonNull Activity activity) {
        return new ImmersionBar(activity);
    }

    /** The bars belong to the fragment's activity. */
    @NonNull
    public static ImmersionBar with(@NonNull Fragment fragment) {
        return new ImmersionBar(fragment.requireActivity());
    }

    @NonNull
    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        this.statusBarColor = ContextCompat.getColor(activity, statusBarColor);
        return this;
    }

    /**
     * Dark (true) or light status bar icons. statusAlpha is the darkening for systems that cannot
     * switch the icon colour; every system this runs on can, so it is not needed.
     */
    @NonNull
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        statusBarDarkFont = isDarkFont;
        return this;
    }

    @NonNull
    public ImmersionBar navigationBarColor(@ColorRes int navigationBarColor) {
        this.navigationBarColor = ContextCompat.getColor(activity, navigationBarColor);
        return this;
    }

    /** Darkens the status and navigation bar icons when the bar colour is light. */
    @NonNull
    public ImmersionBar autoDarkModeEnable(boolean isEnable, float tintAlpha) {
        autoDarkMode = isEnable;
        return this;
    }

    /** Applies the settings to the activity's window. */
    public void init() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (statusBarDarkFont || (autoDarkMode && Color.luminance(statusBarColor) > 0.5f)) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (navigationBarColor != null) {
            window.setNavigationBarColor(navigationBarColor);
            if (autoDarkMode && Color.luminance(navigationBarColor) > 0.5f) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /** Moves the title bars below the status bar (which the content is drawn behind). */
    public static void setTitleBar(@NonNull Activity activity, View... views) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        for (View view : views) {
            if (view == null || !PADDED.add(view)) {
                continue;
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null && params.height > 0) {
                params.height += statusBarHeight;
                view.setLayoutParams(params);
            }
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
