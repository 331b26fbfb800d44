// Stand-in for com.google.android.material.appbar.CollapsingToolbarLayout (Material Components): the
// collapsing part of an AppBarLayout; nothing of its own is called, so it is a plain FrameLayout.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CollapsingToolbarLayout extends FrameLayout {

    public CollapsingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
