/*
 * Asks for the password of a phone number handed over in the "phoneNumber" intent extra, then
 * sends a login request whose reply LoginPwdCallback handles. The request can also carry a
 * deep-link skip id kept in local storage. Static helpers show the contact dialog, show a list of
 * phone numbers and refetch init info, for code that holds this activity. Lifecycle overrides wrap
 * their super calls in instrumentation hooks.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.app.core.manager.ButtonStateBinder;
import app.callback.LoginContactDialogListener2;
import app.callback.LoginPwdCallback;
import app.callback.LoginPwdInitInfoCallback;
import app.ui.dialog.BottomShowPhoneDialog;
import app.ui.dialog.ConfirmDialog3;

import com.hjq.widget.view.RegexEditText;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.GetInitInfoApi;
import com.lorvonia.asiamusic.http.request.LoginApi;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;

@NBSInstrumented
public class LoginInputPwdActivity extends AppActivity {

    public ImageView backView;
    public TextView titleView;
    public TextView forgetPwdView;
    public Button loginButton;

    public RegexEditText passwordEdit;
    /**
     * Set only in initData from the "phoneNumber" extra; it stays null if the intent has no such
     * extra.
     */
    public String phoneNumber;
    /**
     * Read from local storage under "need_finish", not from an intent extra.
     */
    public boolean needFinish = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_input_pwd;
    }

    @Override
    public void initView() {
        backView = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.title);
        // The title text is set here in code rather than taken from the layout.
        titleView.setText("Asia Music");
        passwordEdit = findViewById(R.id.et_login_pwd);
        forgetPwdView = findViewById(R.id.tv_forget_password);
        loginButton = findViewById(R.id.btn_login);

        needFinish = AppUtils.getLocalBoolean(this, "need_finish", false);

        // Only the password field is registered with the button, since the phone number comes from
        // the intent.
        ButtonStateBinder.Builder builder = ButtonStateBinder.with(this);
        builder.views.add(passwordEdit);
        builder.target = loginButton;
        builder.build();
        setOnClickListener(forgetPwdView, loginButton, backView);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            phoneNumber = intent.getStringExtra("phoneNumber");
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_login:
                PostRequest request = new PostRequest(LoginInputPwdActivity.this);
                // The account is the phone number from the intent and the password goes through
                // AppUtils.md5. The skip id is the stored "deep_link_skip_id" when the
                // "deep_link_skip_id_up_login" flag is true, and an empty string otherwise.
                request.api(new LoginApi()
                        .setAccount(phoneNumber)
                        .setLogin_pwd(AppUtils.md5(passwordEdit.getText().toString()))
                        .setModel(Build.MODEL)
                        .setSys_version(Build.VERSION.RELEASE)
                        .setSkip_id(AppUtils.getLocalBoolean(this, "deep_link_skip_id_up_login", false) ? AppUtils.getLocalString(this, "deep_link_skip_id", "") : ""));
                request.request(new LoginPwdCallback(LoginInputPwdActivity.this, LoginInputPwdActivity.this));

                break;
            case R.id.tv_forget_password:
                // Passes the phone number on, so the reset screen works on the same account.
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                intent.putExtra("phoneNumber", phoneNumber);
                startActivity(intent);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Same dialog as on the main login screen, but LoginContactDialogListener2 handles the buttons
     * for this activity.
     */
    public static void showErrorDialog(LoginInputPwdActivity loginActivity, String msg) {
        final ConfirmDialog3 dialog = new ConfirmDialog3(loginActivity);
        dialog.setTitleRes(R.string.common_tip);
        dialog.titleView3.setText(msg);
        dialog.setPositiveText(R.string.contact_us);
        dialog.setNegativeText(R.string.common_cancel);
        dialog.listener = new LoginContactDialogListener2(loginActivity);
        dialog.show();
    }

    public static void showListDialog(LoginInputPwdActivity loginActivity, ArrayList<String> arrayList) {
        final BottomShowPhoneDialog dialog = new BottomShowPhoneDialog(loginActivity.getActivity());
        dialog.setPhones(arrayList);
        dialog.show();
    }

    /**
     * Init-info request whose reply goes to LoginPwdInitInfoCallback with this activity.
     */
    public static void loadInitInfo(LoginInputPwdActivity loginActivity) {
        PostRequest request = new PostRequest(loginActivity);
        request.api(new GetInitInfoApi()
                .setChannel_id("2")
                .setUnique_token(AppUtils.getUniqueToken(loginActivity)));
        request.request(new LoginPwdInitInfoCallback(loginActivity, loginActivity));
    }

    @Override
    public void onCreate(Bundle bundle) {
        // As on the main login screen, the lifecycle overrides bracket their super calls with
        // instrumentation hooks.
        NBSTraceEngine.startTracing(LoginInputPwdActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, LoginInputPwdActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(LoginInputPwdActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(LoginInputPwdActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(LoginInputPwdActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(LoginInputPwdActivity.class.getName());
        super.onStop();
    }
}
