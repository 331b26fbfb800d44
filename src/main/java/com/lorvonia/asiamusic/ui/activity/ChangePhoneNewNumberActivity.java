/*
 * Lets the user enter a new phone number, request a code for it and submit that code. A tap on the
 * send-code view turns the typed number into newPhone, checks it, and posts
 * ForgetPayPwd_GetCodeApi with ChangePhoneNumberCallback. A tap on submit checks the typed code
 * and posts ModifyPhoneApi with ChangePhoneSuccessCallback. Both callbacks receive this activity,
 * and they handle each response. The lifecycle overrides only wrap the superclass calls with
 * performance-agent hooks.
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

import app.manager.ActivityStack;
import app.util.validate.InputValidator;
import app.callback.ChangePhoneNumberCallback;
import app.callback.ChangePhoneSuccessCallback;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import app.util2.AppUtils;
import app.util.Helpers;

import com.hjq.widget.view.CountdownView;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.ForgetPayPwd_GetCodeApi;
import com.lorvonia.asiamusic.http.request.ModifyPhoneApi;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class ChangePhoneNewNumberActivity extends AppActivity {

    public ImageView backButton;
    public TextView titleView;
    public EditText phoneInput;
    public EditText codeInput;
    public CountdownView sendCodeView;
    public Button submitButton;
    public TextView hintView;
    /**
     * Set on every send-code tap before the number is checked, so it holds the last normalised
     * entry even when that entry was rejected.
     */
    public String newPhone;

    @Override
    public void initView() {
        this.backButton = findViewById(R.id.iv_title_back);
        this.titleView = findViewById(R.id.tv_title_text);
        this.titleView.setText(R.string.modifynumber);
        TextView text1 = findViewById(R.id.tv_phone_login_phone);
        phoneInput = findViewById(R.id.et_change_phone);
        codeInput = findViewById(R.id.cet_change_code);
        sendCodeView = findViewById(R.id.tv_real_name_verification_send_code);
        submitButton = findViewById(R.id.btn_phone_login_next);
        hintView = findViewById(R.id.tv_change_phone_hint);
        // The current number is read from stored user data under the key "phone" and formatted
        // into the hint, so the hint names the account's present number.
        String phone = AppUtils.getUserString(getContext(),"phone");
        hintView.setText(String.format(getString(R.string.modifyphone_hint), phone));

        // Only these three views send taps to onClick; the phone and code fields are edited
        // directly.
        setOnClickListener(backButton, sendCodeView, submitButton);
    }

    @Override
    public void initData() {

    }

    /**
     * Wraps one ActivityStack.finishAllActivities call that names MainActivity, SettingActivity
     * and AccountSecurityActivity, as a Runnable that can be posted or run later.
     */
    public Runnable clearTaskRunnable = new Runnable() {
        @Override
        public void run() {
            ActivityStack.getInstance().finishAllActivities(MainActivity.class, SettingActivity.class, AccountSecurityActivity.class);
        }
    };

    @Override
    public void onClick(View v) {
        // The enter and exit instrumentation calls bracket every branch; a return added between
        // them would skip the exit call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int viewId = v.getId();
        if (viewId == R.id.btn_phone_login_next) {
            // An empty code and a malformed code get different toasts; the request is built only
            // once both checks pass.
            if (TextUtils.isEmpty(this.codeInput.getText().toString())) {
                ToastUtils.show(R.string.common_code_error_hint);
            } else if (!InputValidator.isSixCharsValid(this.codeInput.getText().toString())){
                ToastUtils.show(R.string.common_code_input_error_hint);
            } else {

                // Only the typed code is set on ModifyPhoneApi; ChangePhoneSuccessCallback gets
                // this activity as both of its arguments.
                String code = this.codeInput.getText().toString();
                PostRequest request = new PostRequest(this);
                ModifyPhoneApi changephone = new ModifyPhoneApi().setCode(code);
                request.api(changephone);

                request.request(new ChangePhoneSuccessCallback(this, this));

                }
            } else if (viewId == R.id.tv_real_name_verification_send_code) {
            // Trimming first means surrounding spaces do not count toward the length rules below.
            this.newPhone = this.phoneInput.getText().toString().trim();
            // Short numbers entered without the leading zero get it prepended
            if (!this.newPhone.startsWith("0") && this.newPhone.length() <= 8) {
                this.newPhone = Helpers.newBuilder("0").append(this.newPhone).toString();
            }
            // A rejected number only shows a toast and sends nothing; this method does not start
            // the countdown on sendCodeView.
            if (!InputValidator.isNineToElevenChars(this.newPhone)) {
                ToastUtils.show(R.string.common_phone_input_error);
            } else {
                String mobile = this.newPhone;
                PostRequest request = new PostRequest(this);
                // The code request uses the normalised value, so it is exactly what is stored in
                // newPhone.
                request.api(new ForgetPayPwd_GetCodeApi().setMobile(mobile));
                request.request(new ChangePhoneNumberCallback(this, this));
            }


            } else if (viewId == R.id.iv_title_back) {
            // Back closes only this screen.
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone_new_number;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and the end marker follows it, so the measured span
        // covers the superclass setup.
        NBSTraceEngine.startTracing(ChangePhoneNewNumberActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ChangePhoneNewNumberActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ChangePhoneNewNumberActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ChangePhoneNewNumberActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ChangePhoneNewNumberActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ChangePhoneNewNumberActivity.class.getName());
        super.onStop();
    }
}
