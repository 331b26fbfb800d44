/*
 * Drives a login screen that accepts a phone number or signs in through Facebook or TikTok, and
 * passes each attempt to the backend. initView binds the views and registers the Facebook login
 * callback, and initData creates the TikTok client and picks how the free-ticket banner is shown
 * from locally stored values. A typed number is padded, gated behind the user agreement, and sent
 * to checkMobile, whose response code picks the SMS-code screen, the password screen, a hotline
 * dialog or a confirm dialog. Both social paths end in loginByThird, which stores the token and
 * user info and opens RegisterSuccessActivity or MainActivity. The lifecycle overrides wrap their
 * base calls with NBS agent instrumentation.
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

import androidx.annotation.Nullable;

import app.manager.ActivityStack;
import app.report.ReportFlags;
import app.callback.PhoneLoginDialogCallback;
import app.callback.PhoneLoginDialogListener;
import app.callback.PhoneLoginFacebookCallback;
import app.callback.PhoneLoginInitCallback;
import app.callback.PhoneLoginPromotionCallback;
import app.ui.dialog.AgreementCallback;
import app.ui.dialog.AgreementDialog;
import app.ui.dialog.BottomShowPhoneDialog;
import app.ui.dialog.ConfirmDialog3;
import app.ui.dialog.HotLineDialog;

import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.google.gson.Gson;
import com.hjq.http.exception.ResultException;
import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.hjq.toast.ToastUtils;

import com.facebook.login.LoginManager;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.http.request.CheckMobileApi;
import com.lorvonia.asiamusic.http.request.GetActivityDialogApi;
import com.lorvonia.asiamusic.http.request.GetInitInfoApi;
import com.lorvonia.asiamusic.http.request.LoginByThirdApi;
import com.lorvonia.asiamusic.http.response.LoginBean;
import com.lorvonia.asiamusic.http.response.PromotionInfoBean;
import com.lorvonia.asiamusic.tiktokapi.TikTokEntryActivity;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.Arrays;
import com.hjq.http.EasyConfig;
import com.hjq.http.listener.HttpCallback;
import com.bytedance.sdk.open.tiktok.authorize.model.Authorization;
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory;

/**
 * Implements TikTokEntryActivity.TikTokCallback so that, once registered in onResume, TikTok
 * authorization results arrive at onTikTokSuccess, onTikTokFailure or onTikTokCancel.
 */
@NBSInstrumented
public class PhoneLoginActivity extends AppActivity implements TikTokEntryActivity.TikTokCallback {

    public static final String TAG = PhoneLoginActivity.class.getSimpleName();

    // 手机账号
    public EditText phoneInput;
    // 登录按钮
    public Button loginButton;
    //返回
    public ImageView backButton;
    //标题
    public TextView titleView;

    public ImageView facebookButton;

    /**
     * Shown only when a stored payout amount parses above zero; otherwise it is hidden and
     * freeTicketHintView is shown.
     */
    public TextView freeTicketMoneyView;
    public TextView freeTicketHintView;
    /**
     * Set in initData: true when a free-ticket number or payout amount is stored locally. It is
     * forwarded to SendSMSCodeActivity.
     */
    public boolean isMoney;
    /**
     * Only set to true in initData's stored-ticket branch. Together with fromWebView it makes
     * checkMobile show the hotline dialog instead of opening the password screen.
     */
    public boolean hasActivity;
    /**
     * Sent as the serial number in loginByThird; it stays null unless initData finds stored ticket
     * values.
     */
    public String ticketNumber;
    public String payoutMoney;

    //fb回调
    public CallbackManager callbackManager;

    /**
     * Read from the "isFormWebView" intent extra in initData.
     */
    public boolean fromWebView = false;

    public Authorization.Request authRequest;
    /**
     * Created in initData, which must run before a TikTok click uses it.
     */
    public TikTokOpenApi authClient;
    /**
     * Holds the padded number from the last login click; checkMobile's success and failure
     * callbacks read this field, not their parameter.
     */
    public String phoneNumber;
    /**
     * Loaded from the "need_finish" local flag. When true, this screen finishes after checkMobile
     * routes to the password or hotline path and after a third-party login, and loginByThird
     * clears the flag.
     */
    public boolean needFinish;
    public ImageView tiktokButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.iv_phone_login_back);
        titleView = findViewById(R.id.tv_title);
        titleView.setText("Asia Music");
        phoneInput = findViewById(R.id.et_phone_number);
        loginButton = findViewById(R.id.bt_login_send_code);
        facebookButton = findViewById(R.id.iv_fb);
        tiktokButton = findViewById(R.id.iv_tiktok);
        freeTicketMoneyView = findViewById(R.id.tv_free_ticket);
        freeTicketHintView = findViewById(R.id.tv_get_free_ticket_hint);
        setOnClickListener(backButton, loginButton, facebookButton, tiktokButton);

        needFinish = AppUtils.getLocalBoolean(this, "need_finish", false);
        // This manager must receive onActivityResult calls for the callback registered below to
        // fire.
        callbackManager = new CallbackManagerImpl();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback() {
            @Override
            public void onError(FacebookException error) {
                // The cancel toast is shown for every error, before the logout check below.
                ToastUtils.show(R.string.login_cancel);
                try {
                    // LoginManager.getInstance().logOut() is called only for FacebookAuthorizationException errors and only when AccessToken.getCurrentAccessToken() is
                    // non-null. Anything thrown here is caught so the callback still returns.
                    if (error instanceof FacebookAuthorizationException) {
                        if (AccessToken.getCurrentAccessToken() != null) {
                            LoginManager.getInstance().logOut();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Object result) {
                // The result is assumed to be a com.facebook.login.LoginResult; any other type throws
                // ClassCastException here.
                com.facebook.login.LoginResult loginResult = (com.facebook.login.LoginResult) result;
                // The current profile can be null right after login; the id and name are then
                // fetched with a Graph "me" request whose callback gets the same access token.
                Profile profile = Profile.getCurrentProfile();
                if (profile == null) {
                    // 再次请求用户信息
                    AccessToken accessToken = loginResult.accessToken;
                    GraphRequest.newMeRequest(accessToken, new PhoneLoginFacebookCallback(PhoneLoginActivity.this, accessToken)).executeAsync();
                } else {
                    // 已经获取个人资料
                    String memId = "";
                    String memEmail = "";
                    String url = "";
                    try {
                        // A 1000x1000 picture URI is requested; if building it throws, url stays
                        // empty and login still goes ahead.
                        url = profile.getProfilePictureUri(1000, 1000).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    memId = profile.getId();
                    memEmail = profile.getName();
                    // The profile's display name goes in as memEmail, which loginByThird sends as
                    // the username. Type "1" marks this path; the TikTok path sends "3".
                    loginByThird(memId, memEmail, loginResult.accessToken.getToken(), url, "1");
                }

            }

            @Override
            public void onCancel() {
                ToastUtils.show(R.string.common_cancel);
            }
        });
    }

    /**
     * Expects initView to have run first, since it writes to the free-ticket views.
     */
    @Override
    public void initData() {
        //tiktok初始化
        authClient = TikTokOpenApiFactory.create(this);
        //从webview from
        fromWebView = getIntent().getBooleanExtra("isFormWebView", false);

        // The banner logic runs only when the stored init value "ip_switch" is "1"; otherwise the
        // views keep their layout visibility and isMoney and hasActivity stay false.
        if ("1".equals(AppUtils.getInitInfo(this, "ip_switch"))) {
            // With neither a stored ticket number nor a payout amount, the hint is shown and
            // promotion info is requested; PhoneLoginPromotionCallback handles the reply.
            if (TextUtils.isEmpty(AppUtils.getLocalString(getActivity(), "register_free_ticket_number", "")) && TextUtils.isEmpty(AppUtils.getLocalString(getActivity(), "free_ticket_payout_money", ""))) {
                isMoney = false;
                freeTicketMoneyView.setVisibility(View.GONE);
                freeTicketHintView.setVisibility(View.VISIBLE);

                // 获取活动信息
                PostRequest httpRequest = new PostRequest(this);
                httpRequest.api(new GetActivityDialogApi());
                httpRequest.request(new PhoneLoginPromotionCallback(this, this));
            } else {
                // At least one of the two stored values is present, so what is shown depends on
                // the payout amount.
                isMoney = true;

                PromotionInfoBean mPromotionInfoBean = NBSGsonInstrumentation.fromJson(new Gson(), AppUtils.getLocalString(getActivity(), "RegisterActivityBean", ""), PromotionInfoBean.class);
                hasActivity = true;
                ticketNumber = AppUtils.getLocalString(getActivity(), "register_free_ticket_number", "");
                payoutMoney = AppUtils.getLocalString(getActivity(), "free_ticket_payout_money", "");
                // Example: payoutMoney "5" parses to 5.0, which is above zero, so the money view
                // shows home_get_free_ticket_tip filled with AppUtils.formatMoney(5.0, false). "0"
                // or an empty string falls back to the hint.
                if (!TextUtils.isEmpty(payoutMoney)) {
                    double money = Double.parseDouble(payoutMoney);
                    if (money > 0) {
                        freeTicketMoneyView.setVisibility(View.VISIBLE);
                        freeTicketMoneyView.setText(String.format(getString(R.string.home_get_free_ticket_tip), AppUtils.formatMoney(money, false)));
                        freeTicketHintView.setVisibility(View.GONE);
                    } else {
                        freeTicketMoneyView.setVisibility(View.GONE);
                        freeTicketHintView.setVisibility(View.VISIBLE);
                    }
                } else {
                    freeTicketMoneyView.setVisibility(View.GONE);
                    freeTicketHintView.setVisibility(View.VISIBLE);
                }
            }

        }

    }


    /**
     * Requests init info with channel id "2" and this device's unique token;
     * PhoneLoginInitCallback handles the reply.
     */
    public static void fetchInitInfo(PhoneLoginActivity act) {
        PostRequest httpRequest = new PostRequest(act);
        httpRequest.api(new GetInitInfoApi().setChannel_id("2").setUnique_token(AppUtils.getUniqueToken(act)));
        httpRequest.request(new PhoneLoginInitCallback(act, act));
    }

    /**
     * Static entry point that forwards to loginByThird on the given activity, with the arguments
     * in the same order.
     */
    public static void callLoginByThird(PhoneLoginActivity phoneLoginActivity, String id, String memEmail, String userAccessToken, String pic, String type) {
        phoneLoginActivity.loginByThird(id, memEmail, userAccessToken, pic, type);
    }


    /**
     * Used by loginByThird on CODE_2027. The server message becomes the body, the buttons read
     * home_get_sms_code and common_cancel, and PhoneLoginDialogListener handles them.
     */
    public static void showErrorDialog(PhoneLoginActivity thridPartyLoginActivity, String s) {
        ConfirmDialog3 dialog3 = new ConfirmDialog3(thridPartyLoginActivity);
        dialog3.setTitleRes(R.string.login_tips);
        dialog3.titleView3.setText(s);
        dialog3.setPositiveText(R.string.home_get_sms_code);
        dialog3.setNegativeText(R.string.common_cancel);

        dialog3.listener = new PhoneLoginDialogListener(thridPartyLoginActivity);
        dialog3.show();
    }


    /**
     * Used by checkMobile on CODE_2027. The layout matches showErrorDialog, but the negative
     * button reads contact_email_hint and PhoneLoginDialogCallback handles the buttons.
     */
    public static void showConfirmDialog(PhoneLoginActivity phoneLoginActivity, String s) {
        ConfirmDialog3 dialog3 = new ConfirmDialog3(phoneLoginActivity);
        dialog3.setTitleRes(R.string.login_tips);
        dialog3.titleView3.setText(s);
        dialog3.setPositiveText(R.string.home_get_sms_code);
        dialog3.setNegativeText(R.string.contact_email_hint);

        dialog3.listener = new PhoneLoginDialogCallback(phoneLoginActivity);
        dialog3.show();
    }

    /**
     * Shows the given phone strings in a bottom dialog; the list is passed through as a raw
     * ArrayList.
     */
    public static void showListDialog(PhoneLoginActivity phoneLoginActivity, ArrayList phone_str) {
        BottomShowPhoneDialog dialog = new BottomShowPhoneDialog(phoneLoginActivity.getActivity());
        dialog.setPhones(phone_str);
        dialog.show();
    }


    /**
     * Asks the backend whether the number may proceed. Success opens SendSMSCodeActivity, and
     * onFail picks the next step from the error code.
     */
    public final void checkMobile(String number) {
        PostRequest httpRequest = new PostRequest(this);
        httpRequest.api(new CheckMobileApi().setMobile(number));
        httpRequest.request(new HttpCallback<HttpData<Void>>(this) {
            @Override
            public void onSucceed(HttpData<Void> response) {
                // The extras carry the phoneNumber field, isMoney and hasActivity, so onClick sets
                // the field before calling this method.
                Intent intent = new Intent(PhoneLoginActivity.this, SendSMSCodeActivity.class);
                intent.putExtra("from", "PhoneLoginActivity");
                intent.putExtra("phoneNumber", phoneNumber);
                intent.putExtra("isMoney", isMoney);
                intent.putExtra("hasActivity", hasActivity);
                startActivity(intent);
            }

            @Override
            public void onFail(Exception e) {
                // Only a ResultException carries an HttpData payload; every other failure goes to
                // the default handler.
                if (e instanceof ResultException) {
                    try {
                        @SuppressWarnings("unchecked")
                        HttpData<String> data = (HttpData<String>) ((ResultException) e).getData();
                        if (data != null && ResultCode.CODE_2027.equals(data.getCode())) {
                            showConfirmDialog(PhoneLoginActivity.this, data.getMsg());

                        } else if (data != null && ResultCode.CODE_2012.equals(data.getCode()) || ResultCode.CODE_2029.equals(data.getCode())) {
                            if (hasActivity && fromWebView) {
                                HotLineDialog dialog = new HotLineDialog(PhoneLoginActivity.this);
                                dialog.firstText.setText("");
                                dialog.secondText.setText(getString(R.string.activity_customer_service));
                                dialog.cancelView.setText(getString(R.string.cart_confirm_title));
                                dialog.show();
                            } else {
                                Intent intent = new Intent(PhoneLoginActivity.this, LoginInputPwdActivity.class);
                                intent.putExtra("phoneNumber", phoneNumber);
                                startActivity(intent);
                            }
                            // Finishing applies after either branch above, not after the confirm
                            // dialog or the default failure path.
                            if (needFinish) {
                                finish();
                            }
                        } else {
                            super.onFail(e);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        super.onFail(e);
                    }

                } else {
                    super.onFail(e);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every exit from onClick must call onClickEventExit to pair with this enter call, which
        // is why the empty-input return calls it too.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The agreement flag is read once per click. Without it, each action is deferred to
        // AgreementDialog's onAgree, and onDisagree does nothing.
        boolean agree = AppUtils.getLocalBoolean(getContext(), "user_agreement", false);
        switch (view.getId()) {
            case R.id.iv_phone_login_back:
                onBackPressed();
                break;
            case R.id.bt_login_send_code:
                if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                    ToastUtils.show(getString(R.string.phone_empty_hint));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // 获取手机号码，必要时在前面补 0
                phoneNumber = phoneInput.getText().toString().trim();
                // A leading 0 is added unless the number already starts with 0 and is longer than
                // 8 characters. Example: "912345678" becomes "0912345678", "0912345678" stays as
                // is, and "01234567" (8 characters) becomes "001234567".
                if (!phoneNumber.startsWith("0") || phoneNumber.length() <= 8) {
                    phoneNumber = new StringBuilder("0").append(phoneNumber).toString();
                }
                if (agree) {
                    // 提交手机号码
                    checkMobile(phoneNumber);
                } else {
                    AgreementDialog.Builder dialog = new AgreementDialog.Builder(this);
                    dialog.listener = new AgreementCallback() {
                        @Override
                        public void onAgree() {
                            // Uses the phoneNumber field as it stands when the user agrees.
                            checkMobile(phoneNumber);
                        }

                        @Override
                        public void onDisagree() {
                        }
                    };
                    dialog.show();
                }
                break;
            case R.id.iv_fb:
                if (agree) {
                    // Only the public_profile permission is requested; the outcome reaches the
                    // callback registered in initView through onActivityResult.
                    LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("public_profile"));
                } else {
                    AgreementDialog.Builder dialog = new AgreementDialog.Builder(this);
                    dialog.listener = new AgreementCallback() {
                        @Override
                        public void onAgree() {
                            LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("public_profile"));
                        }


                        @Override
                        public void onDisagree() {
                        }
                    };
                    dialog.show();
                }

                break;
            case R.id.iv_tiktok:
                if (agree) {
                    // A new request is built on each click with scope user.info.basic and a fixed
                    // state value. authorize is only called when the TikTok app is installed;
                    // otherwise a toast is shown.
                    authRequest = new Authorization.Request();
                    authRequest.scope = "user.info.basic";
                    authRequest.state = "115";
                    if (authClient.isAppInstalled()) {
                        authClient.authorize(authRequest);
                    } else {
                        ToastUtils.show(getString(R.string.tiktok_not_install));
                    }
                } else {
                    AgreementDialog.Builder dialog = new AgreementDialog.Builder(this);
                    dialog.listener = new AgreementCallback() {
                        @Override
                        public void onAgree() {
                            authRequest = new Authorization.Request();
                            authRequest.scope = "user.info.basic";
                            authRequest.state = "115";
                            if (authClient.isAppInstalled()) {
                                authClient.authorize(authRequest);
                            } else {
                                ToastUtils.show(getString(R.string.tiktok_not_install));
                            }
                        }


                        @Override
                        public void onDisagree() {
                        }
                    };
                    dialog.show();
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Sends a third-party login with channel id "2", is_login "1", the stored deep-link skip id,
     * the stored TikTok code verifier and a fixed redirect URI. The arguments are passed on as
     * named: pic goes out as the access token and propic as the avatar.
     */
    public final void loginByThird(String oid, String nickName, String pic, String propic, String type) {
        PostRequest httpRequest = new PostRequest(this);
        // Local values that are missing are sent as empty strings.
        String skipId = AppUtils.getLocalString(this, "deep_link_skip_id", "");
        String codeVerifier = AppUtils.getLocalString(getActivity(), "tiktok_code_verifier", "");
        httpRequest.api(new LoginByThirdApi()
                .setOnly_id(oid)
                .setUsername(nickName)
                .setAccess_token(pic)
                .setAvator(propic)
                .setType(type)
                .setChannel_id("2")
                .setIs_login("1")
                .setSerial_number(ticketNumber)
                .setSkip_id(skipId)
                .setCode_verifier(codeVerifier)
                .setRedirect_uri("asiamusic://phonelogin"));
        httpRequest.request(new HttpCallback<HttpData<LoginBean>>(this) {

            @Override
            public void onSucceed(HttpData<LoginBean> response) {
                // On success the analytics user id is set to username_uid and ReportFlags is
                // enabled. The token is added as a global EasyConfig request parameter, so
                // requests made after this carry it.
                NBSAppAgent.setUserIdentifier(response.getData().getUserInfo().getUsername()+"_"+ response.getData().getUserInfo().getUid());
                ReportFlags.enabled = true;
                EasyConfig.getInstance().addParam("token", response.getData().getToken());
                AppUtils.putUserString(getContext(), "is_google_review", response.getData().getUserInfo().getIs_google_review());
                //保存到本地
                AppUtils.saveUserInfo(getContext(), response.getData().getUserInfo().getUid(), response.getData().getUserInfo().getPhone(), response.getData().getUserInfo().getUsername(), response.getData().getUserInfo().getAvatar(), response.getData().getUserInfo().getWallet());
                AppUtils.saveToken(getContext(), response.getData().getToken());
                AppUtils.putUserString(getContext(), "user_id", response.getData().getUserInfo().getId());
                AppUtils.putUserString(getContext(), "is_fb", response.getData().getUserInfo().getIs_fb());
                AppUtils.putUserString(getContext(), "is_tiktok", response.getData().getUserInfo().getIs_tiktok());



                //保存到本地
                AppUtils.putLocalString(PhoneLoginActivity.this, "need_show_tips", "0");
                AppUtils.putLocalString(PhoneLoginActivity.this, "show_tips_content", "");

                AppUtils.putLocalString(PhoneLoginActivity.this, "user_has_login", "1");


                // A completed registration activity clears the stored free-ticket number and info;
                // free_ticket_payout_money is left as it is.
                if ("1".equals(response.getData().getIs_success_activity())) {
                    AppUtils.putLocalString(PhoneLoginActivity.this, "register_free_ticket_number", "");
                    AppUtils.putLocalString(PhoneLoginActivity.this, "register_free_ticket_info", "");
                }
                LoginBean mLoginBean = response.getData();
                            // Either branch starts the next screen and finishes this one, so the
                            // needFinish step below only resets the stored flag.
                            if ("1".equals(mLoginBean.getIs_success_activity())) {
                                // 跳转注册赠送活动
                                Intent intent = new Intent(PhoneLoginActivity.this, RegisterSuccessActivity.class);
                                intent.putExtra("activity_info", mLoginBean.getActivity_info());
                                startActivity(intent);
                                finish();
                            } else {

                                Intent intent = new Intent(PhoneLoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                if (needFinish) {
                    AppUtils.putLocalBoolean(PhoneLoginActivity.this, "need_finish", false);
                    finish();
                }

            }

            @Override
            public void onFail(Exception e) {
                // Handles the payload the same way as checkMobile, but only CODE_2027 gets a
                // dialog, through showErrorDialog.
                if (e instanceof ResultException) {
                    try {
                        @SuppressWarnings("unchecked")
                        HttpData<String> data = (HttpData<String>) ((ResultException) e).getData();
                        if (data != null && ResultCode.CODE_2027.equals(data.getCode())) {
                            showErrorDialog(PhoneLoginActivity.this, data.getMsg());

                        } else {
                            super.onFail(e);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        super.onFail(e);
                    }

                } else {
                    super.onFail(e);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwarding to the callback manager first lets LoginManager deliver the Facebook result
        // to the callback registered in initView.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The clipboard is cleared on every back press. If ActivityStack's map holds a single
        // entry, MainActivity is started and this screen finishes; otherwise default back handling
        // runs.
        AppUtils.clearClipboard(getContext());
        if (ActivityStack.getInstance().activityMap.size() == 1) {
            startActivity(MainActivity.class);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the callback manager reference before the base teardown.
        callbackManager = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PhoneLoginActivity.class.getName());
        super.onResume();
        // Registers this screen through the static TikTokEntryActivity setter on each resume, so
        // TikTok results reach the callbacks below.
        TikTokEntryActivity.setTikTokCallback(this);
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    public void onTikTokSuccess(String authCode) {
        // The auth code fills both the id and the access-token arguments, nickname and avatar are
        // null, and type "3" marks TikTok. loginByThird reads the code verifier from local
        // storage.
        loginByThird(authCode, null, authCode, null, "3");
    }

    @Override
    public void onTikTokFailure(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    @Override
    public void onTikTokCancel() {
        ToastUtils.show(R.string.common_cancel);
    }



    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before the base onCreate and the create step ends after it; the other
        // lifecycle overrides wrap their base calls in the same way.
        NBSTraceEngine.startTracing(PhoneLoginActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PhoneLoginActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PhoneLoginActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PhoneLoginActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PhoneLoginActivity.class.getName());
        super.onStop();
    }
}
