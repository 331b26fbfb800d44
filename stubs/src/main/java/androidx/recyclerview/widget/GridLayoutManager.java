// Stand-in for androidx.recyclerview.widget.GridLayoutManager (AndroidX RecyclerView): lays the
// item views out in rows (VERTICAL) or columns (HORIZONTAL) of spanCount equal spans; each item
// takes the number of spans its SpanSizeLookup gives, asked at layout time.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class GridLayoutManager extends LinearLayoutManager {

    private int mSpanCount;
    private SpanSizeLookup mSpanSizeLookup = new DefaultSpanSizeLookup();

    public GridLayoutManager(@Nullable Context context, int spanCount) {
        super(context);
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
        requestLayout();
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setSpanSizeLookup(@Nullable SpanSizeLookup spanSizeLookup) {
        // A null lookup here brings back the one-span-per-item default, whereas the library's
        // setter expects a non-null lookup.
        mSpanSizeLookup = spanSizeLookup != null ? spanSizeLookup : new DefaultSpanSizeLookup();
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        if (mOrientation == HORIZONTAL) {
            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void arrangeItems(int widthSpec, int heightSpec) {
        boolean vertical = mOrientation == VERTICAL;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossSize = View.MeasureSpec.getSize(crossSpec);
        int[] borders = new int[mSpanCount + 1];
        for (int i = 0; i <= mSpanCount; i++) {
            borders[i] = i * crossSize / mSpanCount;
        }
        int along = 0;
        int spanIndex = 0;
        List<View> line = new ArrayList<>();
        List<Integer> lineSpans = new ArrayList<>();
        int count = getChildCount();
        // Every child is measured and placed, because this stub keeps one view per item, whereas
        // the library lays out only the items that fit the visible area.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // A span size below 1 or above the span count is clamped into 1..spanCount here,
            // whereas the library throws an IllegalArgumentException when an item needs more spans
            // than the grid has.
            int size = Math.max(1, Math.min(mSpanCount, mSpanSizeLookup.getSpanSize(getPosition(child))));
            if (spanIndex + size > mSpanCount) {
                along += layoutLine(line, lineSpans, borders, along, mainSpec, vertical);
                spanIndex = 0;
            }
            line.add(child);
            lineSpans.add(spanIndex);
            lineSpans.add(size);
            spanIndex += size;
        }
        along += layoutLine(line, lineSpans, borders, along, mainSpec, vertical);
        mContentWidth = vertical ? crossSize : along;
        mContentHeight = vertical ? along : crossSize;
    }

    /** Measures and places one row (or column) of items; returns its extent and empties the lists. */
    private int layoutLine(List<View> line, List<Integer> spans, int[] borders, int along, int mainSpec, boolean vertical) {
        int extent = 0;
        for (int k = 0; k < line.size(); k++) {
            View child = line.get(k);
            int start = spans.get(2 * k);
            int slot = borders[start + spans.get(2 * k + 1)] - borders[start];
            int slotSpec = View.MeasureSpec.makeMeasureSpec(slot, View.MeasureSpec.EXACTLY);
            if (vertical) {
                measureItem(child, slotSpec, mainSpec, false, true);
                extent = Math.max(extent, getDecoratedMeasuredHeightWithMargins(child));
            } else {
                measureItem(child, mainSpec, slotSpec, true, false);
                extent = Math.max(extent, getDecoratedMeasuredWidthWithMargins(child));
            }
        }
        for (int k = 0; k < line.size(); k++) {
            View child = line.get(k);
            int start = spans.get(2 * k);
            int slot = borders[start + spans.get(2 * k + 1)] - borders[start];
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int slotSpec = View.MeasureSpec.makeMeasureSpec(slot, View.MeasureSpec.EXACTLY);
            int lineSpec = View.MeasureSpec.makeMeasureSpec(extent, View.MeasureSpec.EXACTLY);
            if (vertical) {
                if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    measureItem(child, slotSpec, lineSpec, false, false);
                }
                placeItem(child, borders[start], along);
            } else {
                if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    measureItem(child, lineSpec, slotSpec, false, false);
                }
                placeItem(child, along, borders[start]);
            }
        }
        line.clear();
        spans.clear();
        return extent;
    }

    public abstract static class SpanSizeLookup {

        public SpanSizeLookup() {
        }

        public abstract int getSpanSize(int position);
    }

    private static final class DefaultSpanSizeLookup extends SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    }
}
