package com.lorvonia.asiamusic.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import c.k.c.k.g_2;
import c.k.d.d_2;
import c.k.g.l;

import com.lorvonia.asiamusic.aop.ClickGuard;
import com.lorvonia.asiamusic.aop.SingleClick;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.BindPhone_SetLoginPwdApi;
import com.lorvonia.asiamusic.http.request.GetUserInfoApi;
import com.lorvonia.asiamusic.manager.ActivityStack;
import app.util.validate.InputValidator;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import i.a.a.c_2;
import i.a.b.a.b_2;

import java.lang.annotation.Annotation;
import java.util.Calendar;

/**
 * Screen where the user enters and confirms a new login password. On submit the password is passed
 * through d_2.v and sent with BindPhone_SetLoginPwdApi.
 */
@NBSInstrumented
public class SetLoginPasswordActivity extends AppActivity {
    /**
     * Holds the SingleClick annotation of onClick after the first reflective lookup, so later
     * clicks skip getDeclaredMethod.
     */
    public static Annotation onClickAnnotation;
    public static final i.a.a.a.a_2 onClickStaticPart;
    public ImageView backButton;
    public Button submitButton;
    public TextView titleText;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    public boolean isWithdraw;

    public Runnable clearStackAction = new Runnable() {
        @Override
        public void run() {
            ActivityStack.getInstance().finishAllActivities(MainActivity.class, SettingActivity.class
                    , AccountSecurityActivity.class, OldUser_SetPayPwd2Activity.class);
        }
    };

    static {
        b_2 factory = new b_2("SetLoginPasswordActivity.java", SetLoginPasswordActivity.class);
        onClickStaticPart = factory.d("method-execution",
                factory.c("1", "onClick", "com.lorvonia.asiamusic.ui.activity.SetLoginPasswordActivity",
                        "android.view.View", "v", "", "void"), 81);
    }

    /**
     * Requests user info with GetUserInfoApi. The activity is handed both to the request and to
     * the callback.
     */
    public static void requestUserInfo(SetLoginPasswordActivity activity) {
        g_2 request = new g_2(activity);
        request.a(new GetUserInfoApi());
        request.f(new SetLoginSuccessCallback(activity, activity));
    }

    @Override
    public int getLayoutId() {
        return 2131427424;
    }

    @Override
    public void initView() {
        setWindowEnable(false);
        this.passwordInput = this.findViewById(2131231073);
        this.confirmPasswordInput = this.findViewById(2131231074);
        this.backButton = this.findViewById(2131231162);
        this.titleText = this.findViewById(2131232228);
        this.submitButton = this.findViewById(2131230869);
        this.titleText.setText("Asia Music");

        this.setOnClickListener(this.submitButton, this.backButton);
    }

    @Override
    public void initData() {
        // isWithdraw stays false when there is no intent or no "is_withdraw" extra.
        if (this.getIntent() != null) {
            this.isWithdraw = this.getIntent().getBooleanExtra("is_withdraw", false);
        }
    }

    /**
     * Runs behind a repeat-click guard. Only the submit button id is acted on here.
     */
    @Override
    @SingleClick
    public void onClick(View view) {
        // Any Throwable, including the checked one getDeclaredMethod can raise, leaves through
        // rethrow$ unchanged.
        try {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            i.a.a.a joinPoint = b_2.b(onClickStaticPart, this, this, view);
            ClickGuard clickGuard = ClickGuard.aspectOf();
            i.a.a.a proceedingJoinPoint = (c_2) joinPoint;
            Annotation annotation = SetLoginPasswordActivity.onClickAnnotation;
            if (annotation == null) {
                annotation = SetLoginPasswordActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                SetLoginPasswordActivity.onClickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            // If several arguments are Views, the last one wins. With no View argument nothing
            // below runs.
            Object[] args = proceedingJoinPoint.a();
            View clickedView = null;
            for (Object arg : args) {
                if (arg instanceof View) {
                    clickedView = (View) arg;
                }
            }
            if (clickedView != null) {
                // Ignore repeated clicks on the same view within the SingleClick interval
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                // A click is dropped only when it hits the same view id less than
                // singleClick.value() ms after the last accepted click. Dropped clicks do not move
                // lastClickTime. With a value of 1000 and an accepted tap at 5000, taps at 5400
                // and 5900 are dropped and a tap at 6000 goes through.
                if (timeInMillis - clickGuard.lastClickTime < singleClick.value()
                        && clickedView.getId() == clickGuard.lastClickViewId) {
                    Log.i("SingleClick", "\u53d1\u751f\u5feb\u901f\u70b9\u51fb");
                } else {
                    // The time and id are recorded before the handler runs, so the guard holds
                    // even if the handler throws.
                    clickGuard.lastClickTime = timeInMillis;
                    clickGuard.lastClickViewId = clickedView.getId();
                    if (view.getId() == 2131230869) {
                        String password = this.passwordInput.getText().toString();
                        String confirmPassword = this.confirmPasswordInput.getText().toString();
                        // Length is checked before the match. A too-short password shows only the
                        // first message, even when the two fields also differ.
                        if (!InputValidator.isAtLeastSixChars(password)) {
                            l.a(2131755385);
                        } else if (!password.equals(confirmPassword)) {
                            l.a(2131755387);
                        } else {
                            g_2 request = new g_2(this);
                            request.a(new BindPhone_SetLoginPwdApi()
                                    .setLogin_pwd(d_2.v(password)));
                            request.f(new SetLoginPasswordCallback(this, this));
                        }
                    }
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the base class's setup falls inside the trace.
        NBSTraceEngine.startTracing(SetLoginPasswordActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SetLoginPasswordActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SetLoginPasswordActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SetLoginPasswordActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SetLoginPasswordActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SetLoginPasswordActivity.class.getName());
        super.onStop();
    }

    /**
     * Throws any Throwable without declaring it. The generic cast is unchecked, so checked
     * exceptions pass through as themselves. The return type only exists so callers can write
     * "throw rethrow$(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
