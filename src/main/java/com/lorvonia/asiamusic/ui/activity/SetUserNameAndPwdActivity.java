/*
 * Collects a username and a password entered twice, checks them locally, and posts them through
 * Register_SetPayPwdApi together with the hashed password and several stored values;
 * SetUserNameAndPwdCallback handles the reply. initView looks up the inputs, filters and caps the
 * username input, and ties the three inputs to the submit button through ButtonStateBinder.
 * initData takes a token from the launching intent, and onClick later sends it. Clicks pass the
 * same single-click guard as the other screens and share the ClickGuard instance's last-click
 * state. Lifecycle methods wrap their super calls with NBS monitoring.
 */
package com.lorvonia.asiamusic.ui.activity;

import com.lorvonia.asiamusic.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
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
import com.lorvonia.asiamusic.http.request.Register_SetPayPwdApi;
import com.app.core.manager.ButtonStateBinder;
import app.util.validate.InputValidator;
import app.util.validate.TextInputFilter;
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
import app.callback.SetUserNameAndPwdCallback;

@NBSInstrumented
public class SetUserNameAndPwdActivity extends AppActivity {
    /**
     * Shared, lazily filled cache of onClick's SingleClick annotation, read and stored by onClick
     * on the first click.
     */
    public static Annotation onClickAnnotation;
    /**
     * Describes onClick for Factory.makeJP; built once in the static initializer.
     */
    public static final JoinPoint.StaticPart onClickStaticPart;
    public ImageView backButton;
    public Button submitButton;
    public TextView titleText;
    public EditText userNameInput;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    /**
     * Value of the "TumpToken" intent extra, sent unchanged as the request's tump token. It is
     * null when the extra or the intent is missing, and the request still goes out with that null.
     */
    public String tumpToken;

    static {
        Factory factory = new Factory("SetUserNameAndPwdActivity.java", SetUserNameAndPwdActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvonia.asiamusic.ui.activity.SetUserNameAndPwdActivity",
                        "android.view.View", "v", "", "void"), 80);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_user_name_and_pwd;
    }

    @Override
    public void initView() {
        this.backButton = this.findViewById(R.id.iv_back);
        this.titleText = this.findViewById(R.id.tv_title);
        this.titleText.setText("Asia Music");
        this.userNameInput = this.findViewById(R.id.edt_name_register2);
        this.passwordInput = this.findViewById(R.id.edt_pwd1_register2);
        this.confirmPasswordInput = this.findViewById(R.id.edt_pwd2_register2);
        this.submitButton = this.findViewById(R.id.btn_register_register2);

        // Limit the maximum input length of the input box
        this.userNameInput.setFilters(new InputFilter[]{new TextInputFilter(), new InputFilter.LengthFilter(16)});

        // Bind the inputs to the submit button's state
        ButtonStateBinder.Builder builder = ButtonStateBinder.with(this);
        builder.views.add(this.userNameInput);
        builder.views.add(this.passwordInput);
        builder.views.add(this.confirmPasswordInput);
        builder.target = this.submitButton;
        builder.build();

        // Both buttons route to onClick, which tells them apart by view id.
        this.setOnClickListener(this.submitButton, this.backButton);
    }

    @Override
    public void initData() {
        Intent intent = this.getIntent();
        if (null != intent) {
            this.tumpToken = intent.getStringExtra("TumpToken");
        }
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        // The body is wrapped so that reflection's checked exceptions can be rethrown unchecked by
        // rethrow$.
        try {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            // Singleton guard state shared across screens; lastClickTime and lastClickViewId are
            // read and written below.
            ClickGuard clickGuard = ClickGuard.aspectOf();
            JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = SetUserNameAndPwdActivity.onClickAnnotation;
            if (annotation == null) {
                annotation = SetUserNameAndPwdActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                SetUserNameAndPwdActivity.onClickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            // The arguments come from makeJP, so the only one is the clicked view. A null view
            // would leave clickedView null and skip every branch.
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
                // A click is dropped only when it falls inside the SingleClick interval of the
                // last accepted click and is on the same view id. With a 500 ms interval, tapping
                // the register button twice 200 ms apart sends one request, while tapping back and
                // then register 200 ms apart runs both.
                if (timeInMillis - clickGuard.lastClickTime < singleClick.value()
                        && clickedView.getId() == clickGuard.lastClickViewId) {
                    Log.i("SingleClick", "\u53d1\u751f\u5feb\u901f\u70b9\u51fb");
                } else {
                    // The click is recorded before the switch, so it counts as accepted even if
                    // validation then rejects the input. A quick retry on the same button is then
                    // ignored.
                    clickGuard.lastClickTime = timeInMillis;
                    clickGuard.lastClickViewId = clickedView.getId();
                    switch (view.getId()) {
                        case R.id.iv_back:
                            this.finish();
                            break;
                        case R.id.btn_register_register2:
                            // The checks run in order and stop at the first failure: an empty
                            // username, then a password failing the six-character check, then a
                            // confirmation that differs. For example, name "abc" with "12345"
                            // shows the too-short toast, and "123456" against "123465" shows the
                            // mismatch toast.
                            if (AppUtils.isEmpty(this.userNameInput.getText().toString())) {
                                ToastUtils.show(R.string.username_empty);
                            } else {
                                String password = this.passwordInput.getText().toString();
                                String confirmPassword = this.confirmPasswordInput.getText().toString();
                                if (!InputValidator.isAtLeastSixChars(password)) {
                                    ToastUtils.show(R.string.password_too_short);
                                } else if (!password.equals(confirmPassword)) {
                                    ToastUtils.show(R.string.password_not_match);
                                } else {
                                    // The username is read again from the field rather than reused
                                    // from the emptiness check; within one click the text is the
                                    // same in both reads.
                                    String username = this.userNameInput.getText().toString();
                                    String scanInfo = AppUtils.getScratchGuideInfo(getContext());
                                    PostRequest request = new PostRequest(this);
                                    // The channel id is the fixed string "2", and the password is
                                    // sent as its AppUtils.md5 value. Device token, serial number
                                    // and skip id are read from local storage under the listed
                                    // keys and default to empty strings when unset. The tump token
                                    // may be null.
                                    request.api(new Register_SetPayPwdApi()
                                            .setChannel_id("2")
                                            .setUsername(username)
                                            .setLogin_pwd(AppUtils.md5(password))
                                            .setDevice_token(AppUtils.getLocalString(this, "umeng_push_device_token", ""))
                                            .setSerial_number(AppUtils.getLocalString(this.getActivity(), "register_free_ticket_number", ""))
                                            .setTump_token(this.tumpToken)
                                            .setScan_info(scanInfo)
                                            .setSkip_id(AppUtils.getLocalString(this, "deep_link_skip_id", "")));
                                    // SetUserNameAndPwdCallback receives this activity twice and
                                    // handles the reply.
                                    request.request(new SetUserNameAndPwdCallback(this, this));
                                }
                            }
                            break;
                        default:
                            break;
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
        // Starting the trace before super.onCreate puts the superclass's creation work inside the
        // measured span; activityCreateEndIns closes it.
        NBSTraceEngine.startTracing(SetUserNameAndPwdActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SetUserNameAndPwdActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end calls bracket super so the restart work is timed. onResume below follows
        // the same pattern.
        NBSAppInstrumentation.activityRestartBeginIns(SetUserNameAndPwdActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SetUserNameAndPwdActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // onStart and onStop report the activity's class name to NBSApplicationStateMonitor before
        // their super calls.
        NBSApplicationStateMonitor.getInstance().activityStarted(SetUserNameAndPwdActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SetUserNameAndPwdActivity.class.getName());
        super.onStop();
    }

    /**
     * Rethrows any Throwable without wrapping it. The unchecked, erased cast to T hides checked
     * exceptions from the compiler, and the RuntimeException return type only lets callers write
     * throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
