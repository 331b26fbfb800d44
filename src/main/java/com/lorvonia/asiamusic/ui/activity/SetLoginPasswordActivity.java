/*
 * Lets the user set a login password: two password fields are checked locally and, if they pass,
 * the AppUtils.md5 value of the password is posted through BindPhone_SetLoginPwdApi, with the
 * reply going to SetLoginPasswordCallback. The views that initView looks up are read by onClick,
 * so those fields stay null until initView has run. Clicks go through a hand-built single-click
 * guard whose last-click state lives in the shared ClickGuard instance. Each lifecycle method
 * brackets its super call with NBS monitoring calls.
 */
package com.lorvonia.asiamusic.ui.activity;

import com.lorvonia.asiamusic.R;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.hjq.toast.ToastUtils;

import app.aop.ClickGuard;
import app.aop.SingleClick;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.BindPhone_SetLoginPwdApi;
import com.lorvonia.asiamusic.http.request.GetUserInfoApi;
import app.manager.ActivityStack;
import app.util.validate.InputValidator;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;
import java.lang.annotation.Annotation;
import java.util.Calendar;
import app.callback.SetLoginPasswordCallback;
import app.callback.SetLoginSuccessCallback;

@NBSInstrumented
public class SetLoginPasswordActivity extends AppActivity {
    /**
     * Cached SingleClick annotation of onClick. It is looked up by reflection on the first click
     * and reused afterwards, and because it is static all instances share it.
     */
    public static Annotation onClickAnnotation;
    /**
     * Static join point describing onClick. It is built once in the static initializer and handed
     * to Factory.makeJP on every click, so the guard can read the click's arguments.
     */
    public static final JoinPoint.StaticPart onClickStaticPart;
    public ImageView backButton;
    public Button submitButton;
    public TextView titleText;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    /**
     * Set from the "is_withdraw" intent extra in initData; stays false when the extra or the
     * intent is absent.
     */
    public boolean isWithdraw;

    public Runnable clearStackAction = new Runnable() {
        @Override
        public void run() {
            ActivityStack.getInstance().finishAllActivities(MainActivity.class, SettingActivity.class
                    , AccountSecurityActivity.class, OldUser_SetPayPwd2Activity.class);
        }
    };

    static {
        Factory factory = new Factory("SetLoginPasswordActivity.java", SetLoginPasswordActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvonia.asiamusic.ui.activity.SetLoginPasswordActivity",
                        "android.view.View", "v", "", "void"), 81);
    }

    /**
     * Posts a GetUserInfoApi request on behalf of the given activity. The activity is passed twice
     * to SetLoginSuccessCallback, which handles the reply.
     */
    public static void requestUserInfo(SetLoginPasswordActivity activity) {
        PostRequest request = new PostRequest(activity);
        request.api(new GetUserInfoApi());
        request.request(new SetLoginSuccessCallback(activity, activity));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_login_password;
    }

    @Override
    public void initView() {
        setWindowEnable(false);
        this.passwordInput = this.findViewById(R.id.et_pwd1);
        this.confirmPasswordInput = this.findViewById(R.id.et_pwd2);
        this.backButton = this.findViewById(R.id.iv_back);
        this.titleText = this.findViewById(R.id.tv_title);
        this.submitButton = this.findViewById(R.id.btn_next);
        this.titleText.setText("Asia Music");

        // Both the submit and back buttons route to onClick, which has a branch only for the
        // submit button.
        this.setOnClickListener(this.submitButton, this.backButton);
    }

    @Override
    public void initData() {
        if (this.getIntent() != null) {
            this.isWithdraw = this.getIntent().getBooleanExtra("is_withdraw", false);
        }
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        // The whole body is wrapped so that checked exceptions from reflection, such as
        // NoSuchMethodException from getDeclaredMethod, can leave through rethrow$ even though
        // onClick declares none.
        try {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            // aspectOf returns the single ClickGuard aspect instance, so lastClickTime and
            // lastClickViewId are shared with every other screen that uses it. A quick click here
            // can therefore suppress a click on a view with the same id elsewhere.
            ClickGuard clickGuard = ClickGuard.aspectOf();
            JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = SetLoginPasswordActivity.onClickAnnotation;
            if (annotation == null) {
                annotation = SetLoginPasswordActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                SetLoginPasswordActivity.onClickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            // The arguments are the ones given to makeJP, here only the clicked view. If several
            // were Views the last would win; with none, the click is dropped without running any
            // handler.
            Object[] args = proceedingJoinPoint.getArgs();
            View clickedView = null;
            for (Object arg : args) {
                if (arg instanceof View) {
                    clickedView = (View) arg;
                }
            }
            if (clickedView != null) {
                // Ignore repeated clicks on the same view within the SingleClick interval
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                // A click is dropped only when both conditions hold. With an interval of 1000 ms,
                // a second tap on the same button 400 ms after an accepted one is ignored, while a
                // tap on a different view, or on the same view 1000 ms or more later, is accepted.
                // Dropped clicks do not move lastClickTime, so the window counts from the last
                // accepted click.
                if (timeInMillis - clickGuard.lastClickTime < singleClick.value()
                        && clickedView.getId() == clickGuard.lastClickViewId) {
                    Log.i("SingleClick", "\u53d1\u751f\u5feb\u901f\u70b9\u51fb");
                } else {
                    clickGuard.lastClickTime = timeInMillis;
                    clickGuard.lastClickViewId = clickedView.getId();
                    if (view.getId() == R.id.btn_next) {
                        String password = this.passwordInput.getText().toString();
                        String confirmPassword = this.confirmPasswordInput.getText().toString();
                        // The checks run in order and stop at the first failure. A 5-character
                        // password shows the too-short toast even when the two fields differ, and
                        // "abcdef" against "abcdeg" shows the mismatch toast.
                        if (!InputValidator.isAtLeastSixChars(password)) {
                            ToastUtils.show(R.string.password_too_short);
                        } else if (!password.equals(confirmPassword)) {
                            ToastUtils.show(R.string.password_not_match);
                        } else {
                            PostRequest request = new PostRequest(this);
                            // The request carries the AppUtils.md5 value of the password rather
                            // than the typed text.
                            request.api(new BindPhone_SetLoginPwdApi()
                                    .setLogin_pwd(AppUtils.md5(password)));
                            request.request(new SetLoginPasswordCallback(this, this));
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
        // Tracing starts before super.onCreate so the superclass's creation work falls inside the
        // measured span; activityCreateEndIns closes the span afterwards.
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
        // Same bracket pattern as onCreate: the begin call comes before super and the end call
        // after it, so the restart work is timed. onResume follows the same pattern.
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
        // onStart and onStop both report the activity's class name to NBSApplicationStateMonitor
        // before their super calls.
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
     * Throws any Throwable unchecked. The cast to the type parameter T is unchecked and erased, so
     * a checked exception can leave without a throws clause. The RuntimeException return type only
     * lets callers write throw rethrow$(...); the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
