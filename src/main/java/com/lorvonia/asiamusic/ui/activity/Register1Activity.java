/*
 * Runs the phone-number sign-up screen. The user can request an SMS code and then submit phone and
 * code for checking, or sign in through Facebook or the TikTok callback instead. initView binds
 * views, button-enable rules, click handling, the title-bar back action and the Facebook login
 * callback. initData then loads init info in the background and either asks the server for a
 * promotion or reads one from the launching intent. Every third-party login ends in loginByThird,
 * which stores the session and opens either RegisterSuccessActivity or MainActivity. The lifecycle
 * overrides only wrap their super calls in NBS tracing calls.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.http.exception.ResultException;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;

import com.facebook.login.LoginManager;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.CountdownView;
import app.util2.AppUtils;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.glide.GlideRequest;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.http.request.GetActivityDialogApi;
import com.lorvonia.asiamusic.http.request.GetInitInfoApi;
import com.lorvonia.asiamusic.http.request.LoginByThirdApi;
import com.lorvonia.asiamusic.http.request.RegisterCheckCodeApi;
import com.lorvonia.asiamusic.http.request.RegisterGetCodeApi;
import com.lorvonia.asiamusic.http.response.InitInfoBean;
import com.lorvonia.asiamusic.http.response.LoginBean;
import com.lorvonia.asiamusic.http.response.PromotionInfoBean;
import com.lorvonia.asiamusic.tiktokapi.TikTokEntryActivity;
import com.lorvonia.asiamusic.widget.TextDrawable;
import app.aop.SingleClick;
import app.ui.input.RoundedCornersTransformation;
import app.manager.ActivityStack;
import com.app.core.manager.ButtonStateBinder;
import app.report.ReportFlags;
import app.callback.Register1CodeCallback;
import app.callback.Register1ContactDialogListener;
import app.callback.Register1DialogListener;
import app.callback.Register1FacebookCallback;
import app.callback.Register1InitCallback;
import app.callback.Register1PromotionCallback;
import app.callback.Register1RequestCallback;
import app.ui.dialog.BottomShowPhoneDialog;
import app.ui.dialog.CommonTipsDialog;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.ConfirmDialog3;
import app.ui.dialog.DialogActionListener;
import app.util.validate.InputValidator;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Call;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;

@NBSInstrumented
public class Register1Activity extends AppActivity implements TikTokEntryActivity.TikTokCallback {
    /**
     * Read from the "activity_type" extra. When it is empty, initData requests a promotion from
     * the server instead. It is also compared with "ticket" when the back button is pressed.
     */
    public String activityType;
    /**
     * Filled from the "activity_data" extra only when an activity type was passed, and forwarded
     * unchanged to RegisterSuccessActivity after a successful login.
     */
    public PromotionInfoBean promotionInfo = null;

    /**
     * initData sets this to true only when the intent carried an activity type. The back button
     * then shows a dialog instead of finishing at once.
     */
    public boolean hasActivityType = false;
    /**
     * initData sets this to true when the screen fetched its own promotion, and sends it to
     * RegisterSuccessActivity as "activity_is_self".
     */
    public boolean isSelfActivity = false;
    /**
     * Starts as true and is flipped by the iv_show_password tap. It gates the submit, Facebook and
     * TikTok taps.
     */
    public boolean agreementChecked = true;

    /**
     * Kept as a string and parsed with Double.parseDouble in initData and loginByThird. It is also
     * passed to the back-press dialog as its amount.
     */
    public String activityMoney;
    /**
     * Sent as serial_number with every third-party login. It stays null when the intent has no
     * "activity_serial_number" extra.
     */
    public String serialNumber;
    /**
     * Loaded with Glide into the ticket dialog's icon when the back button is pressed.
     */
    public String ticketImageUrl;
    public EditText phoneEdit;
    public EditText codeEdit;
    public CountdownView countdownView;
    public Button submitButton;

    public ImageView facebookButton;
    public ImageView thirdLoginButton;

    public TextView activityMoneyText;

    /**
     * Created in initView and fed by onActivityResult. It must exist before a Facebook login
     * result returns.
     */
    public CallbackManager callbackManager;

    /**
     * Holds the view with id iv_show_password, which works as the agreement checkbox. Its left
     * drawable is swapped each time agreementChecked flips.
     */
    public TextDrawable passwordToggle;
    public TextView privacyPolicyText;
    public TextView userAgreementText;


    // 隐私政策
    public String privacyPolicyUrl = null;
    // 服务协议
    public String userAgreementUrl = null;
    /**
     * Set by the policy link click handlers before a refetch, so the page that opens matches the
     * tapped link.
     */
    private boolean openUserAgreement = false;

    /**
     * Submitting works only while this is non-null and equal to the current phone field text.
     */
    public String verifiedPhone=null;
    /**
     * Sent with the captcha in RegisterCheckCodeApi when the user submits.
     */
    public String tumpToken;

    /**
     * Static entry point that forwards to the instance loginByThird. It lets code holding only an
     * activity reference start a third-party login.
     */
    public static void loginWithThird(Register1Activity activity, String onlyId, String username, String accessToken, String avator, String type) {
        activity.loginByThird(onlyId, username, accessToken, avator, type);
    }

    @Override
    public int getLayoutId() {
        // Inflated by AppActivity as this screen's content.
        return R.layout.activity_register1;
    }

    @Override
    public void initData() {
        // A silent load starts first so the policy URLs are usually known before a link is tapped.
        // Without it, each tap would fall back to the cached value or a visible reload.
        loadInitConfig(false);

        activityType = getIntent().getStringExtra("activity_type");
        PromotionInfoBean promotion = (PromotionInfoBean) getIntent().getSerializableExtra("activity_data");
        // When no activity type was passed, the server is asked for a promotion, and
        // Register1PromotionCallback handles the reply with this activity as its target.
        if (TextUtils.isEmpty(activityType)) {

            PostRequest request = new PostRequest(this);
            request.api(new GetActivityDialogApi());
            request.request(new Register1PromotionCallback(this, this));

            isSelfActivity = true;
        } else {
            hasActivityType = true;
            isSelfActivity = false;
            promotionInfo = promotion;

            activityMoney = getIntent().getStringExtra("activity_money");
            serialNumber = getIntent().getStringExtra("activity_serial_number");
            promotionInfo = promotion;
            // Rule: callers that pass activity_type must also pass activity_money as a number
            // string. For example "5" or "5.00" shows the hint with it filled in, while "0" or a
            // negative value hides it.
            if (Double.parseDouble(activityMoney) > 0) {
                // The raw string is inserted into the hint as given, so "5.00" appears as "5.00"
                // and not reformatted.
                activityMoneyText.setVisibility(View.VISIBLE);
                activityMoneyText.setText(String.format(getString(R.string.first_register_money_hint), activityMoney));
            } else {
                activityMoneyText.setVisibility(View.GONE);
            }
        }
    }


    // Loads the init info; when showPage is set, shows progress and opens the tapped link's page afterwards
    public final void loadInitConfig(boolean showPage) {
        if (showPage) {
            // A visible load first cancels requests tagged with this activity, so a repeated tap
            // does not leave two loads racing to open a page.
            EasyHttp.cancel(this);
        }
        // Channel id "2" and the device's unique token identify the caller. loadInitInfo sends the
        // same request but hands the reply to a separate callback.
        new PostRequest(this).api(new GetInitInfoApi().setChannel_id("2").setUnique_token(AppUtils.getUniqueToken(this))).request(new HttpCallback<HttpData<InitInfoBean>>(this) {

            @Override
            public void onStart(Call call) {
                // Silent loads skip super here so no progress indicator appears. onEnd mirrors the
                // same check, so the indicator is dismissed only when it was shown.
                if (showPage) {
                    super.onStart(call);
                }
            }

            @Override
            public void onEnd(Call call) {
                if (showPage) {
                    super.onEnd(call);
                }
            }

            @Override
            public void onSucceed(HttpData<InitInfoBean> o) {
                HttpData httpData = (HttpData) o;
                // The policy URLs are kept in fields for the next link tap and also persisted
                // through AppUtils, together with contact, bit-rate, amount, payment, update and
                // IP-switch values.
                privacyPolicyUrl = ((InitInfoBean) httpData.getData()).getPrivate_police();
                userAgreementUrl = ((InitInfoBean) httpData.getData()).getUser_agreement();
                AppUtils.saveInitInfoWithUrls(Register1Activity.this, ((InitInfoBean) httpData.getData()).getContact_number(), ((InitInfoBean) httpData.getData()).getAbout_us_page(), ((InitInfoBean) httpData.getData()).getPrivate_police(), ((InitInfoBean) httpData.getData()).getBit_rate(), ((InitInfoBean) httpData.getData()).getUser_agreement(), ((InitInfoBean) httpData.getData()).getKomsan_switch(), ((InitInfoBean) httpData.getData()).getUnit_topup_amount(), ((InitInfoBean) httpData.getData()).getUnit_withdraw_amount(), ((InitInfoBean) httpData.getData()).getUnit_transfer_amount(), ((InitInfoBean) httpData.getData()).getPayment_service().getTopup_url(), ((InitInfoBean) httpData.getData()).getPayment_service().getWithdraw_url());
                AppUtils.saveUpdateDialogInfo(Register1Activity.this.getContext(), ((InitInfoBean) httpData.getData()).getUpdate_info().getTitle(), ((InitInfoBean) httpData.getData()).getUpdate_info().getInfo(), ((InitInfoBean) httpData.getData()).getUpdate_info().getStatus(), ((InitInfoBean) httpData.getData()).getUpdate_info().getDownload_url(), ((InitInfoBean) httpData.getData()).getUpdate_info().getNew_version());
                AppUtils.saveIpSwitch(Register1Activity.this.getContext(), ((InitInfoBean) httpData.getData()).getIp_komsan_switch());
                // Only the visible load opens a page, and it opens the tapped link's URL once the
                // URLs arrive.
                if (showPage) {
                    WebviewActivity.start(Register1Activity.this, openUserAgreement ? userAgreementUrl : privacyPolicyUrl);
                }
            }
        });
    }

    public final void loginByThird(String onlyId, String username, String accessToken, String avatorUrl,String accountType){
        // Sends the third-party identity with channel id "2", is_login "2" and the current
        // serialNumber. accountType is "1" from the Facebook path and "3" from the TikTok path.
        new PostRequest(this).api(new LoginByThirdApi().setOnly_id(onlyId).setUsername(username).setAccess_token(accessToken).setAvator(avatorUrl).setType(accountType).setChannel_id("2").setIs_login("2").setSerial_number(serialNumber)).request(new HttpCallback<HttpData<LoginBean>>(this) {
            @Override
            public void onFail(Exception e) {
                // A server result error carrying CODE_2027 shows the account-exists dialog with
                // the server's message. Any other error, or a failure while reading the error
                // data, falls back to the default failure handling in super.onFail.
                if (e instanceof ResultException) {
                    try {
                        HttpData httpData = (HttpData) ((ResultException) e).getData();
                        if (httpData != null && ResultCode.CODE_2027.equals(httpData.getCode())) {
                            Register1Activity.showAccountExistsDialog(Register1Activity.this, httpData.getMsg());
                        } else {
                            super.onFail(e);
                        }
                    } catch (Exception innerException) {
                        innerException.printStackTrace();
                        super.onFail(e);
                    }
                } else {
                    super.onFail(e);
                }
            }

            @Override
            public void onSucceed(HttpData<LoginBean> result) {
                // The NBS user identifier is "username_uid", for example "user_42" for username
                // "user" and uid 42.
                NBSAppAgent.setUserIdentifier(result.getData().getUserInfo().getUsername() + "_" + result.getData().getUserInfo().getUid());
                ReportFlags.enabled = true;
                EasyConfig configStore = EasyConfig.getInstance();
                // The token is added as a global EasyHttp parameter, so requests made after this
                // login carry it.
                configStore.addParam("token", result.getData().getToken());

                AppUtils.putUserString(getContext(), "is_google_review", result.getData().getUserInfo().getIs_google_review());
                AppUtils.saveUserInfo(getContext(), result.getData().getUserInfo().getUid(), result.getData().getUserInfo().getPhone(), result.getData().getUserInfo().getUsername(), result.getData().getUserInfo().getAvatar(), null);
                AppUtils.saveToken(getContext(), result.getData().getToken());

                // Clears the pending-tips flags and marks the user as logged in locally.
                AppUtils.putLocalString(Register1Activity.this, "need_show_tips", "0");
                AppUtils.putLocalString(Register1Activity.this, "show_tips_content", "");
                AppUtils.putLocalString(Register1Activity.this, "user_login", "1");

                Intent intent;

                String is_success_activity = result.getData().getIs_success_activity();

                // Routing works as follows. If is_success_activity is "1" and activityMoney is
                // non-empty and nonzero, RegisterSuccessActivity opens with the promotion extras.
                // If it is "1" but the money is empty or "0", MainActivity starts first and then
                // every other activity is finished. For any other value, the other activities are
                // finished first and then MainActivity starts.
                if("1".equals(is_success_activity)){
                    if (!TextUtils.isEmpty(activityMoney) && Double.parseDouble(activityMoney) != 0) {
                        intent = new Intent(Register1Activity.this, RegisterSuccessActivity.class);
                        // The "activity_type" extra here carries the login type, such as "1" for
                        // Facebook, not the activityType field.
                        intent.putExtra("activity_type", accountType);
                        intent.putExtra("activity_data", promotionInfo);
                        intent.putExtra("activity_money", activityMoney);
                        intent.putExtra("activity_is_self", isSelfActivity);
                        intent.putExtra("activity_info", result.getData().getActivity_info());
                    } else {
                        intent = new Intent(Register1Activity.this, MainActivity.class);
                        startActivity(intent);
                        ActivityStack.getInstance().finishAllActivities(MainActivity.class);
                        return;
                    }
                }else {
                    intent = new Intent(Register1Activity.this, MainActivity.class);
                    ActivityStack.getInstance().finishAllActivities(MainActivity.class);
                }

                startActivity(intent);
            }
        });
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            // Checks run in order: agreement, phone format, a code has been requested, the phone
            // has not changed since, and code format. For example, if the code was requested for
            // 0812345678 and the field now reads 0812345679, the "phone changed" toast appears and
            // nothing is sent.
            case R.id.btn_register_next_step:
                if (!agreementChecked) {
                    ToastUtils.show(R.string.agree_terms_first);
                    break;
                }
                if (!InputValidator.isNineToElevenChars(phoneEdit.getText().toString())) {
                    ToastUtils.show(R.string.phone_number_invalid);
                    break;
                }
                if (verifiedPhone == null) {
                    ToastUtils.show(R.string.request_code_first);
                    break;
                }
                if (!verifiedPhone.equals(phoneEdit.getText().toString())) {
                    ToastUtils.show(R.string.phone_changed_request_code_again);
                    break;
                }
                if (!InputValidator.isSixCharsValid(codeEdit.getText().toString())) {
                    ToastUtils.show(R.string.verification_code_invalid);
                    break;
                }

                // Register1RequestCallback receives the server's verdict on the tump token and
                // captcha pair.
                new PostRequest(this).api(new RegisterCheckCodeApi().setTump_token(tumpToken).setCaptcha(codeEdit.getText().toString())).request(new Register1RequestCallback(this, this));
                break;
            case R.id.btn_send_code:
                if (InputValidator.isNineToElevenChars(phoneEdit.getText().toString())) {
                    // Stops any running countdown before a new request, so the send button's timer
                    // restarts cleanly.
                    countdownView.stop();
                    String phone = phoneEdit.getText().toString();
                    // The phone text is captured once and passed to Register1CodeCallback, so
                    // edits made while the request is in flight do not change what the callback
                    // sees.
                    new PostRequest(this).api(new RegisterGetCodeApi().setMobile(phone)).request(new Register1CodeCallback(this, this, phone));

                } else {
                    ToastUtils.show(R.string.phone_number_invalid);
                }
                break;
            case R.id.img_facebook:
                if (!agreementChecked) {
                    ToastUtils.show(R.string.agree_terms_first);
                    break;
                }
               // Asks only for the public_profile permission. The result comes back through
               // onActivityResult, then callbackManager, and then the callback registered in
               // initView.
               LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("public_profile"));
                break;
            case R.id.img_tiktok:
                if (!agreementChecked) {
                    ToastUtils.show(R.string.agree_terms_first);
                }
                break;
            case R.id.iv_show_password:
                // Flips agreementChecked and swaps the checkbox icon to match.
                if (agreementChecked) {
                    agreementChecked = false;
                    passwordToggle.setDrawableLeft(R.drawable.login_icon_check);
                } else {
                    agreementChecked = true;
                    passwordToggle.setDrawableLeft(R.drawable.login_icon_not_check);
                }
                break;
            case R.id.protocol_privacy_service:
                // Lookup order: the in-memory URL, then the cached init value under
                // "private_police", then a visible reload. The reload opens the page itself
                // because openUserAgreement is set to false.
                if (AppUtils.isEmpty(privacyPolicyUrl)) {
                    privacyPolicyUrl = AppUtils.getInitInfo(this, "private_police");
                }
                if (AppUtils.isEmpty(privacyPolicyUrl)) {
                    openUserAgreement = false;
                    loadInitConfig(true);
                } else {
                    WebviewActivity.start(Register1Activity.this, privacyPolicyUrl);
                }
                break;
            case R.id.protocol_agree_service:
                // Same lookup as the privacy link, using the cached key "Terms of Service".
                // openUserAgreement is set to true so the reload opens the agreement page.
                if (AppUtils.isEmpty(userAgreementUrl)) {
                    userAgreementUrl = AppUtils.getInitInfo(this, "Terms of Service");
                }
                if (AppUtils.isEmpty(userAgreementUrl)) {
                    openUserAgreement = true;
                    loadInitConfig(true);
                } else {
                    WebviewActivity.start(Register1Activity.this, userAgreementUrl);
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public static void showRegisterDialog(Register1Activity activity, String msg) {
        // A confirm/cancel dialog that shows the given message. Register1DialogListener handles
        // both buttons for this activity.
        ConfirmDialog3 dialog = new ConfirmDialog3(activity);
        dialog.setTitleRes(R.string.permission_title);
        dialog.titleView3.setText(msg);
        dialog.setPositiveText(R.string.common_confirm);
        dialog.setNegativeText(R.string.common_cancel);
        dialog.listener = new Register1DialogListener(activity);
        dialog.show();
    }

    public static void showHintDialog(Register1Activity activity) {
        // A tips dialog showing only the welcome-to-register text.
        CommonTipsDialog dialog = new CommonTipsDialog(activity);
        String title = activity.getString(R.string.welcome_to_register_newaccount);
        dialog.titleView4.setText(title);
        dialog.show();
    }

    public static void showPromotionList(Register1Activity activity, ArrayList phoneList) {
        // A bottom sheet built on the host activity that lists the given phone numbers.
        BottomShowPhoneDialog phoneDialog = new BottomShowPhoneDialog(activity.getActivity());
        phoneDialog.setPhones(phoneList);
        phoneDialog.show();
    }

    public static void showAccountExistsDialog(Register1Activity activity, String msg) {
        // Like showRegisterDialog, but the negative button uses the oauth-cancel text and the
        // buttons go to Register1ContactDialogListener. loginByThird shows it on CODE_2027.
        ConfirmDialog3 dialog = new ConfirmDialog3(activity);
        dialog.setTitleRes(R.string.permission_title);
        dialog.titleView3.setText(msg);
        dialog.setPositiveText(R.string.common_confirm);
        dialog.setNegativeText(R.string.common_oauth_cancel);
        dialog.listener = new Register1ContactDialogListener(activity);
        dialog.show();
    }

    public static void loadInitInfo(Register1Activity activity) {
        // Sends the same init request as loadInitConfig, but Register1InitCallback handles the
        // reply.
        PostRequest request = new PostRequest(activity);
        request.api(new GetInitInfoApi().setChannel_id("2").setUnique_token(AppUtils.getUniqueToken(activity)));
        request.request(new Register1InitCallback(activity, activity));
    }

    @Override
    public void initView() {
        // Registers this instance through the static setTikTokCallback, so TikTokEntryActivity can
        // deliver login results here.
        TikTokEntryActivity.setTikTokCallback(this);
        setWindowEnable(false);
        phoneEdit = findViewById(R.id.et_phone_number_reg);
        codeEdit = findViewById(R.id.et_code_reg);
        countdownView = findViewById(R.id.btn_send_code);
        submitButton = findViewById(R.id.btn_register_next_step);

        facebookButton = findViewById(R.id.img_facebook);
        thirdLoginButton = findViewById(R.id.img_tiktok);

        activityMoneyText = findViewById(R.id.tv_inviter_tips);

        passwordToggle = findViewById(R.id.iv_show_password);
        privacyPolicyText = findViewById(R.id.protocol_privacy_service);
        userAgreementText = findViewById(R.id.protocol_agree_service);

        // The send-code button is enabled only once the phone number is filled in
        ButtonStateBinder.Builder codeBinder = ButtonStateBinder.with(this);
        codeBinder.views.add(phoneEdit);
        codeBinder.target = countdownView;
        codeBinder.build();
        // The next-step button is enabled only once phone number and code are filled in
        ButtonStateBinder.Builder submitBinder = ButtonStateBinder.with(this);
        submitBinder.views.add(phoneEdit);
        submitBinder.views.add(codeEdit);
        submitBinder.target = submitButton;
        submitBinder.build();

        // One onClick handles every listed view, and each case is chosen by view id.
        setOnClickListener(new View[]{countdownView, submitButton, facebookButton, thirdLoginButton, passwordToggle, privacyPolicyText, userAgreementText});

        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(new OnTitleBarListener() {

                @Override
                public void onLeftClick(TitleBar titleBar) {
                    // Without an activity type, back finishes at once. With one, a dialog appears
                    // and only its close action finishes the screen, while confirm does nothing.
                    if (hasActivityType) {
                        // The ticket variant shows ticketImageUrl and a ticket title. Every other
                        // case shows the plain dialog with activityMoney as its amount.
                        if (isSelfActivity && "ticket".equals(activityType)) {
                            ConfirmDialog confirmDialog1 = new ConfirmDialog(Register1Activity.this);
                            String imageUrl = ticketImageUrl;
                            confirmDialog1.iconView.setVisibility(View.VISIBLE);
                            confirmDialog1.titleView.setText(confirmDialog1.getString(R.string.register_ticket_title));
                            Context context = confirmDialog1.getContext();
                            RoundedCornersTransformation corners = new RoundedCornersTransformation(context, AppUtils.dpToPx(context, 5.0F));
                            corners.setSquareCorners(true, true, true, true);
                            GlideRequest<Drawable> request = GlideApp.with(confirmDialog1.getContext()).load(imageUrl);
                            // The image shows a placeholder while loading and an error drawable on
                            // failure, and is clipped by the 5 dp corner transformation.
                            request.placeholder(R.drawable.placeholder_banner).transform(corners).error(R.drawable.ic_load_error).into(confirmDialog1.iconView);
                            confirmDialog1.listener = new DialogActionListener() {
                                @Override
                                public void onConfirm() {

                                }

                                @Override
                                public void close() {
                                    finish();
                                }
                            };
                            confirmDialog1.show();
                        } else {
                            ConfirmDialog confirmDialog = new ConfirmDialog(Register1Activity.this);
                            confirmDialog.setAmount(activityMoney);
                            confirmDialog.listener = new DialogActionListener() {
                                @Override
                                public void onConfirm() {
                                }

                                @Override
                                public void close() {
                                    finish();
                                }
                            };
                            confirmDialog.show();
                        }
                    } else {
                        finish();
                    }
                }
            });
        }

        // Registered once per initView. LoginManager delivers Facebook results only to callbacks
        // registered with this manager.
        callbackManager = new CallbackManagerImpl();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback() {

            @Override
            public void onError(FacebookException error) {
                ToastUtils.show(R.string.facebook_error_toast);
                try {
                    // After an authorization error while a token still exists, the SDK session is
                    // logged out, so the next attempt does not reuse that token.
                    if (error instanceof FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                error.getMessage().toString();
            }

            @Override
            public void onSuccess(Object o) {
                com.facebook.login.LoginResult data = (com.facebook.login.LoginResult) o;
                data.toString();
                Profile currentToken = Profile.getCurrentProfile();
                // When Profile.getCurrentProfile() returns null, the profile is fetched first through
                // Register1FacebookCallback. Otherwise login goes straight to loginByThird with
                // type "1".
                if (currentToken == null) {
                    AccessToken account = data.accessToken;
                    GraphRequest.newMeRequest(account, new Register1FacebookCallback(Register1Activity.this, account)).executeAsync();
                } else {
                    currentToken.toString();
                    String telegramAvatar = "";
                    try {
                        // The avatar is a 1000x1000 picture URI. If building it throws, the avatar
                        // stays an empty string and login continues.
                        telegramAvatar = currentToken.getProfilePictureUri(1000, 1000).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Facebook logins use the profile id as only_id and the login result's token
                    // as the access token.
                    loginByThird(currentToken.getId(), currentToken.getName(), data.accessToken.getToken(),telegramAvatar, "1");
                }
            }

            @Override
            public void onCancel() {
                ToastUtils.show(R.string.common_oauth_cancel);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Facebook login result reaches the callback registered in initView only through
        // callbackManager.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTikTokSuccess(String data) {
        // TikTok supplies one string, which is sent as both only_id and access token. Username and
        // avatar are null and the type is "3".
        loginByThird(data, null, data, null, "3");
    }

    @Override
    public void onTikTokCancel() {
        ToastUtils.show(R.string.common_oauth_cancel);
    }

    @Override
    public void onTikTokFailure(String errorInfo) {
        // Shows the failure text exactly as the TikTok flow reported it.
        ToastUtils.show(errorInfo);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key to NBS before normal key handling runs.
        NBSActionInstrumentation.onKeyDownAction(keyCode, Register1Activity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        // The NBS state monitor is told about the start before super.onStart, and the start timing
        // ends after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(Register1Activity.class.getName());

        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported to the NBS monitor before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(Register1Activity.class.getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        // The NBS resume begin and end calls bracket super.onResume so its duration is measured.
        NBSAppInstrumentation.activityResumeBeginIns(Register1Activity.class.getName());

        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    public void onRestart() {
        // The restart is timed by the NBS begin and end calls around super.onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(Register1Activity.class.getName());

        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so view setup is inside the trace, and the end
        // marker follows it.
        NBSTraceEngine.startTracing(Register1Activity.class.getName());

        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
