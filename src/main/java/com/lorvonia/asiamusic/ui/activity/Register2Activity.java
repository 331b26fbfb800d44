/*
 * Collects a username and a password typed twice, checks them, and posts a registration request
 * whose reply goes to a Register2Callback or Register2Callback2 handler. Callers open the screen
 * through start, which packs a token, promotion details, an amount, a serial number and a flag
 * into the Intent, and initData reads them back into public fields. initView looks up the widgets,
 * limits the username and ties the edit fields to the submit button, which is the only view given
 * the click listener. onClick runs a single-click check against the time and view id stored on
 * ClickGuard before any validation, and the lifecycle overrides wrap the base calls with NBS
 * instrumentation hooks.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.aop.ClickGuard;
import app.aop.SingleClick;
import app.callback.Register2Callback;
import app.callback.Register2Callback2;
import com.app.core.manager.ButtonStateBinder;
import app.util.validate.InputValidator;
import app.util.validate.TextInputFilter;

import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.RegisterApi;
import com.lorvonia.asiamusic.http.request.Register_SetPayPwdApi;
import com.lorvonia.asiamusic.http.response.PromotionInfoBean;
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
public class Register2Activity extends AppActivity {

    /**
     * Extra keys shared by start and initData; changing a key on only one side makes that value
     * arrive as null, or false for the flag.
     */
    private static final String INTENT_KEY_IN_TUMP_TOKEN = "TumpToken";
    private static final String INTENT_KEY_IN_ACTIVITY_TYPE = "activity_type";
    private static final String INTENT_KEY_IN_ACTIVITY_DATA = "activity_data";
    private static final String INTENT_KEY_IN_ACTIVITY_MONEY = "activity_money";
    private static final String INTENT_KEY_IN_ACTIVITY_SERIAL_NUMBER = "activity_serial_number";
    private static final String INTENT_KEY_IN_ACTIVITY_IS_SELF = "activity_is_self";
    public static Annotation singleClickAnnotation;
    /**
     * Built once in the static block below and passed to Factory.makeJP on each click.
     */
    public static final JoinPoint.StaticPart onClickStaticPart;
    public String tumpToken;
    public PromotionInfoBean promotionInfo;
    public String serialNumber;
    public String activityType;
    public String activityMoney;
    public boolean isSelf;
    public EditText usernameEdit;
    public EditText passwordEdit;
    public EditText confirmPasswordEdit;
    public Button submitButton;
    public TextView promotionView, protocolView, hintView;
    public ProgressBar progressBar;

    // Join point metadata used by the single-click aspect woven into onClick
    static {
        Factory factory = new Factory("Register2Activity.java", Register2Activity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvonia.asiamusic.ui.activity.Register2Activity",
                        "android.view.View", "v", "", "void"), 174);
    }

    /**
     * activityData is read back in initData with getSerializableExtra, so it has to go into the
     * Intent as a Serializable extra.
     */
    public static void start(Context context, String tumpToken, String activityType,
                                PromotionInfoBean activityData,
                                String activityMoney, String serialNumber, boolean isSelf) {
        Intent intent = new Intent(context, Register2Activity.class);
        intent.putExtra(INTENT_KEY_IN_TUMP_TOKEN, tumpToken);
        intent.putExtra(INTENT_KEY_IN_ACTIVITY_TYPE, activityType);
        intent.putExtra(INTENT_KEY_IN_ACTIVITY_DATA, activityData);
        intent.putExtra(INTENT_KEY_IN_ACTIVITY_MONEY, activityMoney);
        intent.putExtra(INTENT_KEY_IN_ACTIVITY_SERIAL_NUMBER, serialNumber);
        intent.putExtra(INTENT_KEY_IN_ACTIVITY_IS_SELF, isSelf);
        context.startActivity(intent);
    }


    @Override
    public void initData() {
        // Each string is null when its extra was not put, and isSelf falls back to false.
        if (getIntent() != null) {
            tumpToken = getIntent().getStringExtra(INTENT_KEY_IN_TUMP_TOKEN);
            promotionInfo = (PromotionInfoBean) getIntent().getSerializableExtra(INTENT_KEY_IN_ACTIVITY_DATA);
            activityType = getIntent().getStringExtra(INTENT_KEY_IN_ACTIVITY_TYPE);
            activityMoney = getIntent().getStringExtra(INTENT_KEY_IN_ACTIVITY_MONEY);
            serialNumber = getIntent().getStringExtra(INTENT_KEY_IN_ACTIVITY_SERIAL_NUMBER);
            isSelf = getIntent().getBooleanExtra(INTENT_KEY_IN_ACTIVITY_IS_SELF, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.register2_activity;
    }

    @Override
    public void initView() {
        setWindowEnable(false);
        usernameEdit = findViewById(R.id.et_username);
        passwordEdit = findViewById(R.id.et_password);
        confirmPasswordEdit = findViewById(R.id.et_confirm_password);
        submitButton = findViewById(R.id.btn_register_sms_code_commit);
        protocolView = findViewById(R.id.tv_register_protocol);
        promotionView = findViewById(R.id.tv_register_promotion);
        hintView = findViewById(R.id.tv_register_hint);
        progressBar = findViewById(R.id.progressBar);

        // TextInputFilter runs first, then LengthFilter caps the username at 16 characters, so
        // longer pasted text is cut while typing rather than rejected on submit.
        usernameEdit.setFilters(new InputFilter[]{new TextInputFilter(),new InputFilter.LengthFilter(16)});
        ButtonStateBinder.Builder passwordBinder = ButtonStateBinder.with(this);
        passwordBinder.views.add(passwordEdit);
        passwordBinder.target = progressBar;
        passwordBinder.listener = new ButtonStateBinder.StateListener() {};
        passwordBinder.build();
        // All three edit fields are this binder's views and submitButton is its target; how the
        // button follows their text is decided inside ButtonStateBinder.
        ButtonStateBinder.Builder submitBinder = ButtonStateBinder.with(this);
        submitBinder.views.add(usernameEdit);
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
            // Reflection runs only on the first click; a NoSuchMethodException from
            // getDeclaredMethod reaches the catch and is rethrown unchanged.
            if (annotation == null) {
                annotation = Register2Activity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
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
                // Worked case: if singleClick.value() is 500, the last click was on this button at
                // 10,000 ms and now is 10,300 ms, then 300 < 500 with the same id, so the click is
                // logged and dropped; a click at 10,600 ms, or on another view id, passes and
                // overwrites both stored values.
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                if (timeInMillis - clickGuard.lastClickTime < singleClick.value()
                        && clickedView.getId() == clickGuard.lastClickViewId) {
                    Log.i("SingleClick", "发生快速点击");
                } else {
                    // Time and id are stored before validation, so a click that ends in a toast
                    // still starts a new guard window.
                    clickGuard.lastClickTime = timeInMillis;
                    clickGuard.lastClickViewId = clickedView.getId();
                    if (view.getId() == R.id.btn_register_sms_code_commit) {
                        // verify username
                        if (AppUtils.isEmpty(usernameEdit.getText().toString())) {
                            ToastUtils.show(R.string.login_username_hint);
                        } else {
                            String password = passwordEdit.getText().toString();
                            String confirmPassword = confirmPasswordEdit.getText().toString();
                            if (!InputValidator.isAtLeastSixChars(password)) {
                                ToastUtils.show(R.string.login_password_invalid_hint);
                            } else if (!password.equals(confirmPassword)) {
                                ToastUtils.show(R.string.login_password_not_match_hint);
                            } else if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                                String username = usernameEdit.getText().toString();
                                String scanInfo = AppUtils.getScratchGuideInfo(getContext());

                                PostRequest request = new PostRequest(this);
                                // The password leaves only as AppUtils.md5(password), and the
                                // device token falls back to an empty string when nothing is
                                // stored under umeng_push_device_token.
                                request.api(new Register_SetPayPwdApi()
                                        .setChannel_id("2")
                                        .setUsername(username)
                                        .setLogin_pwd(AppUtils.md5(password))
                                        .setDevice_token(AppUtils.getLocalString(this, "umeng_push_device_token", ""))
                                        .setSerial_number(serialNumber)
                                        .setTump_token(tumpToken)
                                        .setScan_info(scanInfo));

                                // The activity is passed for both constructor arguments; what
                                // happens with the reply is handled in Register2Callback.
                                Register2Callback registerCallback = new Register2Callback(this, this);
                                request.request(registerCallback);
                            } else {
                                PostRequest request = new PostRequest(this);
                                request.api(new RegisterApi()
                                        .setTump_token(tumpToken)
                                        .setUsername(usernameEdit.getText().toString())
                                        .setLogin_pwd(AppUtils.md5(password)));

                                Register2Callback2 registerCallback2 = new Register2Callback2(this, this);
                                request.request(registerCallback2);
                            }
                        }
                    }
                }
            }
            // Reached on every normal return, including dropped double clicks and failed
            // validation.
            NBSActionInstrumentation.onClickEventExit();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the base setup lies inside the traced span, with
        // the end hook right after it.
        NBSTraceEngine.startTracing(Register2Activity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, Register2Activity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(Register2Activity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(Register2Activity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(Register2Activity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(Register2Activity.class.getName());
        super.onStop();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time and the
        // original throwable, checked or not, leaves as it is; the RuntimeException return type
        // only lets callers write throw sneakyThrow(...) and is never produced.
        throw (T) thrown;
    }
}
