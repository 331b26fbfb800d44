/*
 * Hosts two pages, most popular and recently played, for adding a song or video, switched by a
 * pair of tab labels. The intent's "type" extra sets the title and reaches both fragments through
 * one shared Bundle, so both pages work on the same media type. initData uses views that initView
 * looks up, so initView must run first. currentTab tracks the pager's page and only the tab clicks
 * change it.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.FragmentPagerAdapter;
import com.hjq.widget.layout.NoScrollViewPager;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.app.AppFragment;
import com.lorvonia.asiamusic.ui.fragment.MostPopularFragment;
import com.lorvonia.asiamusic.ui.fragment.RecentlyPlayedFragment;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AddSongOrVideoActivity extends AppActivity {

    public ImageView backButton;
    public TextView songTab, videoTab, titleText;
    public NoScrollViewPager viewPager;
    public String mediaType;
    public FragmentPagerAdapter<AppFragment> pagerAdapter;
    public int currentTab = 0;

    @Override
    public void initData() {
        mediaType = getIntent().getStringExtra("type");
        // A type other than video or song leaves the title as laid out, but the value still goes
        // to the fragments.
        if ("video".equals(mediaType)){
            titleText.setText(R.string.add_video);
        }else if ("song".equals(mediaType)){
            titleText.setText(R.string.add_song);
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", mediaType);
        AppFragment popularFragment = new MostPopularFragment();
        popularFragment.setArguments(bundle);
        AppFragment recentFragment = new RecentlyPlayedFragment();
        recentFragment.setArguments(bundle);
        pagerAdapter = new FragmentPagerAdapter<>(this);
        // The order in which pages are added fixes their indexes: page 0 is most popular and page
        // 1 is recently played. onClick maps the song label to page 0 and the video label to page
        // 1.
        pagerAdapter.addFragment(popularFragment, null);
        pagerAdapter.addFragment(recentFragment, null);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentTab);
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.title_text);
        songTab = findViewById(R.id.song_tab_text);
        videoTab = findViewById(R.id.video_tab_text);
        viewPager = findViewById(R.id.view_pager);
        setOnClickListener(backButton, songTab, videoTab);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        }else if (view.getId() == R.id.song_tab_text) {
            // Tapping the active tab again returns early, skipping a repeated page switch and
            // restyle.
            if (currentTab == 0){
                return;
            }
            viewPager.setCurrentItem(0);
            currentTab = 0;
            // The labels swap drawables and colours, so the selected one shows white text on the
            // selected background and the other shows grey text on the plain one.
            songTab.setBackgroundResource(R.drawable.left_round_btn_c_selected);
            songTab.setTextColor(Color.WHITE);
            videoTab.setBackgroundResource(R.drawable.right_round_btn_c);
            videoTab.setTextColor(Color.parseColor("#878787"));
        }else if (view.getId() == R.id.video_tab_text){
            if (currentTab == 1){
                return;
            }
            viewPager.setCurrentItem(1);
            currentTab = 1;
            songTab.setBackgroundResource(R.drawable.right_round_btn_c);
            songTab.setTextColor(Color.parseColor("#878787"));
            videoTab.setBackgroundResource(R.drawable.left_round_btn_c_selected);
            videoTab.setTextColor(Color.WHITE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_song_or_video_activity;
    }
}
