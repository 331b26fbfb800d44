/*
 * Verifies a code for resetting the payment password. Tapping the countdown posts
 * ForgetPayPwd_GetCodeApi with ForgetPayPwdCallback2. Tapping submit posts the typed code through
 * ForgetPayPwd_CheckCodeApi with ForgetPayPwdCallback, but only once codeSent is true and the code
 * passes InputValidator.isSixCharsValid. Both callbacks receive this activity in both constructor
 * arguments.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.core.manager.ButtonStateBinder;
import app.callback.ForgetPayPwdCallback;
import app.callback.ForgetPayPwdCallback2;
import app.util.validate.InputValidator;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import app.util2.AppUtils;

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

/** 验证验证码 */
@NBSInstrumented
public class ForgetPayPwdActivity extends AppActivity {

    /**
     * Gates submit; it starts false and this class only reads it, while the request callbacks are
     * given this activity.
     */
    public boolean codeSent = false;

    public EditText codeInput;
    public CountdownView countdownView;
    public Button submitButton;
    public ImageView backButton;
    public TextView titleView;
    public TextView phoneText;
    /**
     * Resolved once in initData and shown in the hint text.
     */
    public String phone;

    @Override
    public int getLayoutId() {
        return R.layout.pay_pwd_forget;
    }

    @Override
    public void initView() {
        setWindowEnable(false);
        codeInput = findViewById(R.id.et_pwd_verify_code);
        countdownView = findViewById(R.id.cv_pwd_verify_countdown);
        submitButton = findViewById(R.id.btn_pwd_verify_commit);
        backButton = findViewById(R.id.iv_title_back);
        titleView = findViewById(R.id.tv_title_title);
        phoneText = findViewById(R.id.view_verify_hint);

        String title = getString(R.string.change_pwd);
        // Drops the last character of the change_pwd string, so that resource must be non-empty or
        // substring throws.
        titleView.setText(title.substring(0, title.length() - 1));
        // Links submitButton to codeInput through ButtonStateBinder; both are set on the builder
        // before build() is called.
        ButtonStateBinder.Builder builder = ButtonStateBinder.with(this);
        builder.views.add(codeInput);
        builder.target = submitButton;
        builder.build();
        // 设置点击监听
        setOnClickListener(countdownView, submitButton, backButton);
    }

    @Override
    public void initData() {
        phone = AppUtils.getUserString(this, "phone");

        // The stored user phone is used first; the "phoneNumber" extra is read only when that is
        // null or empty, and if both are missing the hint is formatted with that missing value.
        if (TextUtils.isEmpty(phone)) phone = getIntent().getStringExtra("phoneNumber");
        phoneText.setText(String.format(getString(R.string.verify_code_hint), phone));
    }


    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.cv_pwd_verify_countdown) {
            PostRequest httpRequest = new PostRequest(this);
            // Nothing here starts or stops countdownView; the request and ForgetPayPwdCallback2
            // are all this tap does.
            httpRequest.api(new ForgetPayPwd_GetCodeApi().setMobile(null));
            httpRequest.request(new ForgetPayPwdCallback2(this, this));
        } else if (view.getId() == R.id.btn_pwd_verify_commit) {
            // The checks run in order, so an unsent code is reported before a malformed one, and
            // neither failure makes a request.
            if (!codeSent) {
                ToastUtils.show(R.string.verification_msg);
            } else if (!InputValidator.isSixCharsValid(codeInput.getText().toString())) {
                ToastUtils.show(R.string.verification_invalid);
            } else {
                PostRequest httpRequest = new PostRequest(this);
                httpRequest.api(new ForgetPayPwd_CheckCodeApi().setCode(codeInput.getText().toString()));
                httpRequest.request(new ForgetPayPwdCallback(this, this));
            }
        } else if (view.getId() == R.id.iv_title_back) {
            // The back arrow goes through onBackPressed rather than finish, so any back handling
            // in the base classes still runs.
            onBackPressed();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and the end marker comes after it.
        NBSTraceEngine.startTracing(ForgetPayPwdActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ForgetPayPwdActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ForgetPayPwdActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ForgetPayPwdActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The start is reported before super.onStart, and the start-end marker follows.
        NBSApplicationStateMonitor.getInstance()
                .activityStarted(ForgetPayPwdActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported before super.onStop, with no matching end marker.
        NBSApplicationStateMonitor.getInstance()
                .activityStopped(ForgetPayPwdActivity.class.getName());
        super.onStop();
    }
}
