/*
 * Runs the login screen: phone-and-password login, Facebook and TikTok sign-in, and the privacy
 * policy and user agreement links. Facebook results arrive through the CallbackManager, which
 * onActivityResult feeds. TikTok results arrive through the static callback registered in
 * initView. Both paths end in loginByThird, which stores the returned token and user info and then
 * either finishes or moves to MainActivity, depending on needFinish. Password login hands its
 * response to LoginCallback instead. Init info is fetched silently at start so the policy links
 * can open at once, and a tap with no known URL refetches with the visible loading step.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.hjq.http.EasyHttp;
import com.hjq.http.exception.ResultException;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import app.util2.AppUtils;
import app.manager.ActivityStack;
import com.app.core.manager.ButtonStateBinder;
import app.report.ReportFlags;
import app.callback.FacebookLoginCallback;
import app.callback.LoginCallback;
import app.callback.LoginContactDialogListener;
import app.callback.LoginInitInfoCallback;
import app.ui.dialog.BottomShowPhoneDialog;
import app.ui.dialog.ConfirmDialog3;
import app.util.validate.InputValidator;

import com.facebook.login.LoginManager;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.http.request.GetInitInfoApi;
import com.lorvonia.asiamusic.http.request.LoginApi;
import com.lorvonia.asiamusic.http.request.LoginByThirdApi;
import com.lorvonia.asiamusic.http.response.InitInfoBean;
import com.lorvonia.asiamusic.http.response.LoginBean;
import com.lorvonia.asiamusic.tiktokapi.TikTokEntryActivity;
import com.lorvonia.asiamusic.widget.TextDrawable;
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
import com.hjq.http.listener.HttpCallback;

/**
 * Implements TikTokEntryActivity.TikTokCallback so TikTok results reach this instance once
 * initView registers it.
 */
@NBSInstrumented
public class LoginActivity extends AppActivity implements TikTokEntryActivity.TikTokCallback {

    public ImageView backView;
    public TextView forgetPwdView;
    public Button loginButton;

    public EditText phoneEdit, passwordEdit;
    public ImageView facebookLoginView;
    public TextView registerView;
    public CallbackManager callbackManager;
    /**
     * Starts true and changes only in the toggle handler, which just swaps the icon; the login
     * click refuses to send while it is false.
     */
    public boolean pwdVisible = true;
    public TextDrawable pwdToggleView;
    public String tag = LoginActivity.class.getSimpleName();
    /**
     * Read from the "need_finish" intent extra in initData. When true, a successful third-party
     * login just closes this screen instead of opening MainActivity.
     */
    public boolean needFinish = false;
    /**
     * Null until the init-info fetch succeeds, or until a link tap copies them from the cached
     * init info.
     */
    public String privacyPolicyUrl = null, userAgreementUrl = null;
    /**
     * Set by the policy link click handlers before a refetch, so the page that opens matches the
     * tapped link.
     */
    private boolean openUserAgreement = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Registration is static, so the LoginActivity that last ran initView is the one that gets
        // TikTok results.
        TikTokEntryActivity.setTikTokCallback(this);
        setWindowEnable(false);
        backView = findViewById(R.id.id_back);
        phoneEdit = findViewById(R.id.et_phone);
        passwordEdit = findViewById(R.id.et_password);
        forgetPwdView = findViewById(R.id.tv_forget_pwd);
        loginButton = findViewById(R.id.btn_login);
        registerView = findViewById(R.id.tv_register);
        facebookLoginView = findViewById(R.id.iv_facebook);
        pwdToggleView = findViewById(R.id.login_password_toggle);

        // Registers both text fields with the login button through ButtonStateBinder; build() runs
        // only after the views and the target are set.
        ButtonStateBinder.Builder builder = ButtonStateBinder.with(this);
        builder.views.add(phoneEdit);
        builder.views.add(passwordEdit);
        builder.target = loginButton;
        builder.build();
        setOnClickListener(backView, forgetPwdView, loginButton, registerView, facebookLoginView, pwdToggleView);
        setOnClickListener(R.id.tv_privacy_policy, R.id.tv_user_agreement, R.id.btn_tiktok);
        // onActivityResult forwards to this same instance, and that is how the callback registered
        // below receives login results.
        callbackManager = new CallbackManagerImpl();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback() {
            @Override
            public void onSuccess(Object result) {
                com.facebook.login.LoginResult loginResult = (com.facebook.login.LoginResult) result;
                loginResult.toString();
                // The SDK may have no cached Profile right after login. In that case a Graph "me"
                // request handled by FacebookLoginCallback takes over, instead of the login
                // starting here.
                final Profile profile = Profile.getCurrentProfile();
                if (profile == null) {
                    // No profile cached yet: request it with the access token first
                    AccessToken accessToken = loginResult.accessToken;
                    GraphRequest.newMeRequest(accessToken, new FacebookLoginCallback(LoginActivity.this, accessToken)).executeAsync();
                } else {
                    profile.toString();
                    String picUrl = "";
                    // A failed picture lookup leaves picUrl empty and the login still goes ahead,
                    // so the avatar is optional.
                    try {
                        picUrl = profile.getProfilePictureUri(1000, 1000).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Type "1" marks a Facebook login; the TikTok path sends "3".
                    loginByThird(profile.getId(), profile.getName(), loginResult.accessToken.getToken(), picUrl, "1");
                }
            }

            @Override
            public void onCancel() {
                ToastUtils.show(R.string.common_cancel);
            }

            @Override
            public void onError(FacebookException exception) {
                ToastUtils.show(R.string.network_error);
                try {
                    // On an authorization error while a token is still held, logs out so the next
                    // attempt starts a fresh session; any exception there is only printed.
                    if (exception instanceof FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                exception.getMessage().toString();
            }
        });
    }

    /**
     * Static entry point, so code holding a LoginActivity reference can start the same third-party
     * login.
     */
    public static void startLoginByThird(LoginActivity loginActivity, String onlyId, String username, String accessToken, String avatar, String type) {
        loginActivity.loginByThird(onlyId, username, accessToken, avatar, type);
    }

    /**
     * Sends the provider's id, name, token and avatar with is_login "1" and channel "2", and
     * onSucceed sets up the session from the reply. For TikTok the same code fills both onlyId and
     * the token, and username and avatar are null.
     */
    public final void loginByThird(String onlyId, String username, String final_access_token, String avatar, String type) {
        PostRequest request = new PostRequest(LoginActivity.this);
        request.api(new LoginByThirdApi()
                .setOnly_id(onlyId)
                .setUsername(username)
                .setAccess_token(final_access_token)
                .setAvator(avatar)
                .setType(type)
                .setIs_login("1")
                .setChannel_id("2"));
        request.request(new HttpCallback<HttpData<LoginBean>>(LoginActivity.this) {
                    @Override
                    public void onSucceed(HttpData<LoginBean> data) {
                        // The monitoring user identifier is the username and uid joined by an
                        // underscore; for example, username "user" and uid 42 give "user_42".
                        NBSAppAgent.setUserIdentifier(data.getData().getUserInfo().getUsername() + "_" + data.getData().getUserInfo().getUid());
                        ReportFlags.enabled = true;
                        // Adding the token as a global request parameter makes later requests
                        // carry it without each caller setting it.
                        EasyConfig.getInstance().addParam("token", data.getData().getToken());
                        AppUtils.putUserString(LoginActivity.this.getContext(), "is_google_review", data.getData().getUserInfo().getIs_google_review());
                        AppUtils.saveUserInfo(LoginActivity.this.getContext(), data.getData().getUserInfo().getUid(), data.getData().getUserInfo().getPhone(), data.getData().getUserInfo().getUsername(), data.getData().getUserInfo().getAvatar(), null);
                        AppUtils.saveToken(LoginActivity.this.getContext(), data.getData().getToken());
                        AppUtils.putLocalString(LoginActivity.this.getContext(), "user_login", "1");
                        // Token, user info and the "user_login" flag are all saved before this
                        // branch, so whichever screen comes next sees the logged-in state.
                        if (needFinish) {
                            finish();
                        } else {
                            // Opens MainActivity, then asks ActivityStack to finish all
                            // activities, passing MainActivity.class.
                            startActivity(MainActivity.class);
                            ActivityStack.getInstance().finishAllActivities(MainActivity.class);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Only a ResultException whose data is an HttpData with code CODE_2027
                        // shows the contact dialog with the server message. Every other failure
                        // falls back to the default handling, including a cast or lookup that
                        // throws.
                        if (e instanceof ResultException) {
                            try {
                                ResultException exception = (ResultException) e;
                                HttpData errorData = (HttpData) exception.getData();
                                if (errorData != null && ResultCode.CODE_2027.equals(errorData.getCode())) {
                                    showErrorDialog(LoginActivity.this, errorData.getMsg());
                                } else {
                                    super.onFail(e);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                super.onFail(e);
                            }
                        } else {
                            super.onFail(e);
                        }
                    }
                });
    }

    /**
     * Builds a tip dialog that shows msg with contact-us and cancel buttons;
     * LoginContactDialogListener handles the buttons.
     */
    public static void showErrorDialog(LoginActivity loginActivity, String msg) {
        final ConfirmDialog3 dialog = new ConfirmDialog3(loginActivity);
        dialog.setTitleRes(R.string.common_tip);
        dialog.titleView3.setText(msg);
        dialog.setPositiveText(R.string.contact_us);
        dialog.setNegativeText(R.string.common_cancel);
        dialog.listener = new LoginContactDialogListener(loginActivity);
        dialog.show();
    }

    @Override
    public void initData() {
        // Fetches without the loading step, so the policy URLs are usually ready before a link is
        // tapped.
        fetchInitInfo(false);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives false, so a successful third-party login then goes to
            // MainActivity.
            needFinish = intent.getBooleanExtra("need_finish", false);
        }
    }

    /**
     * Shows the given phone numbers in a bottom dialog.
     */
    public static void showListDialog(LoginActivity loginActivity, ArrayList<String> arrayList) {
        final BottomShowPhoneDialog dialog = new BottomShowPhoneDialog(loginActivity.getActivity());
        dialog.setPhones(arrayList);
        dialog.show();
    }

    /**
     * Static variant of the init-info request whose reply goes to LoginInitInfoCallback, not to
     * the handler in fetchInitInfo.
     */
    public static void loadInitInfo(LoginActivity loginActivity) {
        PostRequest request = new PostRequest(loginActivity);
        request.api(new GetInitInfoApi()
                .setChannel_id("2")
                .setUnique_token(AppUtils.getUniqueToken(loginActivity)));
        request.request(new LoginInitInfoCallback(loginActivity, loginActivity));
    }

    /**
     * showLoading is true only when a policy link was tapped with no URL known. Only then does the
     * request run with the loading step, and on success it opens the URL of the tapped link.
     */
    public final void fetchInitInfo(boolean showLoading) {
        // Cancels requests tied to this activity first, so a silent prefetch still in flight gives
        // way to the fetch started by the tap.
        if (showLoading)
            EasyHttp.cancel(this);
        PostRequest request = new PostRequest(this);
        request.api(new GetInitInfoApi()
                .setChannel_id("2")
                .setUnique_token(AppUtils.getUniqueToken(this)));
        request.request(new HttpCallback<HttpData<InitInfoBean>>(this) {
                    // Calling super only when showLoading is true means the silent prefetch skips
                    // the base callback's start and end steps, while a tap-driven fetch runs them.
                    @Override
                    public void onEnd(Call call) {
                        if (showLoading) {
                            super.onEnd(call);
                        }
                    }

                    @Override
                    public void onStart(Call call) {
                        if (showLoading) {
                            super.onStart(call);
                        }
                    }

                    @Override
                    public void onSucceed(HttpData<InitInfoBean> data) {
                        // Keeps both URLs in fields for later taps. It then saves the full init
                        // info, the update dialog info and the IP switch to storage, in that
                        // order.
                        privacyPolicyUrl = data.getData().getPrivate_police();
                        userAgreementUrl = data.getData().getUser_agreement();
                        AppUtils.saveInitInfoWithUrls(LoginActivity.this, data.getData().getContact_number(), data.getData().getAbout_us_page(), data.getData().getPrivate_police(), data.getData().getBit_rate(), data.getData().getUser_agreement(), data.getData().getKomsan_switch(), data.getData().getUnit_topup_amount(), data.getData().getUnit_withdraw_amount(), data.getData().getUnit_transfer_amount(), data.getData().getPayment_service().getTopup_url(), data.getData().getPayment_service().getWithdraw_url());
                        AppUtils.saveUpdateDialogInfo(getContext(), data.getData().getUpdate_info().getTitle(), data.getData().getUpdate_info().getInfo(), data.getData().getUpdate_info().getStatus(), data.getData().getUpdate_info().getDownload_url(), data.getData().getUpdate_info().getNew_version());
                        AppUtils.saveIpSwitch(getContext(), data.getData().getIp_komsan_switch());
                        // Only a tap-driven fetch opens a page. openUserAgreement, set just before
                        // the call, picks the user agreement (true) or the privacy policy (false).
                        if (showLoading) {
                            WebviewActivity.start(LoginActivity.this, openUserAgreement ? userAgreementUrl : privacyPolicyUrl);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Writes null user info and a null token before leaving, so backing out of login drops
        // whatever session data was stored.
        AppUtils.saveUserInfo(getContext(), null, null, null, null, null);
        AppUtils.saveToken(getContext(), null);
        // With only this activity in the stack map, a plain back would leave no screen, so
        // MainActivity is started first; otherwise normal back navigation runs.
        if (ActivityStack.getInstance().activityMap.size() == 1) {
            startActivity(MainActivity.class);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.id_back:
                onBackPressed();
                break;
            case R.id.btn_login:
                // Checks run in order: visibility flag, then phone check, then password check. The
                // first failure shows its toast and nothing is sent.
                if (!pwdVisible) {
                    ToastUtils.show(R.string.please_togle_pwd_visible);
                    break;
                }
                if (!InputValidator.isNineToElevenChars(phoneEdit.getText().toString())) {
                    ToastUtils.show(R.string.registered_phone_no_error);
                    break;
                }
                if (!InputValidator.isAtLeastSixChars(passwordEdit.getText().toString())) {
                    ToastUtils.show(R.string.register_password_input_hint);
                    break;
                }
                PostRequest request = new PostRequest(LoginActivity.this);
                // The password sent is AppUtils.md5 of the typed text, not the field text itself;
                // device model and OS release go along, and LoginCallback handles the reply.
                request.api(new LoginApi()
                        .setAccount(phoneEdit.getText().toString())
                        .setLogin_pwd(AppUtils.md5(passwordEdit.getText().toString()))
                        .setModel(Build.MODEL)
                        .setSys_version(Build.VERSION.RELEASE));
                request.request(new LoginCallback(LoginActivity.this, LoginActivity.this));

                break;
            case R.id.tv_forget_pwd:
                ForgetPwdActivity.start(LoginActivity.this, false, false);
                break;
            case R.id.tv_register:
                startActivity(Register1Activity.class);
                break;
            case R.id.iv_facebook:
                // Requests only public_profile. The result comes back through onActivityResult to
                // the callback registered in initView.
                LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("public_profile"));
                break;
            case R.id.login_password_toggle:
                // Only the flag and the drawable change here.
                if (pwdVisible) {
                    pwdVisible = false;
                    pwdToggleView.setDrawableLeft(R.drawable.ic_hide_visibility);
                } else {
                    pwdVisible = true;
                    pwdToggleView.setDrawableLeft(R.drawable.ic_show_visibility);
                }
                break;
            case R.id.tv_privacy_policy:
                // Lookup order is the field first, then cached init info under "private_police",
                // then a network fetch with the loading step.
                if (AppUtils.isEmpty(privacyPolicyUrl)) {
                    privacyPolicyUrl = AppUtils.getInitInfo(this, "private_police");
                }
                if (AppUtils.isEmpty(privacyPolicyUrl)) {
                    openUserAgreement = false;
                    fetchInitInfo(true);
                } else {
                    WebviewActivity.start(LoginActivity.this, privacyPolicyUrl);
                }
                break;
            case R.id.tv_user_agreement:
                if (AppUtils.isEmpty(userAgreementUrl)) {
                    // Same order as the privacy link, with the cache read under "Terms of
                    // Service"; setting openUserAgreement to true makes the fetch open this page.
                    userAgreementUrl = AppUtils.getInitInfo(this, "Terms of Service");
                }
                if (AppUtils.isEmpty(userAgreementUrl)) {
                    openUserAgreement = true;
                    fetchInitInfo(true);
                } else {
                    WebviewActivity.start(LoginActivity.this, userAgreementUrl);
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwarding to the CallbackManager is what delivers Facebook login results to the
        // FacebookCallback registered in initView; without it, none of its methods would run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        callbackManager = null;
        super.onDestroy();
    }

    @Override
    public void onTikTokSuccess(String code) {
        // The TikTok code serves as both the only id and the access token, with type "3".
        loginByThird(code, null, code, null, "3");
    }

    @Override
    public void onTikTokFailure(String errmsg) {
        ToastUtils.show(errmsg);
    }

    @Override
    public void onTikTokCancel() {
        ToastUtils.show(R.string.common_cancel);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Each lifecycle override brackets its super call with instrumentation begin and end
        // hooks, so the measured span covers the framework work.
        NBSTraceEngine.startTracing(LoginActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, LoginActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(LoginActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(LoginActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(LoginActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(LoginActivity.class.getName());
        super.onStop();
    }

}
