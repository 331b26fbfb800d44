/*
 * Shows the user's collection as two pages, music and video, in a view pager with a tab and an
 * indicator for each. initView builds the adapter with one fragment per page, passes each its type
 * through a "page type" argument, and registers the activity for tab clicks and page changes. A
 * tab click moves the pager, and onPageSelected then swaps which indicator is visible, so a swipe
 * and a tap end in the same state. currentPage mirrors the selected page, so a repeated tap on the
 * current tab does nothing.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.hjq.base.FragmentPagerAdapter;
import com.hjq.widget.layout.NestedViewPager;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.app.AppFragment;
import com.lorvonia.asiamusic.ui.fragment.MusicFragment_Collection;
import com.lorvonia.asiamusic.ui.fragment.VideoFragment_Collection;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class CollectionActivity extends AppActivity implements ViewPager.OnPageChangeListener {

    public NestedViewPager viewPager;

    public ConstraintLayout musicTab;
    public ConstraintLayout videoTab;

    public View musicIndicator;
    public View videoIndicator;

    public FragmentPagerAdapter<AppFragment> pagerAdapter;
    /**
     * It is -1 until initView runs and then 0 or 1. Both onClick and onPageSelected write it,
     * which keeps it equal to the pager's current item.
     */
    public int currentPage = -1;

    @Override
    public void initView() {
        setWindowEnable(true);
        setTitle(R.string.collection);
        viewPager = findViewById(R.id.vp_profile_viewpager);
        musicTab = findViewById(R.id.tab_profile_rec);
        musicIndicator = findViewById(R.id.indicator_profile_rec);
        videoTab = findViewById(R.id.tab_profile_follow);
        videoIndicator = findViewById(R.id.indicator_profile_follow);

        pagerAdapter = new FragmentPagerAdapter<>(this);
        MusicFragment_Collection musicFragment = new MusicFragment_Collection();
        Bundle musicArgs = new Bundle();
        // The same key carries 3 for music and 4 for video; this value is the only difference
        // between the two argument bundles.
        musicArgs.putInt("page type", 3);
        musicFragment.setArguments(musicArgs);
        // The order of adding fixes the positions: music is 0 and video is 1, which is what
        // onClick and onPageSelected assume.
        pagerAdapter.addFragment(musicFragment, getString(R.string.collection_music));
        VideoFragment_Collection videoFragment = new VideoFragment_Collection();
        Bundle videoArgs = new Bundle();
        videoArgs.putInt("page type", 4);
        videoFragment.setArguments(videoArgs);
        pagerAdapter.addFragment(videoFragment, getString(R.string.collection_video));
        viewPager.setAdapter(pagerAdapter);
        // The indicators are set by hand because the page listener is only added at the end of
        // this method, so selecting item 0 here never reaches onPageSelected.
        musicIndicator.setVisibility(View.VISIBLE);
        videoIndicator.setVisibility(View.GONE);
        currentPage = 0;
        viewPager.setCurrentItem(0);
        setOnClickListener(musicTab, videoTab);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tab_profile_rec) {
            // The guard skips setCurrentItem when this tab is already showing. currentPage is set
            // first, and onPageSelected then sets it again to the same value.
            if (currentPage != 0) {
                currentPage = 0;
                viewPager.setCurrentItem(0);
            }
        } else if (id == R.id.tab_profile_follow) {
            if (currentPage != 1) {
                currentPage = 1;
                viewPager.setCurrentItem(1);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Only positions 0 and 1 exist because two fragments were added. Any other position would
        // leave the indicators unchanged but still be stored in currentPage.
        if (position == 0) {
            musicIndicator.setVisibility(View.VISIBLE);
            videoIndicator.setVisibility(View.GONE);
        } else if (position == 1) {
            musicIndicator.setVisibility(View.GONE);
            videoIndicator.setVisibility(View.VISIBLE);
        }
        currentPage = position;
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and the end marker follows it, so the span covers
        // the superclass setup, including the layout from getLayoutId.
        NBSTraceEngine.startTracing(CollectionActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, CollectionActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CollectionActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CollectionActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(CollectionActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(CollectionActivity.class.getName());
        super.onStop();
    }
}
