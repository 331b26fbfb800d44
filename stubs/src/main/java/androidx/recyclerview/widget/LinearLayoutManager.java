// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX RecyclerView): lays the
// item views out one after another, top to bottom (VERTICAL, the default) or left to right
// (HORIZONTAL), and scrolls along that direction.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    int mOrientation = VERTICAL;

    public LinearLayoutManager(@Nullable Context context) {
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        if (orientation != mOrientation) {
            mOrientation = orientation;
            requestLayout();
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    protected void arrangeItems(int widthSpec, int heightSpec) {
        boolean vertical = mOrientation == VERTICAL;
        int along = 0;
        int across = 0;
        // Every child is measured and placed, not just those in view as in the library, because
        // this stub's RecyclerView keeps a view for every adapter item.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            measureItem(child, widthSpec, heightSpec, !vertical, vertical);
            if (vertical) {
                placeItem(child, 0, along);
                along += getDecoratedMeasuredHeightWithMargins(child);
                across = Math.max(across, getDecoratedMeasuredWidthWithMargins(child));
            } else {
                placeItem(child, along, 0);
                along += getDecoratedMeasuredWidthWithMargins(child);
                across = Math.max(across, getDecoratedMeasuredHeightWithMargins(child));
            }
        }
        mContentWidth = vertical ? across : along;
        mContentHeight = vertical ? along : across;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return canScrollHorizontally() ? offsetContent(dx, 0) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return canScrollVertically() ? offsetContent(0, dy) : 0;
    }
}
