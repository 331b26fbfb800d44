/*
 * Runs the first step of setting a payment password, where the user proves control of the stored
 * phone number with a verification code. initView binds the views, shows the phone number read
 * through AppUtils.getUserString, registers click handling and sends a code request at once. Each
 * click passes an inline single-click check whose last click time and view id live in the shared
 * ClickGuard aspect instance. Submit posts the typed code to the check API, and the result is
 * handled by OldUserSetPayPwd1Callback, which receives this activity. The lifecycle overrides only
 * bracket the superclass calls with instrumentation hooks.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.http.request.BaseRequest;
import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.hjq.toast.ToastUtils;
import app.aop.ClickGuard;
import app.aop.SingleClick;
import com.app.core.manager.ButtonStateBinder;
import app.callback.OldUserSetPayPwd1Callback;
import app.callback.OldUserSetPayPwdCallback;
import app.util.validate.InputValidator;

import com.hjq.widget.view.CountdownView;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.ForgetPayPwd_CheckCodeApi;
import com.lorvonia.asiamusic.http.request.ForgetPayPwd_GetCodeApi;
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
 * Screen for entering the verification code; its withdraw flag comes from the launching intent.
 */
@NBSInstrumented
public class OldUser_SetPayPwd1Activity extends AppActivity {
    // Cached @SingleClick annotation of onClick
    public static Annotation singleClickAnnotation;
    /**
     * Built once in the static block and passed to Factory.makeJP on every click, so the click
     * check can read the clicked view from the join point's arguments.
     */
    public static final JoinPoint.StaticPart onClickStaticPart;
    public EditText codeEditText;
    public TextView hintTextView;
    public ImageView backImage;
    public CountdownView countdownView;
    public Button submitButton;
    public TextView phoneTextView;
    /**
     * Copied from the "is_withdraw" extra in initData; stays false when there is no intent.
     */
    public boolean withdraw;
    /**
     * Gate for the submit button: while it is false, submit only shows a try-later toast, whatever
     * code was typed.
     */
    public boolean codeSent = false;

    // Static description of onClick used by the single click check
    static {
        // The signature strings describe public void onClick(View v) on this class, so they must
        // change if onClick is renamed or its parameters change.
        Factory factory = new Factory("OldUser_SetPayPwd1Activity.java", OldUser_SetPayPwd1Activity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvonia.asiamusic.ui.activity.OldUser_SetPayPwd1Activity",
                        "android.view.View", "v", "", "void"), 86);
    }

    /**
     * Uses the same "is_withdraw" key that initData reads back.
     */
    public static void start(Context context, boolean isWithdraw) {
        Intent intent = new Intent(context, OldUser_SetPayPwd1Activity.class);
        intent.putExtra("is_withdraw", isWithdraw);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.old_user_verify_code_activity;
    }

    @Override
    public void initView() {
        this.codeEditText = (EditText) findViewById(R.id.et_modify_pay_pwd_code);
        this.countdownView = (CountdownView) findViewById(R.id.tv_modify_pay_pwd_code);
        this.submitButton = (Button) findViewById(R.id.btn_modify_pay_pwd_next);
        this.phoneTextView = (TextView) findViewById(R.id.tv_pay_pwd_phone_hint);
        this.backImage = (ImageView) findViewById(R.id.iv_main_back);
        this.hintTextView = (TextView) findViewById(R.id.tv_main_hint);
        setTitle(R.string.set_pay_pwd_title);
        this.hintTextView.setText(R.string.old_user_pay_pwd_check_phone_hint);
        // The stored "phone" string is formatted into the register_hint_code resource to show
        // where the code goes.
        this.phoneTextView.setText(String.format(getString(R.string.register_hint_code), AppUtils.getUserString(getApplicationContext(), "phone")));
        // Registers the code field as the watched input and submitButton as the target; further
        // inputs must be added to builder.views before build().
        ButtonStateBinder.Builder builder = ButtonStateBinder.with(this);
        builder.views.add(this.codeEditText);
        builder.target = this.submitButton;
        builder.build();
        setOnClickListener(new View[]{this.countdownView, this.submitButton, this.backImage});
        // Called last, after the listeners are set, so a code request is sent as soon as the
        // screen opens; tapping the countdown view sends another.
        requestCode();
    }

    public final void requestCode() {
        // Each call builds a fresh PostRequest bound to this activity, so repeated taps produce
        // separate requests.
        BaseRequest<PostRequest> request = new PostRequest(this);
        request.api(new ForgetPayPwd_GetCodeApi());
        ((PostRequest) request).request(new OldUserSetPayPwdCallback(this, this));
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            this.withdraw = getIntent().getBooleanExtra("is_withdraw", false);
        }
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        // The try spans the whole body so that rethrow can pass on any Throwable unchanged,
        // including the checked NoSuchMethodException from the reflection below.
        try {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            ClickGuard clickGuard = ClickGuard.aspectOf();
            JoinPoint methodJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = OldUser_SetPayPwd1Activity.singleClickAnnotation;
            // The annotation is looked up by reflection on the first click only and then kept in
            // the static field for later clicks.
            if (annotation == null) {
                annotation = OldUser_SetPayPwd1Activity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                OldUser_SetPayPwd1Activity.singleClickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            Object[] args = methodJoinPoint.getArgs();
            View clickedView = null;
            // The join point's arguments hold only v, so clickedView ends up as v; with a null v
            // nothing is handled.
            for (Object arg : args) {
                if (arg instanceof View) {
                    clickedView = (View) arg;
                }
            }
            if (clickedView != null) {
                // Example: with a value() of 500 ms, a second tap on the same view 300 ms after
                // the first is only logged, while a tap on another view, or one 600 ms later, is
                // handled and becomes the new reference.
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                // Ignore repeated clicks on the same view within the allowed interval
                if (timeInMillis - clickGuard.lastClickTime < singleClick.value() && clickedView.getId() == clickGuard.lastClickViewId) {
                    Log.i("SingleClick", "\u53d1\u751f\u5feb\u901f\u70b9\u51fb");
                } else {
                    clickGuard.lastClickTime = timeInMillis;
                    clickGuard.lastClickViewId = clickedView.getId();
                    switch (v.getId()) {
                        case R.id.tv_modify_pay_pwd_code:
                            requestCode();
                            break;
                        case R.id.btn_modify_pay_pwd_next:
                            // The checks run in order: first that a code was sent, then the
                            // validator on the typed text, and only then the network check.
                            if (!this.codeSent) {
                                ToastUtils.show(R.string.register_code_try_later);
                            } else if (!InputValidator.isSixCharsValid(this.codeEditText.getText().toString())) {
                                ToastUtils.show(R.string.register_code_error_hint);
                            } else {
                                PostRequest request = new PostRequest(this);
                                // The text is read again from the field, so the code sent is
                                // exactly what passed the validator a line earlier.
                                request.api(new ForgetPayPwd_CheckCodeApi().setCode(this.codeEditText.getText().toString()));
                                request.request(new OldUserSetPayPwd1Callback(this, this));
                            }
                            break;
                        case R.id.iv_main_back:
                            finish();
                            break;
                        default:
                            break;
                    }
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        } catch (Throwable throwable) {
            // T is inferred as RuntimeException here, so the original throwable escapes unwrapped
            // and the throw keyword satisfies the compiler.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and ends after it, so the measured span includes
        // the base class's create work.
        NBSTraceEngine.startTracing(OldUser_SetPayPwd1Activity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key code and then defers to the superclass, whose return value decides
        // whether the key was consumed.
        NBSActionInstrumentation.onKeyDownAction(keyCode, OldUser_SetPayPwd1Activity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(OldUser_SetPayPwd1Activity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(OldUser_SetPayPwd1Activity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Reports the start before calling super.onStart and places the end marker afterwards.
        NBSApplicationStateMonitor.getInstance().activityStarted(OldUser_SetPayPwd1Activity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Only the stop is reported; there is no end marker after super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(OldUser_SetPayPwd1Activity.class.getName());
        super.onStop();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
