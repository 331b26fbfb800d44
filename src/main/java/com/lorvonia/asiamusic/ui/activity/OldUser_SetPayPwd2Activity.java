/*
 * Runs the step that chooses and confirms a six-digit payment password. initView limits both
 * fields to digits, binds them to the confirm button and registers click handling. initData reads
 * the withdraw and old-user flags from the intent. On confirm, the code checks the length and the
 * match, hashes the password with AppUtils.md5 and posts it to one of two APIs chosen by oldUser,
 * each with its own callback. finishSetup and navigateBackRunnable hold the follow-up steps: a
 * user-info request, then either opening the web page or trimming the activity stack, chosen by
 * withdraw.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.hjq.toast.ToastUtils;
import app.aop.ClickGuard;
import app.aop.SingleClick;
import app.manager.ActivityStack;
import com.app.core.manager.ButtonStateBinder;
import app.callback.OldUserInfoCallback;
import app.callback.OldUserSetPayPwd2Callback;
import app.callback.PayPwdSetupCallback;
import app.util.validate.InputValidator;

import com.hjq.widget.view.RegexEditText;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.BindPhone_SetPayPwdApi;
import com.lorvonia.asiamusic.http.request.GetUserInfoApi;
import com.lorvonia.asiamusic.http.request.ModifyPayPwdApi;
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
 * Screen for setting the payment password; the withdraw and oldUser flags decide which API is
 * called and where the user lands afterwards.
 */
@NBSInstrumented
public class OldUser_SetPayPwd2Activity extends AppActivity {
    // Cached @SingleClick annotation of onClick
    public static Annotation singleClickAnnotation;
    /**
     * Passed to Factory.makeJP on every click so the click check can read the clicked view from
     * the join point.
     */
    public static final JoinPoint.StaticPart onClickStaticPart;
    public RegexEditText payPwdEditText;
    public RegexEditText confirmPwdEditText;
    public Button confirmButton;
    public ImageView backImage;
    public TextView tipTextView;
    /**
     * Read from "is_withdraw"; navigateBackRunnable uses it to choose its branch.
     */
    public boolean withdraw;
    /**
     * Read from the "isOld" extra, which launch never sets, so intents built by launch leave this
     * false and select the BindPhone_SetPayPwdApi path.
     */
    public boolean oldUser;

    // Static description of onClick used by the single click check
    static {
        Factory factory = new Factory("OldUser_SetPayPwd2Activity.java", OldUser_SetPayPwd2Activity.class);
        // The signature strings must match public void onClick(View v) on this class.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvonia.asiamusic.ui.activity.OldUser_SetPayPwd2Activity",
                        "android.view.View", "v", "", "void"), 93);
    }

    /**
     * Static, taking the activity explicitly; it posts a GetUserInfoApi request whose
     * OldUserInfoCallback receives that activity both as request owner and as handler.
     */
    public static void finishSetup(OldUser_SetPayPwd2Activity provider) {
        PostRequest request = new PostRequest(provider);
        request.api(new GetUserInfoApi());
        request.request(new OldUserInfoCallback(provider, provider));
    }

    /**
     * Puts only "is_withdraw" on the intent.
     */
    public static void launch(Context context, boolean isWithdraw) {
        Intent intent = new Intent(context, OldUser_SetPayPwd2Activity.class);
        intent.putExtra("is_withdraw", isWithdraw);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.old_user_set_pay_pwd_activity;
    }

    @Override
    public void initView() {
        this.payPwdEditText = (RegexEditText) findViewById(R.id.et_set_pay_pwd);
        this.confirmPwdEditText = (RegexEditText) findViewById(R.id.et_set_pay_pwd_confirm);
        this.confirmButton = (Button) findViewById(R.id.btn_set_pay_pwd_confirm);
        this.backImage = (ImageView) findViewById(R.id.iv_main_back);
        this.tipTextView = (TextView) findViewById(R.id.tv_main_hint);
        this.tipTextView.setText(R.string.old_user_pay_pwd_reset_hint2);
        setTitle(R.string.set_pay_pwd_title2);
        this.payPwdEditText.setHint(getString(R.string.set_pay_pwd_hint));
        this.confirmPwdEditText.setHint(getString(R.string.set_pay_pwd_hint2));
        // Each field accepts at most six digits, so input such as "1234567" or "12a" cannot be
        // entered, while shorter partial input is allowed.
        this.payPwdEditText.setInputRegex("[0-9]{0,6}");
        this.confirmPwdEditText.setInputRegex("[0-9]{0,6}");
        // Both password fields are watched inputs for the confirm button; a new input must be
        // added here before build().
        ButtonStateBinder.Builder builder = ButtonStateBinder.with(this);
        builder.views.add(this.payPwdEditText);
        builder.views.add(this.confirmPwdEditText);
        builder.target = this.confirmButton;
        builder.build();
        setOnClickListener(new View[]{this.confirmButton, this.backImage});
    }

    @Override
    public void initData() {
        // Without an intent, both flags keep their false defaults.
        if (getIntent() != null) {
            this.withdraw = getIntent().getBooleanExtra("is_withdraw", false);
            this.oldUser = getIntent().getBooleanExtra("isOld",false);
        }
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        // The try spans the whole body so that checked exceptions from the reflection lookup pass
        // through rethrow unwrapped.
        try {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            ClickGuard clickGuard = ClickGuard.aspectOf();
            JoinPoint methodJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = OldUser_SetPayPwd2Activity.singleClickAnnotation;
            // The annotation is resolved by reflection once and then cached in the static field.
            if (annotation == null) {
                annotation = OldUser_SetPayPwd2Activity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                OldUser_SetPayPwd2Activity.singleClickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            Object[] args = methodJoinPoint.getArgs();
            View clickedView = null;
            // The arguments hold only v, so clickedView is v; a null v means no branch runs.
            for (Object arg : args) {
                if (arg instanceof View) {
                    clickedView = (View) arg;
                }
            }
            if (clickedView != null) {
                // Example: with a value() of 500 ms, tapping confirm twice 200 ms apart sends one
                // request; the second tap is only logged.
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                // Ignore repeated clicks on the same view within the allowed interval
                if (timeInMillis - clickGuard.lastClickTime < singleClick.value() && clickedView.getId() == clickGuard.lastClickViewId) {
                    Log.i("SingleClick", "\u53d1\u751f\u5feb\u901f\u70b9\u51fb");
                } else {
                    clickGuard.lastClickTime = timeInMillis;
                    clickGuard.lastClickViewId = clickedView.getId();
                    switch (v.getId()) {
                        case R.id.btn_set_pay_pwd_confirm:
                            String payPwd = this.payPwdEditText.getText().toString();
                            String confirmPwd = this.confirmPwdEditText.getText().toString();
                            // The length check runs before the match check, so "12345" typed in
                            // both fields gets pay_pwd_error_hint, and "123456" against "123465"
                            // gets pay_pwd_error_hint2.
                            if (!InputValidator.isExactlySixChars(payPwd)) {
                                ToastUtils.show(R.string.pay_pwd_error_hint);
                            } else if (!payPwd.equals(confirmPwd)) {
                                ToastUtils.show(R.string.pay_pwd_error_hint2);
                            } else {
                                if(oldUser){
                                    PostRequest request = new PostRequest(this);
                                    // Only the MD5 digest of the password is put into the request;
                                    // the plain digits stay in the fields.
                                    request.api(new ModifyPayPwdApi().setPay_pwd(AppUtils.md5(payPwd)));
                                    request.request(new OldUserSetPayPwd2Callback(this, this));
                                }else{
                                    PostRequest request = new PostRequest(this);
                                    // For a user who is not an old user, the same digest goes to
                                    // BindPhone_SetPayPwdApi, and PayPwdSetupCallback handles the
                                    // reply.
                                    request.api(new BindPhone_SetPayPwdApi().setPay_pwd(AppUtils.md5(payPwd)));
                                    request.request(new PayPwdSetupCallback(this, this));
                                }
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
            // T is inferred as RuntimeException, so the original throwable propagates unwrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Instrumentation brackets super.onCreate, so the base class's create work falls inside
        // the traced span.
        NBSTraceEngine.startTracing(OldUser_SetPayPwd2Activity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key code and then returns whatever the superclass decides.
        NBSActionInstrumentation.onKeyDownAction(keyCode, OldUser_SetPayPwd2Activity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Markers before and after super.onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(OldUser_SetPayPwd2Activity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(OldUser_SetPayPwd2Activity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Reports the start before super.onStart and places the end marker after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(OldUser_SetPayPwd2Activity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Only the stop is reported; there is no end marker.
        NBSApplicationStateMonitor.getInstance().activityStopped(OldUser_SetPayPwd2Activity.class.getName());
        super.onStop();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type only allows the throw
        // rethrow(...) form.
        throw (T) thrown;
    }

    /**
     * Reads the withdraw flag from the enclosing activity when it runs, not when it is created, so
     * a later change to withdraw is seen.
     */
    public Runnable navigateBackRunnable = new Runnable() {
        @Override
        public final void run() {
            if(withdraw){
                // The web page is opened before the stack is trimmed, and in the withdraw branch
                // the class list passed to finishAllActivities includes WebviewActivity.
                WebviewActivity.openTopupOrWithdraw(OldUser_SetPayPwd2Activity.this.getActivity(),false,true);
                ActivityStack.getInstance().finishAllActivities(MainActivity.class, WebviewActivity.class);
            }else {
                // Without withdraw, no page is opened, and MainActivity, SettingActivity and
                // AccountSecurityActivity are the classes passed to finishAllActivities.
                ActivityStack.getInstance().finishAllActivities(MainActivity.class, SettingActivity.class, AccountSecurityActivity.class);
            }
        }
    };
}
