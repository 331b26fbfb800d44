/*
 * Collects a payment password typed twice, checks it, and posts its hash with the token from the
 * Intent so that a Register3Callback handles the reply. initData reads the token, and initView
 * ties both password fields to the confirm button and registers only that button for clicks.
 * onClick first applies the same single-click check as Register2Activity, using the time and view
 * id stored on ClickGuard, then validates and sends. The lifecycle overrides wrap the base calls
 * with NBS instrumentation hooks.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.aop.ClickGuard;
import app.aop.SingleClick;
import app.callback.Register3Callback;
import com.app.core.manager.ButtonStateBinder;
import app.util.validate.InputValidator;

import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import app.util2.AppUtils;

import com.hjq.widget.view.PasswordEditText;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.Register_SetPayPwdApi;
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

@NBSInstrumented
public class Register3Activity extends AppActivity {
    /**
     * Matches the key Register2Activity uses; whatever Intent opens this screen must use it, or
     * tumpToken stays null.
     */
    private static final String INTENT_KEY_IN_TUMP_TOKEN = "TumpToken";
    /**
     * Filled by reflection on the first click and reused afterwards, since the field is static.
     */
    public static Annotation singleClickAnnotation;
    public static final JoinPoint.StaticPart onClickStaticPart;
    public String tumpToken;
    public PasswordEditText passwordEdit;
    public PasswordEditText confirmPasswordEdit;
    public Button submitButton;

    // Join point metadata used by the single-click aspect woven into onClick
    static {
        Factory factory = new Factory("Register3Activity.java", Register3Activity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvonia.asiamusic.ui.activity.Register3Activity",
                        "android.view.View", "v", "", "void"), 82);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            tumpToken = getIntent().getStringExtra(INTENT_KEY_IN_TUMP_TOKEN);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.register3_activity;
    }

    @Override
    public void initView() {
        passwordEdit = findViewById(R.id.et_pay_password);
        confirmPasswordEdit = findViewById(R.id.et_pay_password_confirm);
        submitButton = findViewById(R.id.btn_register_confirm);
        TextView protocolView = findViewById(R.id.tv_pay_protocol);
        TextView promotionView = findViewById(R.id.tv_pay_promotion);
        TextView hintView = findViewById(R.id.tv_pay_hint);
        ProgressBar progressBar = findViewById(R.id.pb_pay_progress);

        // Both password fields are this binder's views and submitButton its target; the button's
        // state rules live in ButtonStateBinder.
        ButtonStateBinder.Builder submitBinder = ButtonStateBinder.with(this);
        submitBinder.views.add(passwordEdit);
        submitBinder.views.add(confirmPasswordEdit);
        submitBinder.target = submitButton;
        submitBinder.build();
        setOnClickListener(submitButton);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // Single-click guard woven around this method: ignores repeated clicks on the same view
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            ClickGuard clickGuard = ClickGuard.aspectOf();
            JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = singleClickAnnotation;
            // Only the first click pays for the reflective lookup; a NoSuchMethodException from it
            // is rethrown unchanged by the catch.
            if (annotation == null) {
                annotation = Register3Activity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            Object[] args = proceedingJoinPoint.getArgs();
            View clickedView = null;
            for (Object arg : args) {
                if (arg instanceof View) {
                    clickedView = (View) arg;
                }
            }
            if (clickedView != null) {
                // Worked case: with singleClick.value() at 500 and a previous click on this button
                // at 2,000 ms, a click at 2,400 ms is dropped since 400 < 500 and the ids match,
                // while one at 2,600 ms passes and stores 2,600 and the id.
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                if (timeInMillis - clickGuard.lastClickTime < singleClick.value()
                        && clickedView.getId() == clickGuard.lastClickViewId) {
                    Log.i("SingleClick", "发生快速点击");
                } else {
                    // Stored before validation, so a rejected password still restarts the guard
                    // window.
                    clickGuard.lastClickTime = timeInMillis;
                    clickGuard.lastClickViewId = clickedView.getId();
                    if (view.getId() == R.id.btn_register_confirm) {
                        String password = passwordEdit.getText().toString();
                        String confirmPassword = confirmPasswordEdit.getText().toString();

                        // The pay password must pass isExactlySixChars, unlike the login password
                        // in Register2Activity; this test runs before the match check, so a
                        // wrong-length password shows this toast even when the two fields differ.
                        if (!InputValidator.isExactlySixChars(password)) {
                            ToastUtils.show(R.string.register_invalid_pay_password);
                        } else if (!password.equals(confirmPassword)) {
                            ToastUtils.show(R.string.login_password_not_match_hint);
                        } else {
                            // The payment password goes out only as AppUtils.md5(password);
                            // tumpToken is null here if the opening Intent lacked the extra.
                            String scanInfo = AppUtils.getScratchGuideInfo(getContext());
                            PostRequest request = new PostRequest(this);
                            request.api(new Register_SetPayPwdApi()
                                    .setChannel_id("2")
                                    .setTump_token(tumpToken)
                                    .setPay_pwd(AppUtils.md5(password))
                                    .setScan_info(scanInfo));

                            // Reply handling belongs to Register3Callback, which receives the
                            // activity for both constructor arguments.
                            Register3Callback registerCallback = new Register3Callback(this, this);
                            request.request(registerCallback);
                        }
                    }
                }
            }
            // Runs on every normal exit, whether the click was dropped, rejected or sent.
            NBSActionInstrumentation.onClickEventExit();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the base setup falls inside the traced span.
        NBSTraceEngine.startTracing(Register3Activity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, Register3Activity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(Register3Activity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(Register3Activity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(Register3Activity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Only a state notice precedes super.onStop here, with no end hook after it.
        NBSApplicationStateMonitor.getInstance().activityStopped(Register3Activity.class.getName());
        super.onStop();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to the erased T performs no check, so the caught throwable propagates
        // as it is; the declared return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
