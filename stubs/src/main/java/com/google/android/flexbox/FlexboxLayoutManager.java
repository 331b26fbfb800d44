// Stand-in for com.google.android.flexbox.FlexboxLayoutManager (Flexbox): lays the item views of a
// RecyclerView out along the flex direction (a row, left to right, or a column, top to bottom) and,
// with FlexWrap.WRAP, starts a new line when the next item does not fit. Layout parameters and
// scrolling are LinearLayoutManager's.
package com.google.android.flexbox;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Measures the children in order and ends a line when the next item would pass the main-axis
 * limit. It then places that line and moves the cross offset on by the line's largest cross size.
 */
public class FlexboxLayoutManager extends LinearLayoutManager {

    private int mFlexDirection = FlexDirection.ROW;
    private int mFlexWrap = FlexWrap.WRAP;

    public FlexboxLayoutManager(@Nullable Context context) {
        super(context);
    }

    public void setFlexDirection(@FlexDirection int flexDirection) {
        if (mFlexDirection != flexDirection) {
            mFlexDirection = flexDirection;
            requestLayout();
        }
    }

    public void setFlexWrap(@FlexWrap int flexWrap) {
        if (mFlexWrap != flexWrap) {
            mFlexWrap = flexWrap;
            requestLayout();
        }
    }

    private boolean isMainAxisHorizontal() {
        return mFlexDirection == FlexDirection.ROW || mFlexDirection == FlexDirection.ROW_REVERSE;
    }

    @Override
    public boolean canScrollHorizontally() {
        return !isMainAxisHorizontal() && mFlexWrap != FlexWrap.NOWRAP || isMainAxisHorizontal() && mFlexWrap == FlexWrap.NOWRAP;
    }

    @Override
    public boolean canScrollVertically() {
        return !canScrollHorizontally();
    }

    /**
     * Items keep their measured size and sit at the line's cross-axis start. The library's grow,
     * shrink, justify and align settings have no counterpart here.
     */
    @Override
    protected void arrangeItems(int widthSpec, int heightSpec) {
        boolean row = isMainAxisHorizontal();
        int mainSpec = row ? widthSpec : heightSpec;
        int mainLimit = View.MeasureSpec.getMode(mainSpec) == View.MeasureSpec.UNSPECIFIED
                || mFlexWrap == FlexWrap.NOWRAP ? Integer.MAX_VALUE : View.MeasureSpec.getSize(mainSpec);
        boolean reverse = mFlexDirection == FlexDirection.ROW_REVERSE || mFlexDirection == FlexDirection.COLUMN_REVERSE;
        int count = getChildCount();
        int[] starts = new int[count];
        int lineStart = 0;
        int lineMain = 0;
        int lineCross = 0;
        int crossOffset = 0;
        int maxMain = 0;
        for (int i = 0; i <= count; i++) {
            View child = i < count ? getChildAt(i) : null;
            if (child != null && child.getVisibility() == View.GONE) {
                continue;
            }
            int main = 0;
            int cross = 0;
            if (child != null) {
                measureItem(child, widthSpec, heightSpec, !row, row);
                main = row ? getDecoratedMeasuredWidthWithMargins(child) : getDecoratedMeasuredHeightWithMargins(child);
                cross = row ? getDecoratedMeasuredHeightWithMargins(child) : getDecoratedMeasuredWidthWithMargins(child);
            }
            if (child == null || lineMain > 0 && lineMain + main > mainLimit) {
                // place the finished line [lineStart, i)
                int size = reverse && mainLimit != Integer.MAX_VALUE ? mainLimit : lineMain;
                for (int k = lineStart; k < i; k++) {
                    View item = getChildAt(k);
                    if (item.getVisibility() == View.GONE) {
                        continue;
                    }
                    int itemMain = row ? getDecoratedMeasuredWidthWithMargins(item) : getDecoratedMeasuredHeightWithMargins(item);
                    int at = reverse ? size - starts[k] - itemMain : starts[k];
                    if (row) {
                        placeItem(item, at, crossOffset);
                    } else {
                        placeItem(item, crossOffset, at);
                    }
                }
                maxMain = Math.max(maxMain, lineMain);
                crossOffset += lineCross;
                lineStart = i;
                lineMain = 0;
                lineCross = 0;
            }
            if (child != null) {
                starts[i] = lineMain;
                lineMain += main;
                lineCross = Math.max(lineCross, cross);
            }
        }
        setContentSize(row ? maxMain : crossOffset, row ? crossOffset : maxMain);
    }
}
