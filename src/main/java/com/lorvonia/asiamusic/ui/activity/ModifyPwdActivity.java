/*
 * Sets a new password in one of three modes, chosen by the launch intent: a pay password, a
 * login-password change, or a login-password reset that carries a token. Each static starter puts
 * a single extra, and initData reads both extras, so the one not supplied takes its default
 * (pwdToken null, fromPayPwd false). onClick checks the new password's length and that both fields
 * match, hashes it with AppUtils.md5, and sends ModifyPayPwdApi, ModifyLoginPwdApi or
 * ForgetLoginPwd_UpdatePwdApi with the matching callback. showMessage is a static helper that
 * shows a done dialog and schedules NavigateToMainTask one second later.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Context;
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
import app.callback.LogoutCallback;
import app.callback.ModifyPwdCallback;
import app.callback.ModifyPwdCallback2;
import app.callback.NavigateToMainTask;
import app.ui.dialog.ToastDialog;
import app.util.validate.InputValidator;
import com.hjq.widget.view.RegexEditText;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.ForgetLoginPwd_UpdatePwdApi;
import com.lorvonia.asiamusic.http.request.ModifyLoginPwdApi;
import com.lorvonia.asiamusic.http.request.ModifyPayPwdApi;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 *    des   : 修改密码
 */
@NBSInstrumented
public class ModifyPwdActivity extends AppActivity {

    public RegexEditText etNewPwd,etConfirmPwd;
    public Button btnConfirm;
    public ImageView ivBack;
    public TextView tvTitle;

    /**
     * True only when the "from" extra is true. It selects the pay-password hints and input
     * patterns in initData and the pay branch in onClick.
     */
    public boolean fromPayPwd;

    /**
     * Static and takes the activity explicitly, so callers outside the instance can use it.
     * NavigateToMainTask is posted to run 1000 ms, that is one second, after the dialog is shown.
     */
    public static void showMessage(ModifyPwdActivity activity, String result) {
        ToastDialog dialog = new ToastDialog(activity);
        dialog.iconView.setImageResource(R.drawable.done_ic);
        dialog.messageView.setText(result);
        dialog.show();
        activity.postDelayed(new NavigateToMainTask(activity), 1000);
    }

    /**
     * Null means no reset token arrived; onClick uses this to choose between the change request
     * and the reset request for the login password.
     */
    public String pwdToken = null;

    /**
     * Sets only "pwd_token", so fromPayPwd stays false and the login reset path with this token is
     * used.
     */
    public static void startWithToken(Context context,String token){
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        intent.putExtra("pwd_token",token);
        context.startActivity(intent);
    }

    /**
     * Sets only "from": true selects the pay path, and false gives the login change path with a
     * null token.
     */
    public static void startWithFromFlag(Context context,boolean fromFlag){
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        intent.putExtra("from",fromFlag);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Uses views assigned in initView, so initView must already have run when this is called.
        // The extra keys must match those written by the two starters.
        if(getIntent() != null){
            pwdToken = getIntent().getStringExtra("pwd_token");
            fromPayPwd = getIntent().getBooleanExtra("from",false);
            if(fromPayPwd){
                setTitle(getString(R.string.ui_modify_pay_pwd));
                etNewPwd.setHint(getString(R.string.ui_new_pay_pwd));
                etConfirmPwd.setHint(getString(R.string.ui_confirm_pay_pwd));

                // Both fields accept up to six digits: "123456" matches, while "1234567" and "12a"
                // do not. The empty string also matches, so the field can be cleared.
                etNewPwd.setInputRegex("[0-9]{0,6}");
                etConfirmPwd.setInputRegex("[0-9]{0,6}");
            }


        }
    }

    @Override
    public void initView() {
        setWindowEnable(false);
        etNewPwd = findViewById(R.id.et_new_pwd);
        etConfirmPwd = findViewById(R.id.et_confirm_pwd);
        btnConfirm = findViewById(R.id.btn_confirm);

        ivBack = findViewById(R.id.ll_back);
        tvTitle = findViewById(R.id.tv_title);

        // The login title is set here unconditionally; in pay mode initData then calls setTitle
        // and swaps the hints.
        tvTitle.setText(R.string.ui_modify_login_pwd);

        ButtonStateBinder.Builder builder = ButtonStateBinder.with(this);
        builder.views.add(etNewPwd);
        builder.views.add(etConfirmPwd);
        builder.target = btnConfirm;
        builder.build();
        // ivBack is found by the id ll_back, which is the id the back case in onClick switches on.
        setOnClickListener(btnConfirm,ivBack);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // There is no default branch, so any other id goes straight to the exit hook and nothing
        // else happens.
        switch (v.getId()){
            //返回
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_confirm:
                String newPwd = etNewPwd.getText().toString();
                String confirmPwd = etConfirmPwd.getText().toString();
                // In pay mode the length check runs before the match check, so a wrong-length
                // entry gets the digits toast even when the two fields also differ.
                if(fromPayPwd){
                   if(!InputValidator.isExactlySixChars(newPwd)){
                       ToastUtils.show(R.string.pay_pwd_for_digits_tips);
                       break;
                   }
                   if(!newPwd.equals(confirmPwd)){
                       ToastUtils.show(R.string.pay_pwd_tips);
                       break;
                   }
                   //重置支付密码
                   PostRequest payRequest = new PostRequest(this);
                   // Only the result of AppUtils.md5(newPwd) goes into the request, not the field text
                   // itself.
                   payRequest.api(new ModifyPayPwdApi()
                                .setPay_pwd(AppUtils.md5(newPwd)));
                   payRequest.request(new ModifyPwdCallback(this,this));
                }else {
                    // Login mode applies its own length rule but reuses the pay-password mismatch
                    // message when the fields differ.
                    if (!InputValidator.isAtLeastSixChars(newPwd)){
                        ToastUtils.show(R.string.login_pwd_tips);
                        break;
                    }
                    if(!newPwd.equals(confirmPwd)){
                        ToastUtils.show(R.string.pay_pwd_tips);
                        break;
                    }
                    // With a null token, a change request is sent and LogoutCallback handles the
                    // reply. With a token, a reset request carrying pwd_token is sent and
                    // ModifyPwdCallback2 handles the reply. Both requests carry only the md5
                    // result of the new password.
                    if(pwdToken == null){
                        PostRequest loginRequest = new PostRequest(this);
                        loginRequest.api(new ModifyLoginPwdApi().setLogin_pwd(AppUtils.md5(newPwd)));
                        loginRequest.request(new LogoutCallback(this,this));
                    }else {
                        PostRequest updateRequest = new PostRequest(this);
                        updateRequest.api(new ForgetLoginPwd_UpdatePwdApi()
                                .setPwd_token(pwdToken)
                                .setLogin_pwd(AppUtils.md5(newPwd)));
                        updateRequest.request(new ModifyPwdCallback2(this,this));
                    }
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing brackets super.onCreate, so the superclass's creation work is included in the
        // span.
        NBSTraceEngine.startTracing(ModifyPwdActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ModifyPwdActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ModifyPwdActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ModifyPwdActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ModifyPwdActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported before super.onStop and there is no end hook, unlike onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(ModifyPwdActivity.class.getName());
        super.onStop();
    }
}
