/*
 * Shows the scratch record screen: three ScratchRecordListFragment pages in a ViewPager linked to
 * a TabLayout, plus a red-point image. initView builds the adapter that the tab listener reads
 * pages from, and selecting a tab asks that page's refresh layout to refresh. initData posts
 * GetRedPointApi and leaves the reply to RedPointCallback, which is given this activity.
 */
package com.lorvonia.asiamusic.ui.scratch.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.hjq.http.request.PostRequest;

import com.google.android.material.tabs.TabLayout;
import com.hjq.base.FragmentPagerAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.GetRedPointApi;
import app.scratch.callback.RedPointCallback;
import com.lorvonia.asiamusic.ui.scratch.fragment.ScratchRecordListFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 刮刮乐记录
 */

@NBSInstrumented
public class ScratchRecordActivity extends AppActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Holds the pages in tab order; the tab listener looks pages up in it by tab position.
     */
    public FragmentPagerAdapter<ScratchRecordListFragment> pagerAdapter;
    /**
     * Bound to iv_red_point; this class does not change it after binding.
     */
    public ImageView imageView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scratch_record;
    }

    @Override
    public void initView() {
        tabLayout = (TabLayout) findViewById(R.id.sr_tl_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.sr_vp_view_pager);
        imageView = (ImageView) findViewById(R.id.iv_red_point);
        pagerAdapter = new FragmentPagerAdapter<>(this);
        // Tab order is fixed by these calls: position 0 gets argument "1" with the scratch_day
        // title, position 1 gets "0" with scratch_week, and position 2 gets "2" with day_record.
        pagerAdapter.addFragment(ScratchRecordListFragment.newInstance("1"), getString(R.string.scratch_day));
        pagerAdapter.addFragment(ScratchRecordListFragment.newInstance("0"), getString(R.string.scratch_week));
        pagerAdapter.addFragment(ScratchRecordListFragment.newInstance("2"), getString(R.string.day_record));
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so it must come after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 切换标签时自动刷新对应列表
                SmartRefreshLayout refreshLayout = ((ScratchRecordListFragment) pagerAdapter.getItem(tab.getPosition())).refreshLayout;
                if (refreshLayout != null) {
                    // Starts only when the list is not already refreshing or loading.
                    refreshLayout.autoRefresh();
                }
            }
            // Unselect and reselect do nothing, so tapping the tab that is already selected does
            // not refresh it.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initData() {
        // The red-point state is requested once per initData call, and the request is tied to this
        // activity.
        PostRequest request = new PostRequest(this);
        request.api(new GetRedPointApi());
        request.request(new RedPointCallback(this, this));
    }

    @Override
    public void onClick(View view) {
        // Only reports the click to instrumentation; no view is handled here.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The lifecycle overrides place super between the instrumentation begin and end hooks;
        // onStop reports before super and has no end hook.
        NBSTraceEngine.startTracing(ScratchRecordActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ScratchRecordActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ScratchRecordActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ScratchRecordActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ScratchRecordActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ScratchRecordActivity.class.getName());
        super.onStop();
    }
}
