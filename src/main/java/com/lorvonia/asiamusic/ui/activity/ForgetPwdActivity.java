/*
 * Verifies a code for resetting the login password. initData resolves the phone and calls sendCode
 * at once; a successful send stores pwdToken, restarts the countdown and shows a toast, and
 * tapping the countdown sends again. Submit posts the token and the typed code through
 * ForgetLoginPwd_CheckCodeApi to ForgetPwdModifyCallback. A failed send whose ResultException data
 * carries ResultCode.CODE_2027 opens a tips dialog with the server message instead of the default
 * failure handling. The static helpers take the activity as an explicit argument.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.core.manager.ButtonStateBinder;
import app.callback.ForgetPwdDialogListener;
import app.callback.ForgetPwdInitInfoCallback;
import app.callback.ForgetPwdModifyCallback;
import app.ui.dialog.BottomShowPhoneDialog;
import app.ui.dialog.ConfirmDialog3;
import app.util.validate.InputValidator;
import com.hjq.http.exception.ResultException;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import app.util2.AppUtils;

import com.hjq.base.BaseActivity;
import com.hjq.widget.view.CountdownView;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.http.request.ForgetLoginPwd_CheckCodeApi;
import com.lorvonia.asiamusic.http.request.ForgetLoginPwd_GetCodeApi;
import com.lorvonia.asiamusic.http.request.GetInitInfoApi;
import com.lorvonia.asiamusic.http.response.RegisterBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;

/** 验证验证码 */
@NBSInstrumented
public class ForgetPwdActivity extends AppActivity {

    /**
     * Null until a send succeeds; each later successful send overwrites it, so submit always uses
     * the most recent token.
     */
    public String pwdToken = null;

    public EditText codeInput;
    public CountdownView countdownView;
    public Button submitButton;
    public ImageView backButton;
    public TextView titleView;
    public TextView phoneText;
    public String phone;

    @Override
    public int getLayoutId() {
        return R.layout.pwd_forget;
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

        titleView.setText(getString(R.string.pwd));
        ButtonStateBinder.Builder builder = ButtonStateBinder.with(this);
        builder.views.add(codeInput);
        builder.target = submitButton;
        builder.build();
        // 设置点击监听
        setOnClickListener(countdownView, submitButton, backButton);
    }

    /**
     * Stores the two flags under the keys "from" and "from pay" but sets no "phoneNumber" extra,
     * so a screen opened this way depends on the stored user phone.
     */
    public static void start(
            BaseActivity activity, boolean androidPermissionUsed, boolean fromPayment) {
        Intent intent = new Intent(activity, ForgetPwdActivity.class);
        intent.putExtra("from", androidPermissionUsed);
        intent.putExtra("from pay", fromPayment);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        getIntent();
        phone = AppUtils.getUserString(this, "phone");
        // The stored phone is used first, and the "phoneNumber" extra only when that is null or
        // empty.
        if (TextUtils.isEmpty(phone)) phone = getIntent().getStringExtra("phoneNumber");
        phoneText.setText(String.format(getString(R.string.login_pwd_hint), phone));

        // The code is sent as soon as the screen loads, without waiting for a tap.
        sendCode(phone);
    }


    public final void sendCode(String phoneNumber) {
        // The countdown is stopped before each request and restarted only in onSucceed, so after a
        // failed send it stays stopped.
        countdownView.stop();
        PostRequest httpRequest = new PostRequest(this);
        httpRequest.api(new ForgetLoginPwd_GetCodeApi().setMobile(phoneNumber));
        httpRequest.request(
                new HttpCallback<HttpData<RegisterBean>>(this) {
                    @Override
                    public void onFail(Exception e) {
                        // Only server-result failures are inspected; any other exception goes
                        // straight to the base handler.
                        if (e instanceof ResultException) {
                            // The payload is cast inside the try, so a payload that is not
                            // HttpData falls back to super.onFail instead of escaping.
                            try {
                                HttpData data = (HttpData) ((ResultException) e).getData();
                                // A null payload or any other code also goes to the base handler.
                                // Example: CODE_2027 with message "X" opens the dialog with "X" as
                                // its text.
                                if (data != null && ResultCode.CODE_2027.equals(data.getCode())) {
                                    showErrorDialog(ForgetPwdActivity.this, data.getMsg());
                                } else super.onFail(e);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                super.onFail(e);
                            }
                        } else super.onFail(e);
                    }

                    @Override
                    public void onSucceed(HttpData<RegisterBean> result) {
                        HttpData httpData = (HttpData) result;
                        // The token comes from the RegisterBean payload and is what submit later
                        // sends.
                        pwdToken = ((RegisterBean) httpData.getData()).getPwd_token();
                        countdownView.start();
                        ToastUtils.show(R.string.already_send_code);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.cv_pwd_verify_countdown) {
            sendCode(phone);
        } else if (view.getId() == R.id.btn_pwd_verify_commit) {
            // Submit needs both a token from a sent code and a code passing
            // InputValidator.isSixCharsValid; either failure only shows a toast.
            if (pwdToken == null) {
                ToastUtils.show(R.string.verification_msg);
            } else if (!InputValidator.isSixCharsValid(codeInput.getText().toString())) {
                ToastUtils.show(R.string.verification_invalid);
            } else {
                PostRequest httpRequest = new PostRequest(this);
                // Sends the stored token, with the typed code passed through setCaptcha.
                httpRequest.api(new ForgetLoginPwd_CheckCodeApi().setPwd_token(pwdToken).setCaptcha(codeInput.getText().toString()));
                httpRequest.request(new ForgetPwdModifyCallback(this, this));
            }
        } else if (view.getId() == R.id.iv_title_back) {
            onBackPressed();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Requests init info for channel id "2" with the unique token AppUtils gives for this
     * activity, and hands the result to ForgetPwdInitInfoCallback.
     */
    public static void requestInitInfo(ForgetPwdActivity activity) {
        PostRequest httpRequest = new PostRequest(activity);
        httpRequest.api(
                new GetInitInfoApi().setChannel_id("2").setUnique_token(AppUtils.getUniqueToken(activity)));
        httpRequest.request(new ForgetPwdInitInfoCallback(activity, activity));
    }

    /**
     * Builds a BottomShowPhoneDialog on activity.getActivity() and shows the given list as passed.
     */
    public static void showListDialog(ForgetPwdActivity activity, ArrayList phones) {
        BottomShowPhoneDialog dialog = new BottomShowPhoneDialog(activity.getActivity());
        dialog.setPhones(phones);
        dialog.show();
    }

    /**
     * The title comes from R.string.tips and msg is written into titleView3; the positive button
     * uses picture_go_support, the negative one cancel, and ForgetPwdDialogListener handles the
     * choice.
     */
    public static void showErrorDialog(ForgetPwdActivity activity, String msg) {
        ConfirmDialog3 tipsDialog = new ConfirmDialog3(activity);
        tipsDialog.setTitleRes(R.string.tips);
        tipsDialog.titleView3.setText(msg);
        tipsDialog.setPositiveText(R.string.picture_go_support);
        tipsDialog.setNegativeText(R.string.cancel);
        tipsDialog.listener = new ForgetPwdDialogListener(activity);
        tipsDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and the end marker comes after it.
        NBSTraceEngine.startTracing(ForgetPwdActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ForgetPwdActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ForgetPwdActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ForgetPwdActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The start is reported before super.onStart, and the start-end marker follows.
        NBSApplicationStateMonitor.getInstance()
                .activityStarted(ForgetPwdActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported before super.onStop, with no matching end marker.
        NBSApplicationStateMonitor.getInstance()
                .activityStopped(ForgetPwdActivity.class.getName());
        super.onStop();
    }
}
