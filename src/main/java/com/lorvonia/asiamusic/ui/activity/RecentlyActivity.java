/*
 * Shows recently played music and videos as two swipeable pages under a two-tab bar. initView adds
 * a MusicFragment with "page type" 1 and a VideoFragment with "page type" 2 to the pager, then
 * opens page 0. Tab taps move the pager. onPageSelected, which runs for both taps and swipes,
 * shows the indicator under the active tab and records currentPage.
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
import com.lorvonia.asiamusic.ui.fragment.MusicFragment;
import com.lorvonia.asiamusic.ui.fragment.VideoFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 *    desc   : 最近听过/最近看过
 */
@NBSInstrumented
public class RecentlyActivity extends AppActivity
        implements ViewPager.OnPageChangeListener {

    public NestedViewPager viewPager;
    public ConstraintLayout musicTab;
    public View musicIndicator;
    public ConstraintLayout videoTab;
    public View videoIndicator;


    public FragmentPagerAdapter<AppFragment> pagerAdapter;
    /**
     * Holds -1 until initView selects page 0; after that it is 0 for music and 1 for video.
     */
    public int currentPage = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recently_play;
    }

    @Override
    public void initView() {
        setWindowEnable(true);
        setTitle(R.string.tab_title_music_and_video);
        viewPager = findViewById(R.id.vp_item_main_holder);
        musicTab = findViewById(R.id.tab_main_item_audio);
        musicIndicator = findViewById(R.id.view_main_tab_indicator_audio);
        videoTab = findViewById(R.id.tab_main_item_video);
        videoIndicator = findViewById(R.id.view_main_tab_indicator_video);

        pagerAdapter = new FragmentPagerAdapter<>(this);

        AppFragment musicFragment = new MusicFragment();
        Bundle musicBundle = new Bundle();
        // Both fragments take the same argument key: 1 here, and 2 for the video fragment below.
        musicBundle.putInt("page type", 1);
        musicFragment.setArguments(musicBundle);
        pagerAdapter.addFragment(musicFragment, getString(R.string.tab_title_music));
        AppFragment videoFragment = new VideoFragment();
        Bundle videoBundle = new Bundle();
        videoBundle.putInt("page type", 2);
        videoFragment.setArguments(videoBundle);
        pagerAdapter.addFragment(videoFragment, getString(R.string.tab_title_video));

        viewPager.setAdapter(pagerAdapter);
        // The indicators for page 0 are set by hand because the page change listener is added only
        // after setCurrentItem.
        musicIndicator.setVisibility(View.VISIBLE);
        videoIndicator.setVisibility(View.GONE);
        currentPage = 0;
        viewPager.setCurrentItem(currentPage);

        // Both tabs route to onClick.
        setOnClickListener(musicTab, videoTab);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // Click handling is bracketed by tracing enter and exit calls.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tab_main_item_audio:
                // Skips setCurrentItem when that tab is already showing; otherwise the pager's
                // page change calls onPageSelected, which updates the indicators.
                if (currentPage != 0) {
                    currentPage = 0;
                    viewPager.setCurrentItem(currentPage);
                }
                break;
            case R.id.tab_main_item_video:
                if (currentPage != 1) {
                    currentPage = 1;
                    viewPager.setCurrentItem(currentPage);
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onPageScrollStateChanged(int state){
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels){
    }

    @Override
    public void onPageSelected(int position){
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // With only positions 0 and 1, exactly one indicator is visible at a time; currentPage is
        // stored in every case so that tab clicks compare against the page actually shown.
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
    public void onCreate(Bundle bundle) {
        // Tracing hooks surround the superclass call here and in the lifecycle methods that
        // follow.
        NBSTraceEngine.startTracing(RecentlyActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, RecentlyActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(RecentlyActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(RecentlyActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(RecentlyActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(RecentlyActivity.class.getName());
        super.onStop();
    }
}
