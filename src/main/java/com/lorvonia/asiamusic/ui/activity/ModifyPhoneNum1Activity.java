/*
 * Runs a two-step code check on the account's current phone number: the user requests a code, then
 * submits it. initView shows the stored "phone" user value next to a label, links the code field
 * to the submit button through a ButtonStateBinder, and sends clicks on the countdown view and the
 * button to onClick. onClick either sends a get-code request or, after a local six-character check
 * on the entered code, a check-code request. ModifyPhoneNum1Callback and
 * ModifyPhoneNum1NextCallback handle the replies. The lifecycle overrides wrap each superclass
 * call in NBS instrumentation hooks.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.hjq.toast.ToastUtils;

import app.aop.SingleClick;
import com.app.core.manager.ButtonStateBinder;
import app.callback.ModifyPhoneNum1Callback;
import app.callback.ModifyPhoneNum1NextCallback;
import app.util.validate.InputValidator;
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

/**
 *    desc   : 验证原手机号码
 */
@NBSInstrumented
public class ModifyPhoneNum1Activity extends AppActivity {

    public TextView tvPhone;
    public EditText etCode;
    public CountdownView countdownView;
    public Button btnSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone_1;
    }

    @Override
    public void initView() {
        etCode = findViewById(R.id.et_code);
        countdownView = findViewById(R.id.cv_countdown);
        btnSubmit = findViewById(R.id.btn_submit);
        tvPhone = findViewById(R.id.tv_phone);

        // The label and the stored value under key "phone" are joined with a single space, so the
        // line reads as the label followed by the number.
        tvPhone.setText(getString(R.string.ui_original_phone_num)+" "+ AppUtils.getUserString(getApplicationContext(),"phone") );
        // The builder's fields are filled in before build(), so the binder is created with etCode
        // as its watched view and btnSubmit as its target.
        ButtonStateBinder.Builder builder = ButtonStateBinder.with(this);
        builder.views.add(etCode);
        builder.target = btnSubmit;
        builder.build();

        // Both views share this activity's onClick, and their view ids select the branch.
        setOnClickListener(countdownView,btnSubmit);
    }

    @Override
    public void initData() {
    }


    @SingleClick
    @Override
    public void onClick(View v) {
        // The enter and exit hooks bracket the switch. Every branch ends with break rather than
        // return, so onClickEventExit is still reached when a branch stops early after an error
        // toast.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            //获取验证码
            case R.id.cv_countdown:
                PostRequest codeRequest = new PostRequest(this);
                codeRequest.api(new ForgetPayPwd_GetCodeApi().setMobile(null));
                codeRequest.request(new ModifyPhoneNum1Callback(this,this));
                break;

            //提交验证码
            case R.id.btn_submit:
                // The code is checked on the device first; if the check fails, only a toast is
                // shown and no request is built.
                if (!InputValidator.isSixCharsValid(etCode.getText().toString())) {
                    ToastUtils.show(R.string.ui_verification_code_error_tips);
                    break;
                }
                PostRequest checkRequest = new PostRequest(this);
                checkRequest.api(new ForgetPayPwd_CheckCodeApi().setCode(etCode.getText().toString()));
                checkRequest.request(new ModifyPhoneNum1NextCallback(this,this));
                 break;
            default:break;

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and ends after it, so the superclass's creation
        // work falls inside the measured span.
        NBSTraceEngine.startTracing(ModifyPhoneNum1Activity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ModifyPhoneNum1Activity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ModifyPhoneNum1Activity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ModifyPhoneNum1Activity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The start is reported before super.onStart and the end hook runs after it, while onStop
        // reports the stop before super.onStop and has no end hook.
        NBSApplicationStateMonitor.getInstance().activityStarted(ModifyPhoneNum1Activity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ModifyPhoneNum1Activity.class.getName());
        super.onStop();
    }

}
