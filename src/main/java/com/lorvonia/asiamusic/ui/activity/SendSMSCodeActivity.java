/*
 * Sends and checks an SMS code for the phone number passed in the intent, choosing a flow from the
 * "from" extra. "PhoneLoginActivity" selects registration: RegisterGetCodeApi returns a tump_token
 * that RegisterCheckCodeApi later sends with the code. Any other value selects the forgotten
 * withdrawal-password flow through ForgetPayPwd_GetCodeApi and ForgetPayPwd_CheckCodeApi. initData
 * fills the hints and requests a code at once, and tapping the countdown view requests another.
 * Submit checks the code locally and then hands the check response to a callback class; the static
 * helpers build dialogs and an init-info request for those callbacks.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.InitInfoCallback2;
import app.callback.SendSmsCodeCallback;
import app.callback.SendSmsDialogListener;
import app.callback.SetPasswordCallback;
import app.ui.dialog.BottomShowPhoneDialog;
import app.ui.dialog.CommonTipsDialog;
import app.ui.dialog.TipsDialog;
import app.util.validate.InputValidator;
import com.hjq.http.exception.ResultException;
import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.hjq.toast.ToastUtils;

import com.hjq.widget.view.CountdownView;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.http.request.ForgetPayPwd_CheckCodeApi;
import com.lorvonia.asiamusic.http.request.ForgetPayPwd_GetCodeApi;
import com.lorvonia.asiamusic.http.request.GetInitInfoApi;
import com.lorvonia.asiamusic.http.request.RegisterCheckCodeApi;
import com.lorvonia.asiamusic.http.request.RegisterGetCodeApi;
import com.lorvonia.asiamusic.http.response.RegisterBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import com.hjq.http.listener.HttpCallback;

@NBSInstrumented
public class SendSMSCodeActivity extends AppActivity {

    public ImageView backButton;
    public TextView titleText;
    public TextView hintText;
    public TextView activityHintText;
    public EditText codeInput;
    public Button submitButton;
    public CountdownView countdownView;

    /**
     * Set only by a successful registration code request; until then the registration check sends
     * null.
     */
    public String tumpToken;
    public String phoneNumber;
    /**
     * These two hold the number whose code request last succeeded in each flow; they are not read
     * in this class.
     */
    public String registerPhone;      //记录注册
    public String forgetPhone;
    public String fromPage;
    public boolean isWithdraw;        //是否是提现
    /**
     * hasActivity shows the promotion hint, and isMoney chooses between the money text and the
     * plain text.
     */
    public boolean hasActivity;
    public boolean isMoney;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_code;
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.iv_backIcon);
        titleText = findViewById(R.id.tv_toolbarText);
        // The toolbar title is fixed text, not a string resource.
        titleText.setText("Asia Music");
        hintText = findViewById(R.id.tv_hintText);
        activityHintText = findViewById(R.id.activityHintText);
        codeInput = findViewById(R.id.inputCode);
        submitButton = findViewById(R.id.submitButton);
        countdownView = findViewById(R.id.countdownView);


        // Back, resend and submit taps all go to onClick.
        setOnClickListener(backButton, countdownView, submitButton);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without an intent, no hint is filled and no code is requested.
        if (intent != null) {
            fromPage = intent.getStringExtra("from");
            phoneNumber = intent.getStringExtra("phoneNumber");
            isWithdraw = intent.getBooleanExtra("is_withdraw", false);
            hintText.setText(String.format(getString(R.string.getCodeHint), phoneNumber));

            isMoney = intent.getBooleanExtra("isMoney", false);
            hasActivity = intent.getBooleanExtra("hasActivity", false);
            if (hasActivity) {
                activityHintText.setVisibility(View.VISIBLE);

                if (isMoney) {
                    // The amount comes from the locally stored "free_ticket_payout_money" string,
                    // is formatted by AppUtils.formatMoney and is inserted into moneyActivity1.
                    double randomMoney = Double.parseDouble(AppUtils.getLocalString(getActivity(), "free_ticket_payout_money", ""));
                    String moneyString = AppUtils.formatMoney(randomMoney, false);
                    activityHintText.setText(String.format(getString(R.string.moneyActivity1), moneyString));
                } else {
                    activityHintText.setText(getString(R.string.moneyActivity3));
                }
            } else {
                activityHintText.setVisibility(View.GONE);
            }

            // Only the exact page name selects registration; null or any other value selects the
            // password flow.
            if ("PhoneLoginActivity".equals(fromPage)) {
                requestRegisterCode(phoneNumber);
            } else {
                requestForgetPayCode(phoneNumber);
            }
        }
    }

    /**
     * ====================忘记提现密码===================
     */
    public final void requestForgetPayCode(String num) {                                 //num 手机号码
        // The countdown is stopped before the request and restarted only on success, so a failed
        // request leaves it stopped and the view tappable for a resend.
        countdownView.stop();
        PostRequest getCodeRequest = new PostRequest(SendSMSCodeActivity.this);
        getCodeRequest.api(new ForgetPayPwd_GetCodeApi()
                .setMobile(num));
        // Success reads no response data; it only records the number, starts the countdown and
        // shows a toast.
        getCodeRequest.request(new HttpCallback(this) {
            @Override
            public void onSucceed(Object result) {
                forgetPhone = num;
                countdownView.start();
                ToastUtils.show(R.string.getCodeToast);
            }
        });
    }

    /**
     * ====================用户注册===================
     */
    public final void requestRegisterCode(String num) {
        countdownView.stop();
        PostRequest getCodeRequest = new PostRequest(SendSMSCodeActivity.this);
        getCodeRequest.api(new RegisterGetCodeApi()
                .setMobile(num));
        getCodeRequest.request(new HttpCallback<HttpData<RegisterBean>>(this) {
            @Override
            public void onFail(Exception e) {
                // 进行本地异常捕捉
                if (e instanceof ResultException) {
                    // A ResultException carries the server's HttpData. Code 2027 shows the tips
                    // dialog with the server message, 2012 or 2029 show the info dialog, and
                    // anything else, including a failure while inspecting the data, falls back to
                    // the default failure handling.
                    try {
                        ResultException exception = (ResultException) e;
                        HttpData data = (HttpData) exception.getData();
                        if (data != null && ResultCode.CODE_2027.equals(data.getCode())) {
                            showTipsDialog(SendSMSCodeActivity.this, data.getMsg());
                        } else if (data != null && (ResultCode.CODE_2012.equals(data.getCode())
                                || ResultCode.CODE_2029.equals(data.getCode()))) {
                            showInfoDialog(SendSMSCodeActivity.this);
                        } else {
                            super.onFail(e);
                        }
                    } catch (Exception handleException) {
                        handleException.printStackTrace();
                        super.onFail(e);
                    }
                } else {
                    super.onFail(e);
                }
            }

            @Override
            public void onSucceed(HttpData<RegisterBean> result) {
                HttpData data = (HttpData) result;
                registerPhone = num;
                // The token identifies this code request and must be sent back by the submit step.
                tumpToken = ((RegisterBean) data.getData()).getTump_token();
                countdownView.start();
                ToastUtils.show(R.string.getCodeToast);
            }
        });
    }

    /**
     * 注册提示框
     *
     * @param message 信息
     */
    public static void showTipsDialog(SendSMSCodeActivity activity, String message) {
        // Fills the title, message and both button labels before showing; button handling is left
        // to SendSmsDialogListener.
        TipsDialog dialog = new TipsDialog(activity);
        dialog.titleView.setText(activity.getString(R.string.common_title_tips));
        dialog.contentView.setText(message);
        dialog.cancelButton.setText(activity.getString(R.string.common_cancel));
        dialog.confirmButton.setText(activity.getString(R.string.common_confirm));
        dialog.listener = new SendSmsDialogListener(activity);
        dialog.show();
    }

    /**
     * 注册提示框
     */
    public static void showInfoDialog(SendSMSCodeActivity activity) {
        CommonTipsDialog dialog = new CommonTipsDialog(activity);
        dialog.titleView.setText(activity.getString(R.string.phoneLogin_cancelTitle));
        dialog.show();
    }

    /**
     * 手机号列表弹框
     */
    public static void showAgreementDialog(SendSMSCodeActivity activity, ArrayList phoneNumbers) {
        // Built on getActivity() and filled with the given raw list of numbers.
        BottomShowPhoneDialog dialog = new BottomShowPhoneDialog(activity.getActivity());
        dialog.setPhones(phoneNumbers);
        dialog.show();
    }

    /**
     * 获取初始化信息
     */
    public static void fetchInitInfo(SendSMSCodeActivity activity) {
        // Sends the fixed channel id "2" with this device's unique token, and InitInfoCallback2
        // handles the response.
        PostRequest request = new PostRequest(activity);
        request.api(new GetInitInfoApi()
                .setChannel_id("2")
                .setUnique_token(AppUtils.getUniqueToken(activity)));

        request.request(new InitInfoCallback2(activity, activity));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backIcon:
                finish();
                break;
            //重新获取验证码
            case R.id.countdownView:
                // Resend uses the same page check as initData, so both always call the same flow.
                if ("PhoneLoginActivity".equals(fromPage)) {
                    requestRegisterCode(phoneNumber);
                } else {
                    requestForgetPayCode(phoneNumber);
                }
                break;
            //提交
            case R.id.submitButton:
                //判断验证码
                if (!InputValidator.isSixCharsValid(codeInput.getText().toString())) {
                    ToastUtils.show(R.string.getCodeHintToast);
                } else if ("PhoneLoginActivity".equals(fromPage)) {
                    //注册版验证
                    String verifyCode = codeInput.getText().toString();
                    PostRequest checkCodeRequest = new PostRequest(SendSMSCodeActivity.this);
                    // The registration check pairs the stored tump_token with the typed code, and
                    // SendSmsCodeCallback handles the result.
                    checkCodeRequest.api(new RegisterCheckCodeApi()
                            .setTump_token(tumpToken)
                            .setCaptcha(verifyCode));
                    checkCodeRequest.request(new SendSmsCodeCallback(this, this));
                } else {
                    //忘记提现密码版
                    String code = codeInput.getText().toString();
                    PostRequest checkCodeRequest = new PostRequest(SendSMSCodeActivity.this);
                    // The password flow sends only the code, with no phone number or token.
                    checkCodeRequest.api(new ForgetPayPwd_CheckCodeApi()
                            .setCode(code));
                    checkCodeRequest.request(new SetPasswordCallback(this, this));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override wraps the super call with networkbench agent calls that use this
        // class name.
        NBSTraceEngine.startTracing(SendSMSCodeActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SendSMSCodeActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SendSMSCodeActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SendSMSCodeActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SendSMSCodeActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SendSMSCodeActivity.class.getName());
        super.onStop();
    }
}
