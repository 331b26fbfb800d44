/*
 * Collects a phone number and a six-character code, requests a code for that number, and then
 * submits the code to change the account's phone. Two ButtonStateBinder instances link the inputs
 * to the controls: the phone field to the countdown view, and both fields to the submit button. A
 * submit click must pass three local gates in order: codeSent must be true, the typed number must
 * equal originalPhone, and the code must pass the six-character check. Only then is ModifyPhoneApi
 * sent, carrying the code alone. navigateBackTask is kept as a single instance so onDestroy can
 * remove it from the shared handler.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hjq.base.action.HandlerAction;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;

import app.aop.SingleClick;
import app.manager.ActivityStack;
import com.app.core.manager.ButtonStateBinder;
import app.callback.ModifyPhoneNum2Callback;
import app.callback.ModifyPhoneNumCallback;
import app.util.validate.InputValidator;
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

/**
 *    desc   : 设置新手机号码
 */
@NBSInstrumented
public class ModifyPhoneNum2Activity extends AppActivity {

    public EditText etPhone;
    public EditText etCode;
    public CountdownView countdownView;
    public Button btnSubmit;
    public String originalPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone_2;
    }

    @Override
    public void initView() {
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code_new);
        countdownView = findViewById(R.id.cv_countdown_new);
        btnSubmit = findViewById(R.id.btn_submit_new);
        // The countdown view is bound to the phone field only, while the submit button set up
        // below depends on both fields.
        ButtonStateBinder.Builder codeBuilder = ButtonStateBinder.with(this);
        codeBuilder.views.add(etPhone);
        codeBuilder.target = countdownView;
        codeBuilder.build();
        ButtonStateBinder.Builder submitBuilder = ButtonStateBinder.with(this);
        submitBuilder.views.add(etPhone);
        submitBuilder.views.add(etCode);
        submitBuilder.target = btnSubmit;
        submitBuilder.build();

        setOnClickListener(countdownView,btnSubmit);
    }

    @Override
    public void initData() {
    }

    /**
     * Gates submission. This class only reads it and it starts false, so a submit click while it
     * is false shows the send-code-first toast and nothing is sent.
     */
    public boolean codeSent = false;
    @SingleClick
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            //获取验证码
            case R.id.cv_countdown_new:
                // The number is checked before the countdown is stopped or any request is built,
                // so an invalid entry leaves the countdown running as it was.
                if (!InputValidator.isNineToElevenChars(etPhone.getText().toString())) {
                    ToastUtils.show(R.string.ui_phone_num_error_tips);
                    break;
                }
                // The same string goes to both the API and the callback, so the callback sees
                // exactly the number that the request used.
                String phoneNum = etPhone.getText().toString();
                // Any running countdown is stopped before the new code request goes out.
                countdownView.stop();
                PostRequest codeRequest = new PostRequest(this);
                codeRequest.api(new ForgetPayPwd_GetCodeApi().setMobile(phoneNum));
                codeRequest.request(new ModifyPhoneNumCallback(this,this,phoneNum));
                break;

            //提交信息
            case R.id.btn_submit_new:
                if(!codeSent){
                    ToastUtils.show(R.string.ui_send_code_first_tips);
                    break;
                }

                // originalPhone is dereferenced here, so it must be non-null once codeSent is
                // true. The comparison is exact, so "12345" against " 12345" fails on the leading
                // space and shows the mismatch toast.
                if(!originalPhone.equals(etPhone.getText().toString())){
                    ToastUtils.show(R.string.ui_phone_num_mismatch_tips);
                    break;
                }

                if (!InputValidator.isSixCharsValid(etCode.getText().toString())) {
                    ToastUtils.show(R.string.ui_verification_code_error_tips);
                    break;
                }
                String code = etCode.getText().toString();
                PostRequest submitRequest = new PostRequest(this);
                // Only the code is placed in this request; the phone number is not sent with it.
                submitRequest.api(new ModifyPhoneApi().setCode(code));
                submitRequest.request(new ModifyPhoneNum2Callback(this,this));
                break;
            default:break;

        }
        // As in the other branches, break leaves only the switch, so this exit hook also runs
        // after each validation failure.
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Kept in a field so that removeCallbacks in onDestroy can match the same instance that was
     * posted.
     */
    public Runnable  navigateBackTask = new Runnable() {
        @Override
        public void run() {
            ActivityStack.getInstance().finishAllActivities(MainActivity.class, SettingActivity.class, AccountSecurityActivity.class);
        }
    };



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing any pending post of navigateBackTask from the shared handler keeps it from
        // running after this activity is destroyed.
        HandlerAction.HANDLER.removeCallbacks(navigateBackTask);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(ModifyPhoneNum2Activity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ModifyPhoneNum2Activity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ModifyPhoneNum2Activity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ModifyPhoneNum2Activity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ModifyPhoneNum2Activity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ModifyPhoneNum2Activity.class.getName());
        super.onStop();
    }


}
