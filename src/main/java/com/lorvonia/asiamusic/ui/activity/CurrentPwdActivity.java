/*
 * Screen that checks the user's current password on the server and serves both the login and the
 * payment password, chosen by the boolean "from" extra. initView looks up the views and ties the
 * confirm button to the password field. initData reads the extra into payMode and, in pay mode,
 * changes the title, input regex and hint. onClick uses payMode to pick the validation rule, the
 * forgot-password flags and the check to post: CheckCurrentPayPwdApi with CurrentPwdCallback, or
 * CheckCurrentLoginPwdApi with CurrentPwdNextCallback. The lifecycle overrides only add
 * NetworkBench tracing around the superclass calls.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.hjq.toast.ToastUtils;
import com.app.core.manager.ButtonStateBinder;
import app.callback.CurrentPwdNextCallback;
import app.callback.CurrentPwdCallback;
import app.util.validate.InputValidator;

import com.hjq.widget.view.RegexEditText;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.CheckCurrentLoginPwdApi;
import com.lorvonia.asiamusic.http.request.CheckCurrentPayPwdApi;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class CurrentPwdActivity extends AppActivity {
    public TextView forgetPwdText;
    public ImageView backIcon;
    public TextView titleText;
    public RegexEditText passwordEdit;
    public Button confirmButton;
    /**
     * False means login-password mode and true means payment-password mode. It stays false when
     * the intent is null or has no "from" extra.
     */
    public boolean payMode;
    @Override
    public int getLayoutId() {
        return R.layout.activity_current_pwd;
    }

    @Override
    public void initData() {
        // The pay-mode branch uses passwordEdit and forgetPwdText, which only initView assigns, so
        // initView must run first or that branch throws a NullPointerException. A null intent
        // returns early and leaves payMode false.
        if (getIntent() == null) {
            return;
        }
        payMode = getIntent().getBooleanExtra("from", false);
        if (payMode) {
            setTitle(getString(R.string.set_pay_pwd));
            // Only pay mode sets an input regex, limiting the field to zero to six digits; login
            // mode sets none here.
            passwordEdit.setInputRegex("[0-9]{0,6}");
            forgetPwdText.setText(getString(R.string.input_old_pay_pwd_tip));
        }
    }

    @Override
    public void initView() {
        setWindowEnable(false);
        backIcon = findViewById(R.id.iv_top_bar_back);
        titleText = findViewById(R.id.tv_top_bar_title);
        // The login-password title is the default, and initData replaces it through setTitle in
        // pay mode.
        titleText.setText(getString(R.string.update_login_pwd));
        passwordEdit = findViewById(R.id.et_current_password);
        forgetPwdText = findViewById(R.id.tv_current_forget_pwd);
        confirmButton = findViewById(R.id.btn_current_next);
        ButtonStateBinder.Builder builder = ButtonStateBinder.with(this);
        builder.views.add(passwordEdit);
        builder.target = confirmButton;
        builder.build();
        setOnClickListener(forgetPwdText, confirmButton, backIcon);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_current_forget_pwd:
                // The two flags passed to ForgetPwdActivity.start are swapped between modes:
                // (false, true) in pay mode and (true, false) in login mode.
                if (payMode) {
                    ForgetPwdActivity.start(this, false, true);
                } else {
                    ForgetPwdActivity.start(this, true, false);
                }
                break;
            case R.id.btn_current_next:
                String password = passwordEdit.getText().toString();
                // Pay mode checks with isExactlySixChars and login mode with isAtLeastSixChars.
                // Either failure shows the same input_pwd_tip toast, and break skips hiding the
                // keyboard and sending the request.
                if (payMode) {
                    if (!InputValidator.isExactlySixChars(password)) {
                        ToastUtils.show( R.string.input_pwd_tip);
                        break;
                    }
                } else {
                    if (!InputValidator.isAtLeastSixChars(password)) {
                        ToastUtils.show( R.string.input_pwd_tip);
                        break;
                    }
                }

                AppUtils.hideKeyboard(passwordEdit);
                // payMode is tested again because the validation block above only leaves early on
                // failure and otherwise falls through to here.
                if (payMode) {
                    checkCurrentPayPwd();
                }
                else {
                    checkCurrentLoginPwd();
                }
                break;
            case R.id.iv_top_bar_back:
                finish();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    // 检验当前支付密码输入情况
    private void checkCurrentPayPwd() {
        // The typed password goes through AppUtils.md5 before it is set as old_pwd, just as the
        // login check below hashes login_pwd.
        String old_pwd = passwordEdit.getText().toString();
        PostRequest request=new PostRequest(this);
        request.api(new CheckCurrentPayPwdApi()
                .setOld_pwd(AppUtils.md5(old_pwd)));
        // Pay mode here finishes with CurrentPwdCallback, not the CurrentPayPwdCallback used
        // by CurrentPayPwdActivity.
        request.request(new CurrentPwdCallback(this, this));
    }

    // 检验登录密码
    private void checkCurrentLoginPwd() {
        // The login check posts CheckCurrentLoginPwdApi with a login_pwd field and hands the
        // response to CurrentPwdNextCallback.
        String login_pwd = passwordEdit.getText().toString();
        // 构建请求的对象
        PostRequest request=new PostRequest(this);
        request.api(new CheckCurrentLoginPwdApi()
                .setLogin_pwd(AppUtils.md5(login_pwd)));
        request.request(new CurrentPwdNextCallback(this, this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and ends after it, so the superclass setup falls
        // inside the traced span.
        NBSTraceEngine.startTracing(CurrentPwdActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, CurrentPwdActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CurrentPwdActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CurrentPwdActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(CurrentPwdActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported before super.onStop, and no end marker follows, unlike the other
        // lifecycle hooks.
        NBSApplicationStateMonitor.getInstance().activityStopped(CurrentPwdActivity.class.getName());
        super.onStop();
    }

}
