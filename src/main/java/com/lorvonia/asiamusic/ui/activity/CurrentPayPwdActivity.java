/*
 * Screen that asks for the current payment password before a new one is set, with a link to the
 * forgot-password screen. initView looks up the views, ties the confirm button to the password
 * field through ButtonStateBinder and limits typing to digits. onClick checks the text, hides the
 * keyboard and calls checkCurrentPayPwd, which posts the value and leaves the outcome to
 * CurrentPayPwdCallback. The lifecycle overrides only wrap the superclass calls with NetworkBench
 * tracing.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Intent;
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
import app.callback.CurrentPayPwdCallback;
import app.util.validate.InputValidator;

import com.hjq.widget.view.RegexEditText;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.CheckCurrentPayPwdApi;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class CurrentPayPwdActivity extends AppActivity {
    public TextView forgetPwdText;
    public ImageView backIcon;
    public TextView titleText;
    public RegexEditText passwordEdit;
    public Button confirmButton;
    @Override
    public int getLayoutId() {
        return R.layout.activity_current_pay_pwd;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setWindowEnable(false);
        backIcon = findViewById(R.id.iv_top_bar_back);
        titleText = findViewById(R.id.tv_top_bar_title);
        titleText.setText(getString(R.string.set_pay_pwd));
        passwordEdit = findViewById(R.id.et_current_password);
        forgetPwdText = findViewById(R.id.tv_current_forget_pwd);
        confirmButton = findViewById(R.id.btn_current_next);
        ButtonStateBinder.Builder builder = ButtonStateBinder.with(this);
        // The password field is the only view registered with the binder before build, and
        // confirmButton is its target.
        builder.views.add(passwordEdit);
        builder.target = confirmButton;
        builder.build();
        forgetPwdText.setText(getString(R.string.input_old_pay_pwd_tip));
        // The regex admits zero to six digits, so letters and a seventh digit cannot be typed. The
        // submit check in onClick is still needed, because the regex also accepts shorter values
        // such as 12345.
        passwordEdit.setInputRegex("[0-9]{0,6}");
        // One listener serves all three views, and onClick tells them apart by view id.
        setOnClickListener(forgetPwdText, confirmButton, backIcon);
    }

    @Override
    public void onClick(View v) {
        // Every case ends in break rather than return, so onClickEventExit at the bottom runs on
        // each path and pairs with this enter call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_current_forget_pwd:
                startActivity(new Intent(this, ForgetPayPwdActivity.class));
                break;
            case R.id.btn_current_next:
                // When the entry is rejected, a toast is shown and break skips both hiding the
                // keyboard and sending the request.
                if (!InputValidator.isExactlySixChars(passwordEdit.getText().toString())) {
                    ToastUtils.show( R.string.input_pwd_tip);
                    break;
                }
                AppUtils.hideKeyboard(passwordEdit);
                checkCurrentPayPwd();
                break;
            case R.id.iv_top_bar_back:
                finish();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    // 检验当前支付密码
    private void checkCurrentPayPwd() {
        // The text is read again at call time and passed through AppUtils.md5 before it is set as
        // old_pwd on the request.
        String old_pwd = passwordEdit.getText().toString();
        PostRequest request=new PostRequest(this);
        request.api(new CheckCurrentPayPwdApi()
                .setOld_pwd(AppUtils.md5(old_pwd)));
        request.request(new CurrentPayPwdCallback(this, this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the traced span includes the superclass setup,
        // and the end marker follows it.
        NBSTraceEngine.startTracing(CurrentPayPwdActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, CurrentPayPwdActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CurrentPayPwdActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CurrentPayPwdActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(CurrentPayPwdActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Unlike the other hooks, onStop reports before the superclass call and records no end
        // marker.
        NBSApplicationStateMonitor.getInstance().activityStopped(CurrentPayPwdActivity.class.getName());
        super.onStop();
    }

}
