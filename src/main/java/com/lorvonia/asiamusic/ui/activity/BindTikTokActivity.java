/*
 * Shows whether the current user has TikTok linked, based on the stored "is_tiktok" user value,
 * and one button toggles between linking and unlinking. When unlinked, a tap starts a TikTok
 * authorization whose result returns through the TikTokCallback methods, and on success the code
 * is posted to the third-party bind API, answered by BindTikTokBindCallback. When linked, a tap
 * opens a confirm dialog whose listener is BindTikTokDialogListener, and requestUnbind posts the
 * unbind request, answered by BindTikTokUnbindCallback. applyBoundState and applyUnboundState keep
 * isBound and both labels in step.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import app.util2.AppUtils;
import app.aop.ClickGuard;
import app.aop.SingleClick;
import app.callback.BindTikTokBindCallback;
import app.callback.BindTikTokDialogListener;
import app.callback.BindTikTokUnbindCallback;
import app.ui.dialog.ConfirmDialog3;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.BindThirdPlatformApi;
import com.lorvonia.asiamusic.http.request.UnbindThirdPlatformApi;
import com.lorvonia.asiamusic.tiktokapi.TikTokEntryActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;
import java.util.Calendar;
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.sdk.open.tiktok.authorize.model.Authorization;
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory;

@NBSInstrumented
public class BindTikTokActivity
        extends AppActivity
        implements TikTokEntryActivity.TikTokCallback {

    public String tag = BindTikTokActivity.class.getSimpleName();
    /**
     * "1" means linked, and any other value, including null, means unlinked. onClick branches on
     * it, and applyBoundState and applyUnboundState rewrite it to "1" and "0".
     */
    public String isBound;
    /**
     * Created in initData, and used by the authorization branch of onClick.
     */
    public TikTokOpenApi tiktokClient;
    /**
     * Rebuilt on each unlinked tap; the latest request stays here after authorize is called.
     */
    public Authorization.Request authRequest;

    public TextView bindButton, statusView;

    @Override
    public int getLayoutId() {
        return R.layout.bindtiktok_activity;
    }

    @Override
    public void initView() {
        // Registers this instance through TikTokEntryActivity's static setter as the receiver of
        // the onTikTok results.
        TikTokEntryActivity.setTikTokCallback(this);
        bindButton = (TextView) findViewById(R.id.btn_bindtiktok);
        statusView = (TextView) findViewById(R.id.tv_bindtiktok_status);
        setOnClickListener(bindButton);
    }

    @Override
    public void initData() {
        // The stored flag is read before the labels are set. applyBoundState and applyUnboundState
        // write to views found in initView, so initView must have run first.
        isBound = AppUtils.getUserString(this, "is_tiktok");
        if ("1".equals(isBound)) {
            applyBoundState();
        } else {
            applyUnboundState();
        }
        tiktokClient = TikTokOpenApiFactory.create(this);
    }

    public static final JoinPoint.StaticPart clickJoinPoint;
    public static Annotation clickAnnotation;

    static {
        Factory factory = new Factory("BindTikTokActivity.java", BindTikTokActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvonia.asiamusic.ui.activity.BindTikTokActivity", "android.view.View", "v", "", "void"), 90);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ClickGuard aspect = ClickGuard.aspectOf();
            ProceedingJoinPoint pjp = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                annotation = BindTikTokActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            SingleClick anno = (SingleClick) annotation;
            View view = null;
            for (Object arg : pjp.getArgs()) {
                if (arg instanceof View) {
                    view = (View) arg;
                }
            }
            if (view != null) {
                long time = Calendar.getInstance().getTimeInMillis();
                // A tap is ignored only if it lands on the same view id within anno.value()
                // milliseconds of the last accepted tap, and ignored taps leave lastClickTime
                // unchanged. For example, with a value of 1000, a tap accepted at 8000 makes a
                // same-button tap at 8500 ignored, and a tap at 9050 is accepted.
                if (time - aspect.lastClickTime < anno.value()
                        && view.getId() == aspect.lastClickViewId) {
                    Log.i("SingleClick", "发生快速点击");
                } else {
                    aspect.lastClickTime = time;
                    aspect.lastClickViewId = view.getId();
                    switch (v.getId()) {
                        case R.id.btn_bindtiktok:
                            // Branches on the cached isBound rather than on a fresh read of stored
                            // user data. The field must therefore be updated through
                            // applyBoundState or applyUnboundState after each bind or unbind.
                            if ("1".equals(isBound)) {
                                ConfirmDialog3 dialog = new ConfirmDialog3(this);
                                dialog.setTitleRes(R.string.main_warn_tip);
                                dialog.setTitleText(R.string.bindtiktok_unbind_tip);
                                dialog.listener = new BindTikTokDialogListener(this);
                                dialog.show();
                            } else {
                                //tiktok认证
                                authRequest = new Authorization.Request();
                                // Requests the basic user-info scope with a fixed state string.
                                // The outcome comes back later through onTikTokSuccess,
                                // onTikTokFailure or onTikTokCancel.
                                authRequest.scope = "user.info.basic";
                                authRequest.state = "116";
                                tiktokClient.authorize(authRequest);
                            }
                            break;
                    }
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void requestUnbind(BindTikTokActivity activity) {
        // Type "3" here matches the type that onTikTokSuccess sends for binding, so both must
        // change together.
        PostRequest request = new PostRequest(activity);
        request.api(new UnbindThirdPlatformApi()
                .setType("3"));
        request.request(new BindTikTokUnbindCallback(activity, activity));
    }

    /**
     * Static wrappers around applyUnboundState and applyBoundState for callers that hold a
     * reference to the activity.
     */
    public static void refreshUnboundState(BindTikTokActivity activity) {
        activity.applyUnboundState();
    }

    public static void refreshBoundState(BindTikTokActivity activity) {
        activity.applyBoundState();
    }

    /**
     * tiktok认证回调
     */
    @Override
    public void onTikTokCancel() {
        ToastUtils.show(R.string.login_by_qq_cancel_auth);
    }

    @Override
    public void onTikTokFailure(String message) {
        // The failure text is shown exactly as it is passed in.
        ToastUtils.show(message);
    }

    /**
     * tiktok认证回调
     */
    @Override
    public void onTikTokSuccess(String authCode) {
        // The same authorization code fills both only_id and access_token, along with type "3" and
        // the stored "user_id". The reply goes to BindTikTokBindCallback.
        PostRequest request = new PostRequest(this);
        request.api(new BindThirdPlatformApi()
                .setOnly_id(authCode)
                .setAccess_token(authCode)
                .setType("3")
                .setUser_id(AppUtils.getUserString(getApplicationContext(), "user_id")));
        request.request(new BindTikTokBindCallback(this, this));
    }

    public final void applyBoundState() {
        // Sets the field before the labels, so the next tap opens the unlink dialog.
        isBound = "1";
        statusView.setText(getString(R.string.bindtiktok_bound));
        bindButton.setText(getString(R.string.bindtiktok_unbind_button));
    }

    public final void applyUnboundState() {
        // Resets the field to "0", so the next tap starts authorization again.
        isBound = "0";
        statusView.setText(getString(R.string.bindtiktok_unbind));
        bindButton.setText(getString(R.string.bindtiktok_bind_button));
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and ends after it.
        NBSTraceEngine.startTracing(BindTikTokActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, BindTikTokActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(BindTikTokActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(BindTikTokActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(BindTikTokActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(BindTikTokActivity.class.getName());
        super.onStop();
    }

    /**
     * 不经声明地重新抛出受检异常
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws the caught throwable unchanged through an erased unchecked cast. The return type
        // only lets onClick write throw rethrow(...).
        throw (T) thrown;
    }

}
