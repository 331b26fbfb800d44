// Stand-in for com.scwang.smart.refresh.layout.api.RefreshComponent (SmartRefreshLayout 2): what a
// header or footer view is told by the layout while it is pulled, refreshing and finishing.
package com.scwang.smart.refresh.layout.api;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public interface RefreshComponent {

    @NonNull
    View getView();

    /** How the component moves: with the content (Translate) or in front of it (FixedFront). */
    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(@ColorInt int... colors);

    /** While pulled or animating: percent is offset / height (1 at the trigger point). */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** The refresh or load has started. */
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh or load has finished; returns how long (ms) to keep showing before closing. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
}
