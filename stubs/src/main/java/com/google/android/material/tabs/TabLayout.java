// Stand-in for com.google.android.material.tabs.TabLayout (Material Components): a horizontal row of
// text tabs, one selected at a time. setupWithViewPager makes the tabs from the pager adapter's page
// titles (again when the adapter's data changes) and keeps the selected tab and the pager's current
// page in step; a click on a tab selects it, and the OnTabSelectedListeners are told.
package com.google.android.material.tabs;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds its tabs from the pager adapter and sends clicks and page changes through selectTab,
 * which tells the listeners and moves the pager. Unlike Material's, it draws no indicator and
 * ignores page scrolling, so only the selected state of a tab's text view marks the choice.
 */
public class TabLayout extends HorizontalScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        final TextView view;
        final int position;

        Tab(TextView view, int position) {
            this.view = view;
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private final LinearLayout mTabStrip;
    private Tab mSelectedTab;
    private final List<OnTabSelectedListener> mSelectedListeners = new ArrayList<>();
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private final DataSetObserver mPagerAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }
    };
    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position < mTabs.size()) {
                selectTab(mTabs.get(position));
            }
        }
    };

    public TabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabStrip, new HorizontalScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addOnTabSelectedListener(@NonNull OnTabSelectedListener listener) {
        if (!mSelectedListeners.contains(listener)) {
            mSelectedListeners.add(listener);
        }
    }

    void selectTab(Tab tab) {
        Tab current = mSelectedTab;
        List<OnTabSelectedListener> listeners = new ArrayList<>(mSelectedListeners);
        if (current == tab) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(tab);
            }
            return;
        }
        mSelectedTab = tab;
        for (Tab t : mTabs) {
            t.view.setSelected(t == tab);
        }
        if (current != null) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabUnselected(current);
            }
        }
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(tab);
        }
        if (mViewPager != null && mViewPager.getCurrentItem() != tab.position) {
            mViewPager.setCurrentItem(tab.position);
        }
    }

    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.unregisterDataSetObserver(mPagerAdapterObserver);
        }
        mViewPager = viewPager;
        // The adapter is read only once, here; unlike in Material, an adapter set on the pager
        // later is not followed.
        mPagerAdapter = viewPager != null ? viewPager.getAdapter() : null;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageChangeListener);
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.registerDataSetObserver(mPagerAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    void populateFromPagerAdapter() {
        mTabStrip.removeAllViews();
        mTabs.clear();
        mSelectedTab = null;
        int count = mPagerAdapter != null ? mPagerAdapter.getCount() : 0;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            TextView view = new TextView(getContext());
            view.setText(mPagerAdapter.getPageTitle(i));
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            view.setAllCaps(true);
            view.setTypeface(Typeface.DEFAULT_BOLD);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
            view.setMinHeight((int) (48 * density));
            Tab tab = new Tab(view, i);
            view.setOnClickListener(v -> selectTab(tab));
            mTabs.add(tab);
            mTabStrip.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // A rebuild selects the pager's current tab silently. Material selects it through its
        // usual selection path, so its listeners hear of it.
        if (count > 0) {
            int current = Math.min(mViewPager.getCurrentItem(), count - 1);
            mSelectedTab = mTabs.get(current);
            mSelectedTab.view.setSelected(true);
        }
    }
}
