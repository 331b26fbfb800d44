/*
 * Receives the result intent that TikTok's open SDK sends back after an authorization request,
 * reports the outcome to one static listener and then closes itself. initData builds the SDK API
 * object and hands it the launching intent with this activity as handler, so the SDK calls onResp
 * for a parsed response or onErrorIntent for one it cannot read, and both of those end in finish.
 * The rest is thin delegation to the base activity: title bar setters and getters that tolerate a
 * missing bar, typed readers for the intent bundle, posting on a shared handler, and lifecycle
 * overrides wrapped in performance tracing calls.
 */
package com.lorvonia.asiamusic.tiktokapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.bytedance.sdk.open.tiktok.common.model.BaseResp;
import com.hjq.base.action.HandlerAction;
import com.hjq.toast.ToastUtils;

import com.hjq.bar.TitleBar;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.Serializable;
import java.util.ArrayList;
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory;
import com.bytedance.sdk.open.tiktok.common.model.BaseReq;
import com.bytedance.sdk.open.tiktok.authorize.model.Authorization;

@NBSInstrumented
public class TikTokEntryActivity extends AppActivity implements IApiEventHandler {
    public String TAG = TikTokEntryActivity.class.getSimpleName();

    /**
     * Created in initData and stays null until that runs.
     */
    public TikTokOpenApi ttOpenApi;

    /**
     * Static, so one listener serves every instance and the last setTikTokCallback call wins. It
     * must be set before this activity gets a result; while it is null, results are dropped.
     */
    public static TikTokCallback mCallback;

    public NBSTraceUnit _nbs_trace;

    /**
     * Listener for the outcome of one authorization round; while a listener is set, at most one of
     * these methods is called per delivered result.
     */
    public interface TikTokCallback {
        void onTikTokFailure(String message);

        void onTikTokCancel();

        /**
         * Receives the response's authCode field unchanged.
         */
        void onTikTokSuccess(String code);

    }

    /**
     * Replaces any listener set before. Passing null silences all later results.
     */
    public static void setTikTokCallback(TikTokCallback callback) {
        mCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.entry;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Must run before handleIntent below, since that call goes through this object.
        ttOpenApi = TikTokOpenApiFactory.create(this);
        // The intent that started this activity carries the SDK's reply. Passing this as handler
        // routes the parsed result back into onResp or onErrorIntent.
        Intent intent = getIntent();
        // 解析 TikTok 回调的 Intent
        ttOpenApi.handleIntent(intent, this);
    }

    @Override
    public void onClick(View v) {
        // These are only tracing enter and exit markers. No click is acted on here, so views wired
        // through setOnClickListener do nothing.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onErrorIntent(Intent intent) {
        if (mCallback != null) {
            // The message is the app's own resource string, not anything read from the failing
            // intent.
            mCallback.onTikTokFailure(getResources().getString(R.string.tiktok_login_unsupport));
        }
        // Finishes whether or not a listener heard the failure, so the screen does not stay open
        // after an unreadable intent.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only authorization responses are reported; a response of any other type closes the
        // activity without telling the listener.
        if (baseResp instanceof Authorization.Response) {
            Authorization.Response authResp = (Authorization.Response) baseResp;
            int errorCode = authResp.errorCode;
            String errorMsg = authResp.errorMsg;
            String code = authResp.authCode;

            // 0 reports success with the returned code. -2 reports a cancel. Any other value,
            // positive or negative, reports a failure with the response message. With no callback
            // set, nothing is reported.
            if (mCallback == null) {
                // 进程重建后回调为空，无处上报
            } else if (errorCode == 0) {
                mCallback.onTikTokSuccess(code);
            } else if (errorCode == -2) {
                mCallback.onTikTokCancel();
            } else {
                mCallback.onTikTokFailure(errorMsg); // 失败
            }
            // finish runs after the listener call returns, so the listener handles the result
            // while this activity is still alive.
            finish();
        } else {
            finish();
        }
    }

    /** 标题栏左边 */
    public void setLeftIcon(Drawable drawable) {
        if (getTitleBar() != null) {
            getTitleBar().setLeftIcon(drawable);
        }
    }

    /** 标题栏右边 */
    public void setRightIcon(Drawable drawable) {
        if (getTitleBar() != null) {
            getTitleBar().setRightIcon(drawable);
        }
    }

    /** 设置监听 */
    @Override
    public void setOnClickListener(@IdRes int... ids) {
        super.setOnClickListener(ids);
    }

    //<editor-fold desc="扩展方法">
    /**
     * 左边文本
     */
    public void setLeftTitle(CharSequence title) {
        if (getTitleBar() != null) {
            getTitleBar().setLeftTitle(title);
        }
    }

    /**
     * 右边文本
     */
    public void setRightTitle(CharSequence title) {
        if (getTitleBar() != null) {
            getTitleBar().setRightTitle(title);
        }
    }


    /**
     * 获取左边文本
     */
    public CharSequence getLeftTitle() {
        // A missing title bar yields an empty string here, while the icon getters below yield
        // null.
        return getTitleBar() != null ? getTitleBar().getLeftTitle() : "";
    }

    /**
     * 获取右边文本
     */
    public CharSequence getRightTitle() {
        return getTitleBar() != null ? getTitleBar().getRightTitle() : "";
    }

    /**
     * 获取左边图标
     */
    @Nullable
    public Drawable getLeftIcon() {
        return getTitleBar() != null ? getTitleBar().getLeftIcon() : null;
    }

    /**
     * 获取右边图标
     */
    @Nullable
    public Drawable getRightIcon() {
        return getTitleBar() != null ? getTitleBar().getRightIcon() : null;
    }

    /**
     * 生成标题栏对象
     */
    @Override
    public TitleBar obtainTitleBar(ViewGroup parent) {
        return super.obtainTitleBar(parent);
    }

    @Override
    public void toast(@StringRes int id) {
        ToastUtils.show(id);
    }

    public void toast(Object object) {
        // A null argument is shown as the literal text null instead of being passed through.
        ToastUtils.show(object == null ? "null" : object.toString());
    }

    @Override
    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    //</editor-fold>

    //<editor-fold desc="Bundle 参数">
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        // A missing bundle short-circuits to the caller's default, and a missing key gets the same
        // default from Bundle.
        return getBundle() != null ? getBundle().getBoolean(key, defaultValue) : defaultValue;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return getBundle() != null ? getBundle().getInt(key, defaultValue) : defaultValue;
    }

    public long getLong(String key) {
        // The literal 0 is an int, so this resolves to the overload with an int default below, and
        // the base class returns it as a long.
        return getLong(key, 0);
    }

    @Override
    public long getLong(String key, int defaultValue) {
        return super.getLong(key, defaultValue);
    }

    public float getFloat(String key) {
        return getFloat(key, 0);
    }

    @Override
    public float getFloat(String key, int defaultValue) {
        return super.getFloat(key, defaultValue);
    }

    public double getDouble(String key) {
        return getDouble(key, 0);
    }

    @Override
    public double getDouble(String key, int defaultValue) {
        return super.getDouble(key, defaultValue);
    }

    public String getString(String key) {
        // No default applies: a missing key or a missing bundle both give null.
        return getBundle() != null ? getBundle().getString(key) : null;
    }

    public <S extends Serializable> S getSerializable(String key) {
        // The cast is unchecked, so a stored value of another type only fails with a
        // ClassCastException where the caller assigns the result.
        return (S) (getBundle() != null ? getBundle().getSerializable(key) : null);
    }

    public <P extends Parcelable> P getParcelable(String key) {
        return getBundle() != null ? getBundle().getParcelable(key) : null;
    }

    public ArrayList<String> getStringArrayList(String key) {
        return getBundle() != null ? getBundle().getStringArrayList(key) : null;
    }

    public ArrayList<Integer> getIntegerArrayList(String key) {
        return getBundle() != null ? getBundle().getIntegerArrayList(key) : null;
    }
    //</editor-fold>

    //<editor-fold desc="扩展方法">
    /**
     * 设置标题栏的左标题
     */
    public void setLeftTitle(int id) {
        if (getTitleBar() != null) {
            TitleBar titleBar = getTitleBar();
            // The string is resolved through the title bar's own resources, so the bar always
            // receives plain text rather than an id.
            String title = titleBar.getResources().getString(id);
            titleBar.setLeftTitle(title);
        }
    }

    /**
     * 设置标题栏的右标题
     */
    public void setRightTitle(int id) {
        if (getTitleBar() != null) {
            TitleBar titleBar = getTitleBar();
            String title = titleBar.getResources().getString(id);
            titleBar.setRightTitle(title);
        }
    }

    /**
     * 设置标题栏的左图标
     */
    public void setLeftIcon(int id) {
        if (getTitleBar() != null) {
            TitleBar titleBar = getTitleBar();
            // The drawable is loaded from the title bar's context. An id with no matching resource
            // makes getDrawable throw instead of clearing the icon.
            titleBar.setLeftIcon(titleBar.getContext().getDrawable(id));
        }
    }

    /**
     * 设置标题栏的右图标
     */
    public void setRightIcon(int id) {
        if (getTitleBar() != null) {
            TitleBar titleBar = getTitleBar();
            titleBar.setRightIcon(titleBar.getContext().getDrawable(id));
        }
    }

    public boolean post(Runnable r) {
        // A zero delay still queues the runnable, so it runs on a later pass of the message loop,
        // not inline.
        return postDelayed(r, 0);
    }

    @Override
    public boolean postDelayed(Runnable r, long delayMillis) {
        return super.postDelayed(r, delayMillis);
    }

    @Override
    public boolean postAtTime(Runnable r, long uptimeMillis) {
        // Posts on the shared handler with this activity as the token, so removeCallbacks() with
        // no arguments can later drop it.
        return HandlerAction.HANDLER.postAtTime(r, this, uptimeMillis);
    }

    public Handler getHandler() {
        return HandlerAction.HANDLER;
    }

    public void removeCallbacks(Runnable r) {
        // No token is given, so every pending post of this runnable on the shared handler is
        // removed, including ones queued by other owners.
        HandlerAction.HANDLER.removeCallbacks(r);
    }

    @Override
    public void removeCallbacks() {
        // Clears only callbacks and messages tagged with this activity as the token, such as those
        // queued through postAtTime.
        HandlerAction.HANDLER.removeCallbacksAndMessages(this);
    }

    @Override
    public void setOnClickListener(View... views) {
        super.setOnClickListener(views);
    }

    @Override
    public Activity getActivity() {
        return super.getActivity();
    }

    @Override
    public void startActivity(Class<? extends Activity> clazz) {
        super.startActivity(clazz);
    }

    @Override
    public void onRightClick(TitleBar bar) {
    }

    @Override
    public void onTitleClick(TitleBar bar) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and the end marker follows it, so the measured span
        // covers all of the base class's creation work.
        NBSTraceEngine.startTracing(TikTokEntryActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, TikTokEntryActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The same bracket pattern as onCreate: a begin marker before the super call and an end
        // marker after it.
        NBSAppInstrumentation.activityRestartBeginIns(TikTokEntryActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(TikTokEntryActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The start is reported to the state monitor before super.onStart. onStop reports the stop
        // the same way, with no end marker after its super call.
        NBSApplicationStateMonitor.getInstance().activityStarted(TikTokEntryActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(TikTokEntryActivity.class.getName());
        super.onStop();
    }
    //</editor-fold>

}
