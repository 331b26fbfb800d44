// Stand-in for androidx.viewpager.widget.ViewPager (AndroidX ViewPager): shows one page of its
// PagerAdapter at a time; keeps the current page and up to the offscreen limit of pages on each
// side instantiated (laid out side by side, the current one in view), switches pages on
// setCurrentItem or a horizontal swipe and tells its OnPageChangeListeners.
package androidx.viewpager.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ViewPager extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private static final int DEFAULT_OFFSCREEN_PAGES = 1;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenPageLimit = DEFAULT_OFFSCREEN_PAGES;
    private final TreeMap<Integer, Object> mItems = new TreeMap<>();
    private final List<OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public ViewPager(@NonNull Context context) {
        this(context, null);
    }

    public ViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(@Nullable PagerAdapter adapter) {
        PagerAdapter oldAdapter = mAdapter;
        if (oldAdapter != null) {
            oldAdapter.setViewPagerObserver(null);
            oldAdapter.startUpdate(this);
            for (Integer position : new ArrayList<>(mItems.keySet())) {
                oldAdapter.destroyItem(this, position, mItems.get(position));
            }
            oldAdapter.finishUpdate(this);
            mItems.clear();
            mCurItem = 0;
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.setViewPagerObserver(mObserver);
            populate();
        }
        requestLayout();
    }

    @Nullable
    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored and the page switches at once with no SETTLING state, unlike
     * ViewPager, which animates when it is true; choosing the page already shown still repopulates
     * and reports onPageScrolled here, where ViewPager returns early.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean changed = item != mCurItem;
        mCurItem = item;
        populate();
        if (changed) {
            for (OnPageChangeListener listener : pageListeners()) {
                listener.onPageSelected(item);
            }
        }
        for (OnPageChangeListener listener : pageListeners()) {
            listener.onPageScrolled(item, 0f, 0);
        }
        requestLayout();
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setOffscreenPageLimit(int limit) {
        if (limit < DEFAULT_OFFSCREEN_PAGES) {
            limit = DEFAULT_OFFSCREEN_PAGES;
        }
        if (limit != mOffscreenPageLimit) {
            mOffscreenPageLimit = limit;
            populate();
        }
    }

    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        mOnPageChangeListeners.add(listener);
    }

    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        mOnPageChangeListeners.remove(listener);
    }

    private List<OnPageChangeListener> pageListeners() {
        return new ArrayList<>(mOnPageChangeListeners);
    }

    private void dispatchScrollState(int state) {
        for (OnPageChangeListener listener : pageListeners()) {
            listener.onPageScrollStateChanged(state);
        }
    }

    void populate() {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        mAdapter.startUpdate(this);
        int start = Math.max(0, mCurItem - mOffscreenPageLimit);
        int end = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
        for (Integer position : new ArrayList<>(mItems.keySet())) {
            if (position < start || position > end) {
                mAdapter.destroyItem(this, position, mItems.remove(position));
            }
        }
        for (int position = start; position <= end; position++) {
            if (!mItems.containsKey(position)) {
                mItems.put(position, mAdapter.instantiateItem(this, position));
            }
        }
        Object current = mItems.get(mCurItem);
        if (current != null) {
            mAdapter.setPrimaryItem(this, mCurItem, current);
        }
        mAdapter.finishUpdate(this);
        requestLayout();
    }

    void dataSetChanged() {
        int count = mAdapter.getCount();
        TreeMap<Integer, Object> moved = new TreeMap<>();
        boolean updating = false;
        int newCurItem = mCurItem;
        for (Integer position : new ArrayList<>(mItems.keySet())) {
            Object object = mItems.get(position);
            int newPos = mAdapter.getItemPosition(object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) {
                newPos = position;
            }
            if (newPos == PagerAdapter.POSITION_NONE || newPos >= count) {
                if (!updating) {
                    mAdapter.startUpdate(this);
                    updating = true;
                }
                mAdapter.destroyItem(this, position, object);
                continue;
            }
            if (position == mCurItem) {
                newCurItem = newPos;
            }
            moved.put(newPos, object);
        }
        if (updating) {
            mAdapter.finishUpdate(this);
        }
        mItems.clear();
        mItems.putAll(moved);
        mCurItem = Math.max(0, Math.min(newCurItem, count - 1));
        populate();
    }

    private int positionOf(View child) {
        if (mAdapter == null) {
            return -1;
        }
        for (java.util.Map.Entry<Integer, Object> entry : mItems.entrySet()) {
            if (mAdapter.isViewFromObject(child, entry.getValue())) {
                return entry.getKey();
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int height;
        // With an UNSPECIFIED height the pager wraps its tallest visible child plus padding,
        // unlike ViewPager, which measures itself with getDefaultSize and so gets zero height in
        // that case.
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            int maxChild = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    maxChild = Math.max(maxChild, child.getMeasuredHeight());
                }
            }
            height = maxChild + getPaddingTop() + getPaddingBottom();
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int position = positionOf(child);
            // Pages are placed relative to the current one and the view itself never scrolls, so
            // getScrollX stays 0, unlike ViewPager, which lays pages at fixed offsets and scrolls
            // to the current one; with width 1080 and current page 2, page 3 starts at 1080 plus
            // the left padding.
            int offset = position < 0 ? 0 : (position - mCurItem) * width;
            int left = getPaddingLeft() + offset;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    dispatchScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // Pages never follow the finger and no fling velocity or onPageScrolled offsets
                // are used, unlike ViewPager; only a release more than a third of the width away
                // moves one page, so a 400 px leftward swipe on a 1080 px pager goes to the next
                // page while 300 px stays.
                float dx = ev.getX() - mDownX;
                if (Math.abs(dx) > getWidth() / 3f) {
                    dispatchScrollState(SCROLL_STATE_SETTLING);
                    setCurrentItem(mCurItem + (dx < 0 ? 1 : -1));
                }
                mDragging = false;
                dispatchScrollState(SCROLL_STATE_IDLE);
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return true;
        }
    }
}
