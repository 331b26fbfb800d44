/*
 * Adds title-bar handling and an optional immersive status bar to AppFragment. initFragment runs
 * initView and initData, then attaches this fragment as the title bar listener and, if enabled,
 * applies the status bar. The ImmersionBar config is built once and re-applied on each resume. The
 * status bar is off by default, so subclasses override isStatusBarEnabled to turn it on.
 */
package com.lorvonia.asiamusic.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;

import common.local.app.action.TitleBarAction;

/**
 *    desc   : 标题栏 Fragment
 */
public abstract class TitleBarFragment<A extends AppActivity> extends AppFragment<A>
        implements TitleBarAction {

    /** 标题栏对象 */
    public com.hjq.bar.TitleBar titleBar;
    /** 沉浸式状态栏管理器 */
    public ImmersionBar immersionBar;

    /**
     * The title bar listener and status bar are set only after initView and initData have run.
     */
    @Override
    public void initFragment() {
        initView();
        initData();
        // 初始化 TitleBar
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }
        // 初始化状态栏沉浸
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
        }
    }

    @Nullable
    @Override
    public com.hjq.bar.TitleBar getTitleBar() {
        // 重新查找 TitleBar 对象，然后赋值给全局对象
        if (titleBar == null || !isLoading()) {
            titleBar = obtainTitleBar((ViewGroup) getView());
        }
        return titleBar;
    }

    @NonNull
    public ImmersionBar getStatusBarConfig() {
        // The bar is built once per fragment.
        if (immersionBar == null) {
            // Built on first call and cached, so a later change in the activity's
            // isStatusBarDarkFont is not picked up. The 0.2 values set the darkening used when
            // dark font is not supported.
            immersionBar = ImmersionBar.with(this)
                    // 状态栏字体颜色跟随 Activity 的设置
                    .statusBarDarkFont(mActivity.isStatusBarDarkFont(), 0.2F)
                    // 指定导航栏背景颜色
                    .navigationBarColor(android.R.color.white)
                    .autoDarkModeEnable(true, 0.2F);
        }
        return immersionBar;
    }

    /**
     * 是否使用沉浸式状态栏
     */
    public boolean isStatusBarEnabled() {
        // With false, onViewCreated, initFragment and onResume all skip status bar work.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 重新初始化状态栏
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 设置沉浸式
        if (isStatusBarEnabled() && getTitleBar() != null) {
            ImmersionBar.setTitleBar(getActivity(), getTitleBar());
        }
    }

    @Override
    public TitleBar obtainTitleBar(ViewGroup group) {
        return TitleBarAction.super.obtainTitleBar(group);
    }

    @Override
    public void onLeftClick(TitleBar bar) {
        TitleBarAction.super.onLeftClick(bar);
    }

    @Override
    public void onRightClick(TitleBar bar) {
        TitleBarAction.super.onRightClick(bar);
    }

    @Override
    public void onTitleClick(TitleBar bar) {
        TitleBarAction.super.onTitleClick(bar);
    }
}
