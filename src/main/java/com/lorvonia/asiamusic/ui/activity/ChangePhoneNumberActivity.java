/*
 * Verifies the account's current phone number as part of changing it. The number comes from stored
 * user data, a code is requested for it, and the typed code is checked together with pwdToken. A
 * send-code tap starts the countdown and posts ForgetLoginPwd_GetCodeApi with ChangePhoneCallback.
 * A submit tap needs a non-null pwdToken and a code that passes InputValidator.isSixCharsValid,
 * and then posts ForgetLoginPwd_CheckCodeApi with ChangePhoneNumberCallback2. The static helpers
 * build a confirm dialog, a phone-list dialog and an init-info request for a given instance. The
 * lifecycle overrides only add performance-agent hooks around the superclass calls.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.validate.InputValidator;
import app.callback.ChangePhoneCallback;
import app.callback.ChangePhoneDialogListener;
import app.callback.ChangePhoneNumberCallback2;
import app.callback.InitInfoCallback;
import app.ui.dialog.BottomShowPhoneDialog;
import app.ui.dialog.ConfirmDialog3;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import app.util2.AppUtils;

import com.hjq.widget.view.CountdownView;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.ForgetLoginPwd_CheckCodeApi;
import com.lorvonia.asiamusic.http.request.ForgetLoginPwd_GetCodeApi;
import com.lorvonia.asiamusic.http.request.GetInitInfoApi;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;

@NBSInstrumented
public class ChangePhoneNumberActivity extends AppActivity {

    public ImageView backButton;
    public TextView titleView;
    public TextView phoneLabel;
    public TextView hintView;
    public EditText codeInput;
    public CountdownView sendCodeView;
    public Button submitButton;
    /**
     * The number the code is sent to; initData fills it from stored user data, never from an input
     * field.
     */
    public String phone;
    /**
     * Null until it is assigned from outside this class; while it is null, submit only shows a
     * toast and sends no request.
     */
    public String pwdToken = null;

    /**
     * Builds a confirm/cancel dialog with the tips title and the given message. Its buttons are
     * handled by a ChangePhoneDialogListener bound to the same activity. Because the method is
     * static and takes the activity explicitly, any holder of the activity can call it.
     */
    public static void showMessageDialog(ChangePhoneNumberActivity activity, String message) {
        ConfirmDialog3 dialog = new ConfirmDialog3(activity);
        dialog.setTitleRes(R.string.tips_title);
        // The message is written straight into the dialog's titleView3 field rather than through a
        // setter.
        dialog.titleView3.setText(message);
        dialog.setPositiveText(R.string.common_confirm);
        dialog.setNegativeText(R.string.common_cancel);
        dialog.listener = new ChangePhoneDialogListener(activity);
        dialog.show();
    }

    /**
     * Shows the given list in a bottom dialog; the list is raw-typed, so its element type is not
     * checked here.
     */
    public static void showListDialog(ChangePhoneNumberActivity activity, ArrayList list) {
        BottomShowPhoneDialog dialog = new BottomShowPhoneDialog(activity.getActivity());
        dialog.setPhones(list);
        dialog.show();
    }

    public static void requestInitInfo(ChangePhoneNumberActivity activity) {
        PostRequest httpRequest = new PostRequest(activity);
        // The channel id is the fixed string "2" and the unique token comes from AppUtils for this
        // activity; InitInfoCallback gets the activity as both arguments.
        httpRequest.api(new GetInitInfoApi().setChannel_id("2").setUnique_token(AppUtils.getUniqueToken(activity)));
        httpRequest.request(new InitInfoCallback(activity, activity));
    }

    @Override
    public void initView() {
    this.backButton = findViewById(R.id.iv_title_back);
    this.titleView = findViewById(R.id.tv_title_text);
    this.titleView.setText(R.string.modifynumber);
    this.phoneLabel = findViewById(R.id.tv_phone_login_phone);
    this.hintView = findViewById(R.id.tv_phone_login_phone_hint);
    this.codeInput = findViewById(R.id.cet_change_code);
    this.sendCodeView = findViewById(R.id.tv_real_name_verification_send_code);
    this.submitButton = findViewById(R.id.btn_phone_login_next);
    setOnClickListener(this.backButton, this.sendCodeView, this.submitButton);
}

    @Override
    public void initData() {
        // Writes the stored number into both labels, so phoneLabel and hintView must already be
        // bound by initView, or these calls throw a NullPointerException.
        this.phone = AppUtils.getUserString(this, "phone");
        // The label joins the resource text with ": %s". With a label "Phone" and number
        // "0912345678" it reads "Phone: 0912345678".
        this.phoneLabel.setText(String.format(getString(R.string.phone_label) + ": %s", phone));
        this.hintView.setText(String.format(getString(R.string.modifyphone_hint), phone));
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int viewId = v.getId();
        // Declared for the whole method but assigned only in the send-code branch.
        String mobile;
        if (viewId == R.id.btn_phone_login_next) {
            // A null token shows the same toast that the other screen uses for an empty code;
            // emptiness of the typed code is not checked separately here.
            if(this.pwdToken == null) {
                ToastUtils.show(R.string.common_code_error_hint);
            } else if(!InputValidator.isSixCharsValid(this.codeInput.getText().toString())) {
                ToastUtils.show(R.string.common_code_input_error_hint);
            } else {
                PostRequest httpRequest1 = new PostRequest(this);
                // The token and the typed code go out together in one request, and the result goes
                // to ChangePhoneNumberCallback2.
                ForgetLoginPwd_CheckCodeApi randomCode = new ForgetLoginPwd_CheckCodeApi().setPwd_token(pwdToken).setCaptcha(codeInput.getText().toString());
                httpRequest1.api(randomCode);
                httpRequest1.request(new ChangePhoneNumberCallback2(this, this));
            }
        } else if(viewId == R.id.tv_real_name_verification_send_code) {
            mobile = this.phone;
            // The countdown starts before the request is built, so it runs even if the request
            // later fails. The code always goes to the stored number.
            this.sendCodeView.start();
            PostRequest httpRequest0 = new PostRequest(this);
            ForgetLoginPwd_GetCodeApi forgetLoginPwdGetCodeApi = new ForgetLoginPwd_GetCodeApi().setMobile(mobile);
            httpRequest0.api(forgetLoginPwdGetCodeApi);
            httpRequest0.request(new ChangePhoneCallback(this, this));
        } else if((viewId == R.id.iv_title_back)) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone_number;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and the end marker follows it, so the span covers
        // the superclass setup.
        NBSTraceEngine.startTracing(ChangePhoneNumberActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ChangePhoneNumberActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ChangePhoneNumberActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ChangePhoneNumberActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ChangePhoneNumberActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ChangePhoneNumberActivity.class.getName());
        super.onStop();
    }
}
