/*
 * Pay-password change screen that reads the new six-digit password twice, checks its format and
 * that both entries match, then posts only its MD5 through ModifyPayPwdApi. The result goes to
 * ModifyPayPwdRequestCallback, which holds this activity. showSuccessMessage shows a success
 * dialog and posts a redirect task one second later. The back icon simply finishes the screen.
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
import app.callback.ModifyPayPwdRedirectTask;
import app.callback.ModifyPayPwdRequestCallback;
import app.ui.dialog.ToastDialog;
import app.util.validate.InputValidator;

import com.hjq.widget.view.RegexEditText;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.ModifyPayPwdApi;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class ModifyPayPwdActivity extends AppActivity {
    public RegexEditText passwordInput;
    public RegexEditText confirmInput;
    public Button submitButton;
    public ImageView backButton;
    public TextView titleText;

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pay_pwd;
    }

    @Override
    public void initView() {
        setWindowEnable(false);
        passwordInput = findViewById(R.id.et_pay_pwd_modify_password);
        confirmInput = findViewById(R.id.et_pay_pwd_modify_confirm);
        submitButton = findViewById(R.id.btn_pay_pwd_modify_submit);
        backButton = findViewById(R.id.iv_pay_pwd_modify_back);
        titleText = findViewById(R.id.tv_pay_pwd_modify_title);

        // The title and hints are set in code, so this layout's text comes from these string
        // resources.
        titleText.setText(getString(R.string.modify_pay_pwd));
        passwordInput.setHint(getString(R.string.please_input_6_pay_pwd));
        confirmInput.setHint(getString(R.string.please_confirm_pay_pwd));

        // Both fields accept only digits, up to six of them. A short entry such as "123" still
        // passes this filter and is rejected by the length check on submit.
        final String regex = "[0-9]{0,6}";
        passwordInput.setInputRegex(regex);
        confirmInput.setInputRegex(regex);

        ButtonStateBinder.Builder builder = ButtonStateBinder.with(this);
        builder.views.add(passwordInput);
        builder.views.add(confirmInput);
        builder.target = submitButton;
        // The builder gets both inputs as watched views and the submit button as its target before
        // build(), so the button's state follows the two inputs.
        builder.build();

        setOnClickListener(submitButton, backButton);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_pay_pwd_modify_submit:
                String password = passwordInput.getText().toString();
                String confirm = confirmInput.getText().toString();

                // The format check comes before the match check. For example, "12345" fails the
                // format check, while "123456" with "123465" passes it and then fails the match
                // check.
                if (!InputValidator.isExactlySixChars(password)) {
                    ToastUtils.show(R.string.pay_pwd_format_error);
                    break;
                }

                if (!password.equals(confirm)) {
                    ToastUtils.show(R.string.confirm_and_pay_pwd_not_identical);
                    break;
                }

                PostRequest passwordRequest = new PostRequest(this);
                ModifyPayPwdApi api = new ModifyPayPwdApi()
                        .setPay_pwd(AppUtils.md5(password));
                passwordRequest.api(api);
                passwordRequest.request(new ModifyPayPwdRequestCallback(this, this));
                break;
            case R.id.iv_pay_pwd_modify_back:
                finish();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A static helper that takes the activity as a parameter. It sets the success icon and message
     * on a ToastDialog, shows it, and then posts ModifyPayPwdRedirectTask on the activity with a
     * 1000 ms delay, so the dialog stays up for about a second first.
     */
    public static void showSuccessMessage(final ModifyPayPwdActivity resetPwdActivity, String alert) {
        ToastDialog toastDialog = new ToastDialog(resetPwdActivity);
        toastDialog.iconView.setImageResource(R.drawable.ic_toast_success);
        toastDialog.messageView.setText(alert);
        toastDialog.show();
        resetPwdActivity.postDelayed(new ModifyPayPwdRedirectTask(resetPwdActivity), 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so AppActivity's setup,
        // including initView, is timed.
        NBSTraceEngine.startTracing(ModifyPayPwdActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is reported first, and the superclass result is returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, ModifyPayPwdActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ModifyPayPwdActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ModifyPayPwdActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ModifyPayPwdActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The state monitor hears of the stop before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(ModifyPayPwdActivity.class.getName());
        super.onStop();
    }
}
