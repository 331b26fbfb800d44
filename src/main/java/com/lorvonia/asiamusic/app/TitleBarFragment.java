package com.lorvonia.asiamusic.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import c.j.a.c_2;
import c.j.a.h_2;
import c.j.a.j_2;
import c.j.a.o;

import com.gyf.immersionbar.SupportRequestManagerFragment;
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
    public h_2 immersionBar;

    @Override
    public void g() {
        // i() and f() run before the title bar and status bar setup below.
        i();
        f();
        // 初始化 TitleBar
        if (getTitleBar() != null) {
            getTitleBar().c(this);
        }
        // 初始化状态栏沉浸
        if (isStatusBarEnabled()) {
            getStatusBarConfig().f();
        }
    }

    @Nullable
    @Override
    public com.hjq.bar.TitleBar getTitleBar() {
        // 重新查找 TitleBar 对象，然后赋值给全局对象
        if (titleBar == null || !c_4) {
            titleBar = obtainTitleBar((ViewGroup) getView());
        }
        return titleBar;
    }

    @NonNull
    public h_2 getStatusBarConfig() {
        // The bar is built once per fragment. The helper tag is retriever.a plus identityHashCode,
        // and onDestroy must build the same tag to remove the helper.
        if (immersionBar == null) {
            o retriever = o.b_2.a;
            o.a(this, "fragment is null");
            o.a(getActivity(), "fragment.getActivity() is null");
            // Dialog fragments also need a non-null dialog before the helper is created.
            if ((Object) this instanceof DialogFragment) {
                o.a(((DialogFragment) (Object) this).getDialog(), "fragment.getDialog() is null");
            }
            String tag = retriever.a + System.identityHashCode(this);
            SupportRequestManagerFragment fragment = retriever.b(getChildFragmentManager(), tag, false);
            if (fragment.a == null) {
                fragment.a = new j_2(this);
            }
            h_2 bar = fragment.a.a_4;
            // 状态栏字体颜色跟随 Activity 的设置
            bar.m(a_4.isStatusBarDarkFont(), 0.2F);
            // 指定导航栏背景颜色
            int color = ContextCompat.getColor(bar.a_4, android.R.color.white);
            c_2 params = bar.l;
            params.b = color;
            params.m = true;
            params.o = 0.2F;
            params.n = true;
            params.p = 0.2F;
            immersionBar = bar;
        }
        return immersionBar;
    }

    /**
     * 是否使用沉浸式状态栏
     */
    public boolean isStatusBarEnabled() {
        // The default is false. g, onResume and onViewCreated all check this before touching the
        // status bar.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 移除沉浸式状态栏的管理 Fragment
        o retriever = o.b_2.a;
        String tag = retriever.a + System.identityHashCode(this);
        // Same tag as in getStatusBarConfig, but with true instead of false.
        retriever.b(getChildFragmentManager(), tag, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 重新初始化状态栏
        if (isStatusBarEnabled()) {
            // The status bar config is reapplied on every resume.
            getStatusBarConfig().f();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 设置沉浸式
        if (isStatusBarEnabled() && getTitleBar() != null) {
            h_2.l(getActivity(), getTitleBar());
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
