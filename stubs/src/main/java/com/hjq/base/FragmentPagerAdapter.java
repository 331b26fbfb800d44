// Stand-in for com.hjq.base.FragmentPagerAdapter (hjq base UI kit): ViewPager pages made of the
// fragments added with addFragment(fragment, title); only the current page is resumed, and in lazy
// mode the pager keeps just its neighbours alive instead of every page.
package com.hjq.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class FragmentPagerAdapter<F extends Fragment> extends androidx.fragment.app.FragmentPagerAdapter {

    private final List<F> mFragments = new ArrayList<>();
    private final List<CharSequence> mTitles = new ArrayList<>();
    private ViewPager mViewPager;
    private boolean mLazyMode = true;

    public FragmentPagerAdapter(FragmentActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    public FragmentPagerAdapter(FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(F fragment, CharSequence title) {
        mFragments.add(fragment);
        mTitles.add(title);
        if (mViewPager != null) {
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    /** Lazy mode keeps only the pages next to the current one; otherwise every page stays alive. */
    public void setLazyMode(boolean lazy) {
        mLazyMode = lazy;
        refreshLazyCache();
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        super.startUpdate(container);
        if (container instanceof ViewPager && mViewPager != container) {
            mViewPager = (ViewPager) container;
            // Not while the pager is laying out its pages.
            mViewPager.post(this::refreshLazyCache);
        }
    }

    private void refreshLazyCache() {
        if (mViewPager != null) {
            mViewPager.setOffscreenPageLimit(mLazyMode ? 1 : Math.max(1, getCount()));
        }
    }
}
