/*
 * Asks for a payment password twice, checks its length and that both entries match, and posts the
 * first entry through AppUtils.md5 to the set-pay-password API, whose reply goes to
 * BindPhoneSetPayPwdCallback. navigateRunnable picks the next screen from the is_withdraw flag and
 * trims the activity stack, and onDestroy removes it from the shared handler. requestUserInfo
 * issues a user-info request answered through UserInfoSaveCallback with a token. Repeated taps are
 * filtered through timing state on the ClickGuard instance, and the lifecycle overrides wrap the
 * superclass calls with NetworkBench instrumentation.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hjq.base.action.HandlerAction;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import app.util2.AppUtils;
import app.aop.ClickGuard;
import app.aop.SingleClick;
import app.manager.ActivityStack;
import com.app.core.manager.ButtonStateBinder;
import app.callback.BindPhoneSetPayPwdCallback;
import app.callback.UserInfoSaveCallback;
import app.util.validate.InputValidator;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.BindPhone_SetPayPwdApi;
import com.lorvonia.asiamusic.http.request.GetUserInfoApi;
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

/**
 * 设置支付密码
 */
@NBSInstrumented
public class BindPhone_SetPayPwdActivity extends AppActivity {

    /**
     * Set from the "is_withdraw" extra in initData and false by default; navigateRunnable reads it
     * to pick the destination.
     */
    public boolean isWithdraw;

    public EditText passwordEdit, confirmEdit;
    public Button submitButton;

    /**
     * Writes the "is_withdraw" key that initData reads, so the two must stay in step.
     */
    public static void start(Context context, boolean isWithdraw) {
        Intent intent = new Intent(context, BindPhone_SetPayPwdActivity.class);
        intent.putExtra("is_withdraw", isWithdraw);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bindphone_setpaypwd_activity;
    }

    @Override
    public void initView() {
        passwordEdit = (EditText) findViewById(R.id.et_bindphone_paypwd);
        confirmEdit = (EditText) findViewById(R.id.et_bindphone_paypwd_confirm);
        submitButton = (Button) findViewById(R.id.btn_bindphone_setpaypwd);
        TextView tv1 = findViewById(R.id.tv_bindphone_paypwd_tip1);
        TextView tv2 = findViewById(R.id.tv_bindphone_paypwd_tip2);
        TextView tv3 = findViewById(R.id.tv_bindphone_paypwd_tip3);
        ProgressBar progressBar = findViewById(R.id.pb_bindphone_paypwd);
        setTitle(R.string.bindphone_interceptor_setpaypwd_tip);
        // Registers both password fields with the binder and makes the submit button its target.
        // build() is called only after the fields and the target are set.
        ButtonStateBinder.Builder binder = ButtonStateBinder.with(this);
        binder.views.add(passwordEdit);
        binder.views.add(confirmEdit);
        binder.target = submitButton;
        binder.build();
        setOnClickListener(submitButton);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            isWithdraw = getIntent().getBooleanExtra("is_withdraw", false);
        }
    }

    public Runnable navigateRunnable = new Runnable() {
        @Override
        public void run() {
            // In the withdraw flow the web view is opened with flags false and true, then
            // finishAllActivities is called with MainActivity and WebviewActivity. Otherwise no
            // new screen opens, and the stack is trimmed with the main, settings and
            // account-security classes.
            if (isWithdraw) {
                WebviewActivity.openTopupOrWithdraw(getActivity(), false, true);
                ActivityStack.getInstance().finishAllActivities(MainActivity.class, WebviewActivity.class);
            } else {
                //结束其他的Activity
                ActivityStack.getInstance().finishAllActivities(MainActivity.class, SettingActivity.class, AccountSecurityActivity.class);
            }
        }
    };

    public static final JoinPoint.StaticPart clickJoinPoint;
    /**
     * Caches onClick's SingleClick annotation, which is looked up reflectively on the first click.
     */
    public static Annotation clickAnnotation;

    static {
        Factory factory = new Factory("BindPhone_SetPayPwdActivity.java", BindPhone_SetPayPwdActivity.class);
        clickJoinPoint =  factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvonia.asiamusic.ui.activity.BindPhone_SetPayPwdActivity", "android.view.View", "v", "", "void"), 121);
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
                annotation = BindPhone_SetPayPwdActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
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
                // A tap on the same view id within anno.value() milliseconds of the last accepted
                // tap is ignored. A different id or a later tap passes and becomes the new
                // reference point. For example, with a value of 1000, a tap accepted at 2000 makes
                // a same-button tap at 2400 ignored, and a tap at 3100 is accepted.
                if (time - aspect.lastClickTime < anno.value()
                        && view.getId() == aspect.lastClickViewId) {
                    Log.i("SingleClick", "发生快速点击");
                } else {
                    aspect.lastClickTime = time;
                    aspect.lastClickViewId = view.getId();
                    switch (v.getId()) {
                        case R.id.btn_bindphone_setpaypwd:
                            // Neither field is trimmed, so spaces count as characters and must
                            // match exactly.
                            String pwd1 = passwordEdit.getText().toString();
                            String pwd2 = confirmEdit.getText().toString();
                            // Length is checked before equality, so "12345" against "54321" shows
                            // only the length tip. "123456" against "123465" passes the length
                            // check and shows the mismatch tip.
                            if (!InputValidator.isExactlySixChars(pwd1)) {
                                ToastUtils.show(R.string.bindphone_paypwd_length_tip);
                            } else if (!pwd1.equals(pwd2)) {
                                ToastUtils.show(R.string.bindphone_paypwd_confirm_tip);
                            } else {
                                PostRequest request = new PostRequest(this);
                                // Only the first entry is sent, and it goes through AppUtils.md5
                                // rather than as typed. The second entry serves only the match
                                // check.
                                request.api(new BindPhone_SetPayPwdApi()
                                        .setPay_pwd(AppUtils.md5(pwd1)));
                                request.request(new BindPhoneSetPayPwdCallback(this, this));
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending post of navigateRunnable, so it cannot open screens or finish
        // activities after this one is destroyed.
        HandlerAction.HANDLER.removeCallbacks(navigateRunnable);
    }

    /**
     * 获取用户信息
     */
    public static void requestUserInfo(BindPhone_SetPayPwdActivity activity, String token) {
        // The request body is a bare GetUserInfoApi. The token is not sent here; it goes to
        // UserInfoSaveCallback, with the activity in both leading slots.
        PostRequest request = new PostRequest(activity);
        request.api(new GetUserInfoApi());
        request.request(new UserInfoSaveCallback(activity, activity, token));
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing begins before super.onCreate and the end marker follows it, so the span covers
        // the superclass's creation work.
        NBSTraceEngine.startTracing(BindPhone_SetPayPwdActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, BindPhone_SetPayPwdActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(BindPhone_SetPayPwdActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(BindPhone_SetPayPwdActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(BindPhone_SetPayPwdActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(BindPhone_SetPayPwdActivity.class.getName());
        super.onStop();
    }

    /**
     * 不经声明地重新抛出受检异常
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // An unchecked cast to an erased T throws the caught throwable unchanged. The
        // RuntimeException return type lets onClick write throw rethrow(...).
        throw (T) thrown;
    }

}
