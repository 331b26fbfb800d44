/*
 * Shows the user's downloads on two pager pages, songs and videos, switched by tapping a tab or by
 * swiping. The music fragment gets page type 3 and the video fragment page type 4. Both routes go
 * through currentPage: onClick reads it to skip selecting the page already shown, and
 * onPageSelected writes it while showing the indicator under the active tab.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.hjq.base.FragmentPagerAdapter;
import com.hjq.widget.layout.NestedViewPager;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.app.AppFragment;
import com.lorvonia.asiamusic.ui.fragment.DownloadFragment_Music;
import com.lorvonia.asiamusic.ui.fragment.DownloadFragment_Video;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MyDownloadActivity extends AppActivity implements ViewPager.OnPageChangeListener {
    public NestedViewPager viewPager;
    public ConstraintLayout musicTab, videoTab;
    public View musicIndicator, videoIndicator;
    public FragmentPagerAdapter<AppFragment> pagerAdapter;
    /**
     * Stays -1 until initView sets it to 0, then follows the pager's selected index.
     */
    public int currentPage = -1;
    @Override
    public int getLayoutId() {
        return R.layout.my_download_activity;
    }

    @Override
    public void initView() {
        setWindowEnable(true);
        setTitle("Download");
        viewPager = (NestedViewPager) findViewById(R.id.view_pager);

        musicTab = (ConstraintLayout) findViewById(R.id.tab_movie);
        musicIndicator = findViewById(R.id.indicator_movie);

        videoTab = (ConstraintLayout) findViewById(R.id.tab_tv_series);
        videoIndicator = findViewById(R.id.indicator_tv_series);

        pagerAdapter = new FragmentPagerAdapter<>(this);
        DownloadFragment_Music musicFragment = new DownloadFragment_Music();
        Bundle musicArgs = new Bundle();
        // Each fragment learns what to list from its "page type" argument.
        musicArgs.putInt("page type", 3);
        musicFragment.setArguments(musicArgs);
        pagerAdapter.addFragment(musicFragment, getString(R.string.song));
        DownloadFragment_Video videoFragment = new DownloadFragment_Video();
        Bundle videoArgs = new Bundle();
        videoArgs.putInt("page type", 4);
        videoFragment.setArguments(videoArgs);
        pagerAdapter.addFragment(videoFragment, getString(R.string.video));
        viewPager.setAdapter(pagerAdapter);
        // The first page's indicator is set by hand because the page listener is added only after
        // setCurrentItem(0).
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
        // The tab_movie id is the music tab and tab_tv_series is the video tab. currentPage is set
        // before setCurrentItem, and onPageSelected then sets it to the same value.
        switch (v.getId()) {
            case R.id.tab_movie:
                if(currentPage != 0){
                    currentPage = 0;
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.tab_tv_series:
                if(currentPage != 1){
                    currentPage = 1;
                    viewPager.setCurrentItem(1);
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 change the indicators, matching the two pages added to the
        // adapter.
        if(position == 0){
            musicIndicator.setVisibility(View.VISIBLE);
            videoIndicator.setVisibility(View.GONE);
        }else if(position == 1){
            musicIndicator.setVisibility(View.GONE);
            videoIndicator.setVisibility(View.VISIBLE);
        }
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
