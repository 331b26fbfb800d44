/*
 * Runs the account tab of the main screen: it shows a logged-in or logged-out layout, starts
 * Facebook or TikTok login, and loads the user's profile and promotion pop-ups from the server. On
 * each resume, onResume reads the cached token and user strings from AppUtils to choose layouts
 * and section visibility, then may call requestActivityDialogs and requestUserInfo. Both login
 * paths end in loginByThird, which stores the returned token and user fields and opens the next
 * activity. The fields avatarUrl, uid and promotionDialog hold state shared between onResume, the
 * network callbacks and the static helpers. initData writes to uidText, so it relies on initView
 * having bound the views first.
 */
package com.lorvonia.asiamusic.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hjq.base.action.KeyboardAction;
import app.report.ReportFlags;
import app.report.SoftKeyboardObserver;
import app.ui.callback.ContactDialogListener;
import app.ui.callback.InitInfoCallback;
import app.ui.callback.MeLoginCallback;
import app.ui.callback.MePromotionAction;
import app.ui.dialog.AgreementCallback;
import app.ui.dialog.AgreementDialog;
import app.ui.dialog.BottomShowPhoneDialog;
import app.ui.dialog.ConfirmDialog3;
import app.ui.dialog.ImageDialog;
import app.ui.dialog.TipsDialog;
import app.ui.dialog.TipsDialogListener;
import app.ui.dialog.TopupActivityDialog;
import app.util.Helpers;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.GraphRequest;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginResult;
import com.hjq.http.exception.ResultException;
import com.hjq.http.listener.HttpCallback;
import app.util2.AppUtils;
import com.hjq.toast.ToastUtils;

import com.facebook.login.LoginManager;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.TitleBarFragment;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.http.request.GetActivityDialogApi;
import com.lorvonia.asiamusic.http.request.GetInitInfoApi;
import com.lorvonia.asiamusic.http.request.GetUserInfoApi;
import com.lorvonia.asiamusic.http.request.LoginByThirdApi;
import com.lorvonia.asiamusic.http.response.LoginBean;
import com.lorvonia.asiamusic.http.response.PromotionInfoBean;
import com.lorvonia.asiamusic.http.response.UserInfoBean;
import com.lorvonia.asiamusic.http.response.WindowBean;
import com.lorvonia.asiamusic.tiktokapi.TikTokEntryActivity;
import com.lorvonia.asiamusic.ui.activity.AboutAsiaMusicActivity;
import com.lorvonia.asiamusic.ui.activity.BindPhoneActivity;
import com.lorvonia.asiamusic.ui.activity.BindPhone_SetPayPwdActivity;
import com.lorvonia.asiamusic.ui.activity.FollowSingersActivity;
import com.lorvonia.asiamusic.ui.activity.LikedSongsActivity;
import com.lorvonia.asiamusic.ui.activity.LikedVideosActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.OldUser_SetPayPwd1Activity;
import com.lorvonia.asiamusic.ui.activity.PersonalInfoActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.lorvonia.asiamusic.ui.activity.RegisterSuccessActivity;
import com.lorvonia.asiamusic.ui.activity.SettingActivity;
import com.lorvonia.asiamusic.ui.activity.TransactionActivity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;
import com.networkbench.agent.impl.NBSAppAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory;
import com.hjq.http.EasyConfig;
import com.hjq.http.request.PostRequest;
import com.bytedance.sdk.open.tiktok.authorize.model.Authorization;

/**
 * Implements TikTokEntryActivity.TikTokCallback so TikTok authorization results reach
 * onTikTokSuccess, onTikTokFailure or onTikTokCancel once onResume registers this instance; the
 * two keyboard callbacks are empty.
 */
public class MeFragment extends TitleBarFragment<MainActivity> implements KeyboardAction, SoftKeyboardObserver.KeyboardVisibilityListener, TikTokEntryActivity.TikTokCallback {
    public static final String TAG = MeFragment.class.getSimpleName();
    /**
     * Created in initData from the host activity and used by onClick to check for the TikTok app
     * and start authorization.
     */
    public TikTokOpenApi authService;
    /**
     * Rebuilt on every TikTok tap, so no request state carries over between attempts.
     */
    public Authorization.Request authRequest;
    public Button login_phone;
    public ImageView login_facebook;
    public ImageView login_tiktok;
    public RelativeLayout loggedOutLayout;
    public RelativeLayout loggedInLayout;
    public ImageView avatarImage;
    public TextView usernameText;
    public TextView phoneText;
    public LinearLayout personalInfoLayout;
    public LinearLayout settingsLayout;
    public LinearLayout aboutLayout;
    public LinearLayout likedSongsLayout;
    public LinearLayout likedVideosLayout;
    public LinearLayout followSingersLayout;
    public LinearLayout transactionLayout;
    public RelativeLayout userInfoLayout;
    // login facebook
    public CallbackManager callbackManager;
    public TextView securityText;
    public TextView helpText;
    public TextView walletText;
    public TextView uidText;
    public LinearLayout phoneLoginIcon;
    public ImageView facebookLoginIcon;
    public ImageView tiktokLoginIcon;
    public RelativeLayout walletLayout;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Avatar URL currently on screen; onResume sets it from the cached "avator" string, and
     * requestUserInfo compares the server value against it so that Glide only reloads when the
     * avatar actually changed.
     */
    public String avatarUrl;
    /**
     * Starts as an empty string so the equals comparison in requestUserInfo has a non-null
     * receiver even before initData reads the cached uid.
     */
    public String uid = "";

    /**
     * Most recent top-up promotion dialog; showPromotion checks whether it is still showing so
     * that only one top-up dialog is on screen at a time.
     */
    public TopupActivityDialog promotionDialog;

    @Override
    public void initData() {
        authService = TikTokOpenApiFactory.create(mActivity);
        // The label shows the cached uid with an "ID:" prefix; requestUserInfo later replaces it
        // if the server reports a different uid.
        uid = AppUtils.getUserString(mActivity, "uid");
        uidText.setText(Helpers.newBuilder("ID:").append(uid).toString());
    }

    @Override
    public void initView() {
        loggedOutLayout = findViewById(R.id.rl_logged_out);
        login_phone = findViewById(R.id.login_phone);
        login_facebook = findViewById(R.id.login_facebook);
        login_tiktok = findViewById(R.id.login_auth);
        loggedInLayout = findViewById(R.id.rl_logged_in);
        avatarImage = findViewById(R.id.iv_avatar);
        usernameText = findViewById(R.id.tv_username);
        personalInfoLayout = findViewById(R.id.ll_personal_info);
        phoneLoginIcon = findViewById(R.id.ll_login_phone);
        phoneText = findViewById(R.id.tv_phone);
        ImageView extraIcon = findViewById(R.id.iv_login_method);
        facebookLoginIcon = findViewById(R.id.iv_login_facebook);
        tiktokLoginIcon = findViewById(R.id.iv_login_tiktok);
        settingsLayout = findViewById(R.id.ll_settings);
        aboutLayout = findViewById(R.id.ll_about);
        likedSongsLayout = findViewById(R.id.ll_liked_songs);
        likedVideosLayout = findViewById(R.id.ll_liked_videos);
        followSingersLayout = findViewById(R.id.ll_follow_singers);
        transactionLayout = findViewById(R.id.ll_transaction);
        walletLayout = findViewById(R.id.rl_wallet_layout);
        securityText = findViewById(R.id.tv_security);
        helpText = findViewById(R.id.tv_help);
        walletText = findViewById(R.id.tv_wallet);
        userInfoLayout = findViewById(R.id.rl_user_info);
        LinearLayout laycoin = findViewById(R.id.lay_coins);
        uidText = findViewById(R.id.tv_uid);

        // Every view listed here is routed to onClick, which chooses its action by view id; views
        // not listed get no click handling from this fragment.
        setOnClickListener(login_phone, login_facebook,login_tiktok, personalInfoLayout, settingsLayout, aboutLayout,likedSongsLayout, likedVideosLayout,
                followSingersLayout,transactionLayout, securityText, helpText, userInfoLayout);

        // login facebook
        callbackManager = new CallbackManagerImpl();
        // The Facebook SDK delivers the login outcome to this callback only after onActivityResult
        // forwards the result to callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        loginResult.toString();
                        Profile profile = Profile.getCurrentProfile();
                        // Without a cached profile, the id and name cannot be read here, so a
                        // Graph "me" request is sent and its handling continues in MeLoginCallback
                        // with the same access token.
                        if (profile == null) {
                            // no cached profile yet, request it with the access token
                            GraphRequest.newMeRequest(loginResult.accessToken, new MeLoginCallback(MeFragment.this, loginResult.accessToken)).executeAsync();
                        } else {
                            profile.toString();
                            String avatarUrl = "";
                            // Asks for a 1000 by 1000 picture URI; if that throws, avatarUrl stays
                            // empty and the login still goes ahead with an empty avatar.
                            try {
                                avatarUrl = profile.getProfilePictureUri(1000, 1000).toString();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The Facebook profile id is sent as the unique id along with the
                            // access token string; the type "1" matches the login_identify value
                            // that requestUserInfo later uses to show the Facebook icon.
                            loginByThird(profile.getId(), profile.getName(),
                                    loginResult.accessToken.getToken(), avatarUrl, "1");
                        }
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.show(R.string.authorize_cancel);
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        ToastUtils.show(R.string.notify_facebook_login_faild);
                        try {
                            // On an authorization failure while an access token is still cached,
                            // the Facebook session is logged out so the next attempt starts
                            // without that token.
                            if (exception instanceof FacebookAuthorizationException) {
                                if (AccessToken.getCurrentAccessToken() != null) {
                                    LoginManager.getInstance().logOut();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        exception.getMessage().toString();
                    }
                });
    }

    //Login facebook
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwarding to callbackManager comes first; without it the FacebookCallback registered in
        // initView would never be called.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.login_phone) {
            startActivity(new Intent(mActivity, PhoneLoginActivity.class));
        } else if (view.getId() == R.id.login_facebook) {
            // Reads the local "user_agreement" flag, defaulting to false; when it is not set,
            // login only starts from onAgree, and declining does nothing. The flag is not written
            // here, so the dialog appears again on later taps until something else stores true.
            if (!AppUtils.getLocalBoolean(getContext(), "user_agreement", false)) {
                AgreementDialog.Builder dialog = new AgreementDialog.Builder(mActivity);
                dialog.listener = new AgreementCallback() {
                    @Override
                    public void onAgree() {
                        LoginManager.getInstance().logInWithReadPermissions(mActivity, Arrays.asList("public_profile"));
                    }

                    @Override
                    public void onDisagree() {
                    }
                };
                dialog.show();
            } else {
                LoginManager.getInstance().logInWithReadPermissions(mActivity, Arrays.asList("public_profile"));
            }
        } else if (view.getId() == R.id.login_auth) {
            if (!AppUtils.getLocalBoolean(getContext(), "user_agreement", false)) {
                AgreementDialog.Builder dialog = new AgreementDialog.Builder(mActivity);
                dialog.listener = new AgreementCallback() {
                    @Override
                    public void onAgree() {
                        // Builds the same request as the branch below: basic user info scope and a
                        // fixed state value. The result comes back through TikTokEntryActivity to
                        // the callback registered in onResume.
                        authRequest = new Authorization.Request();
                        authRequest.scope = "user.info.basic";
                        authRequest.state = "115";
                        // authorize is only called when the TikTok app is installed; otherwise the
                        // user sees a toast and nothing else happens.
                        if (authService.isAppInstalled()) {
                            authService.authorize(authRequest);
                        } else {
                            ToastUtils.show(getString(R.string.no_tiktok_app));
                        }
                    }

                    @Override
                    public void onDisagree() {
                    }
                };
                dialog.show();
            } else {
                authRequest = new Authorization.Request();
                authRequest.scope = "user.info.basic";
                authRequest.state = "115";
                if (authService.isAppInstalled()) {
                    authService.authorize(authRequest);
                } else {
                    ToastUtils.show(getString(R.string.no_tiktok_app));
                }
            }
        } else if(view.getId() == R.id.ll_personal_info || view.getId() == R.id.rl_user_info) {
            startActivity(new Intent(mActivity, PersonalInfoActivity.class));
        } else if(view.getId() == R.id.ll_settings) {
            startActivity(new Intent(mActivity, SettingActivity.class));
        } else if(view.getId() == R.id.ll_about) {
            startActivity(new Intent(mActivity, AboutAsiaMusicActivity.class));
        } else if (view.getId() == R.id.ll_liked_songs){
            startActivity(new Intent(mActivity, LikedSongsActivity.class));
         } else if (view.getId() == R.id.ll_liked_videos){
            startActivity(new Intent(mActivity, LikedVideosActivity.class));
         } else if (view.getId() == R.id.ll_follow_singers){
            startActivity(new Intent(mActivity, FollowSingersActivity.class));
        } else if (view.getId() == R.id.ll_transaction){
            startActivity(new Intent(mActivity, TransactionActivity.class));
        } else if (view.getId() == R.id.tv_security) {
            // Chooses the security action from the cached strings. Examples: isPhone "0" opens the
            // bind-phone tip; isPhone "1" with isPayPwd "0" opens the pay-password tip; isPhone
            // "1" with any other isPayPwd, including an empty one, opens the security center page
            // directly.
            String isPhone = AppUtils.getUserString(mActivity, "is_phone");
            String isPayPwd = AppUtils.getUserString(mActivity, "is_pay_pwd");
            if ("0".equals(isPhone)) {
                TipsDialog dialog = new TipsDialog(mActivity);
                dialog.titleView.setText(getString(R.string.security));
                dialog.contentView.setText(getString(R.string.security_bind_phone));
                dialog.listener = new TipsDialogListener() {
                    @Override
                    public void confirm() {
                        // Go bind phone
                        BindPhoneActivity.start(mActivity, true);
                    }

                    @Override
                    public void cancel() {

                    }
                };
                dialog.show();
            } else if ("1".equals(isPhone)) {
                if ("0".equals(isPayPwd)) {
                    TipsDialog dialog = new TipsDialog(mActivity);
                    dialog.titleView.setText(getString(R.string.security));
                    dialog.contentView.setText(getString(R.string.security_set_paypwd));
                    dialog.listener = new TipsDialogListener() {
                        @Override
                        public void confirm() {
                            // Go set pay password for phone user
                            OldUser_SetPayPwd1Activity.start(mActivity, true);
                        }

                        @Override
                        public void cancel() {

                        }
                    };
                    dialog.show();
                } else {
                    // Go to security center
                    WebviewActivity.openTopupOrWithdraw(mActivity, false, true);
                }
            } else if (AppUtils.isEmpty(isPhone) || AppUtils.isEmpty(isPayPwd)) {
                requestUserInfo(true);
            } else {
                // Go to security center
                WebviewActivity.openTopupOrWithdraw(mActivity, false, true);
            }
        } else if (view.getId() == R.id.tv_help) {
            // Go to help center
            WebviewActivity.openTopupOrWithdraw(mActivity, true, false);
        }
    }

    /**
     * Keyboard visibility changes are received but cause no action in this fragment.
     */
    @Override
    public void onKeyboardOpened(int keyboardHeight) {

    }

    @Override
    public void onKeyboardClosed() {

    }

    @Override
    public void onDestroy() {
        // login facebook
        callbackManager = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Promotion pop-ups are requested only when the switch is on and either there is no token
        // and "ip_switch" is "1", or there is a token and the cached "is_google_review" is "0".
        if (AppUtils.isSwitchOn(mActivity)) {
            if (TextUtils.isEmpty(AppUtils.getToken(mActivity))) {   // no token
                if ("1".equals(AppUtils.getInitInfo(mActivity, "ip_switch"))) {
                    requestActivityDialogs();
                }
            } else {
                if ("0".equals(AppUtils.getUserString(mActivity, "is_google_review"))) {
                    requestActivityDialogs();
                }
            }
        }

        // Registered again on every resume, so TikTok results go to the fragment instance that is
        // currently visible.
        TikTokEntryActivity.setTikTokCallback(this);

        // An empty token selects the logged-out layout; in that case no cached user fields are
        // read.
        if (TextUtils.isEmpty(AppUtils.getToken(mActivity))) {
            loggedInLayout.setVisibility(View.GONE);
            loggedOutLayout.setVisibility(View.VISIBLE);
        } else {
            loggedOutLayout.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.VISIBLE);
            avatarUrl = AppUtils.getUserString(mActivity, "avator");  // url
            if(TextUtils.isEmpty(avatarUrl)) {
                avatarImage.setImageResource(R.drawable.avatar_def);
            } else {
                // Skips the memory cache but keeps every disk cache entry, shows a loading
                // placeholder, then a 10 percent thumbnail, then the full image cropped to a
                // circle; a failed load shows the error icon.
                Glide.with(mActivity)
                        .load(avatarUrl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.avatar_loading)
                        .error(R.drawable.ic_error_24dp)
                        .circleCrop()
                        .thumbnail(0.1f)
                        .into(avatarImage);
            }
            usernameText.setText(AppUtils.getUserString(mActivity, "username"));
            phoneText.setText(AppUtils.getUserString(mActivity, "phone"));
        }

        // The transaction and wallet sections are shown only when all four hold: the switch is on,
        // "is_google_review" is "0", a token exists, and "ip_switch" is not "0". For example, with
        // a token and an empty ip_switch they are shown, because only the exact value "0" hides
        // them.
        if (AppUtils.isSwitchOn(mActivity) && "0".equals(AppUtils.getUserString(mActivity, "is_google_review"))) {

            if(AppUtils.isEmpty(AppUtils.getToken(getContext()))) {   // no token
               transactionLayout.setVisibility(View.GONE);
               walletLayout.setVisibility(View.GONE);
            } else {
                if ("0".equals(AppUtils.getInitInfo(mActivity, "ip_switch"))) {
                    transactionLayout.setVisibility(View.GONE);
                    walletLayout.setVisibility(View.GONE);
                } else {
                    transactionLayout.setVisibility(View.VISIBLE);
                    walletLayout.setVisibility(View.VISIBLE);
                }
            }

        } else {
            transactionLayout.setVisibility(View.GONE);
            walletLayout.setVisibility(View.GONE);
        }

        // Refreshes user info in the background on every resume while logged in; false means the
        // base callback's onStart and onEnd are skipped and no security redirect follows.
        if (!AppUtils.isEmpty(AppUtils.getToken(mActivity))) {
            requestUserInfo(false);
        }
    }

    /**
     * Posts GetActivityDialogApi with this fragment as the callback's lifecycle owner, then passes
     * every entry whose page is "3" and whose info is non-null to showPromotion, in list order.
     */
    public final void requestActivityDialogs() {
        PostRequest apiRequest = new PostRequest(mActivity);
        apiRequest.api(new GetActivityDialogApi());

        apiRequest.request(new HttpCallback<HttpData<List<WindowBean>>>(this) {
            @Override
            public void onSucceed(final HttpData<List<WindowBean>> data) {
                List<WindowBean> list = data.getData();

                // Several matching entries can each reach showPromotion, but a second top-up
                // dialog is skipped while the first is still showing.
                for (int i = 0; i < list.size(); i++) {
                    WindowBean windowBean = list.get(i);
                    if ("3".equals(windowBean.getPage()) && windowBean.getInfo() != null) {
                        showPromotion(MeFragment.this, windowBean.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Type "3" shows a top-up dialog and type "4" shows an image dialog; any other type shows
     * nothing. For each type, the dialog is skipped only when its local flag is true and
     * Helpers.isDateInRange accepts the range start; when the flag is false, the dialog is never
     * suppressed by date.
     */
    public static void showPromotion(MeFragment fragment, final PromotionInfoBean bean) {
        if ("3".equals(bean.getType())) {
            boolean topUpNow = AppUtils.getLocalBoolean(fragment.mActivity, "topup_dialog_topup_now", false);

            if (!(topUpNow && Helpers.isDateInRange(bean, bean.getDate_range().getStart()))) {
                String status = bean.getChild_type();
                // Child type "4" additionally requires a stored token, so logged-out users never
                // see that variant; other child types show whether logged in or not.
                if ("4".equals(status)) {
                    // show only when the user is logged in
                    if (!AppUtils.isEmpty(AppUtils.getToken(fragment.mActivity))) {
                        // A new dialog is built only when none exists or the last one was
                        // dismissed, which keeps repeated resumes from stacking top-up dialogs.
                        if (fragment.promotionDialog == null || !fragment.promotionDialog.isShowing()) {
                            TopupActivityDialog dialog = new TopupActivityDialog(fragment.mActivity);
                            dialog.setStatusTitle(status);
                            // Validity receives the range start and end together with the child
                            // type, and amounts come from the config's amount list; each call
                            // dereferences date_range and config without null checks.
                            dialog.setValidity(bean.getDate_range().getStart(), bean.getDate_range().getEnd(), status);
                            dialog.setAmounts(bean.getConfig().getAmount_list());
                            fragment.promotionDialog = dialog;
                            fragment.promotionDialog.show();
                        }
                    }
                } else {
                    if (fragment.promotionDialog == null || !fragment.promotionDialog.isShowing()) {
                        TopupActivityDialog dialog = new TopupActivityDialog(fragment.mActivity);
                        dialog.setStatusTitle(status);
                        dialog.setValidity(bean.getDate_range().getStart(), bean.getDate_range().getEnd(), status);
                        dialog.setAmounts(bean.getConfig().getAmount_list());
                        fragment.promotionDialog = dialog;
                        fragment.promotionDialog.show();
                    }
                }
            }
        } else if ("4".equals(bean.getType())) {
            // Image promotions use their own local flag, "other_dialog_enter_activity", in the
            // same suppression test as the top-up branch.
            boolean enterActivity = AppUtils.getLocalBoolean(fragment.mActivity, "other_dialog_enter_activity", false);

            if (!(enterActivity && Helpers.isDateInRange(bean, bean.getDate_range().getStart()))) {
                ImageDialog dialog = new ImageDialog(fragment.mActivity);
                dialog.loadImage(bean.getTips_info().getBackground_img());
                String buttonText = bean.getTips_info().getButton_value();
                dialog.actionView.setText(buttonText);
                // MePromotionAction handles the action button, with access to both the fragment
                // and the promotion bean; image dialogs are not tracked in promotionDialog, so
                // more than one can be shown.
                dialog.listener = new MePromotionAction(fragment, bean);
                dialog.show();
            }
        }
    }

    /**
     * redirectToSecurity marks a request started by a tap: only then do onStart and onEnd fall
     * through to the base HttpCallback behaviour, and only then does a successful response lead on
     * to redirectToSecurity.
     */
    public final void requestUserInfo(boolean redirectToSecurity) {
        PostRequest apiRequest = new PostRequest(mActivity);
        apiRequest.api(new GetUserInfoApi());
        apiRequest.request(new HttpCallback<HttpData<UserInfoBean>>(this) {
            @Override
            public void onStart(final Call call) {
                if (redirectToSecurity) {
                    super.onStart(call);
                }
            }

            @Override
            public void onEnd(final Call call) {
                if (redirectToSecurity) {
                    super.onEnd(call);
                }
            }

            @Override
            public void onSucceed(final HttpData<UserInfoBean> data) {
                usernameText.setText(data.getData().getUsername());
                UserInfoBean userInfo = data.getData();
                // Compares against the avatar set in onResume, so an unchanged avatar is not
                // reloaded. An empty server avatar falls back to the default drawable.
                if (!avatarUrl.equals(userInfo.getAvatar())) {
                    avatarUrl = userInfo.getAvatar();
                    if (TextUtils.isEmpty(avatarUrl)) {
                         avatarImage.setImageResource(R.drawable.avatar_def);
                    } else {
                        Glide.with(mActivity)
                                .load(avatarUrl)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.avatar_loading)
                                .error(R.drawable.ic_error_24dp)
                                .circleCrop()
                                .thumbnail(0.1f)
                                .into(avatarImage);
                    }

                }

                // The uid label is rewritten only when the server value differs from the one read
                // in initData.
                if (!uid.equals(userInfo.getUid())) {
                    uid = userInfo.getUid();
                    uidText.setText(Helpers.newBuilder("ID:").append(uid).toString());
                }

                // The cache is written before any redirect, so later taps on security read the
                // fresh is_phone and is_pay_pwd values instead of fetching again.
                AppUtils.saveUserInfo(getContext(), data.getData().getUid(), data.getData().getPhone(),
                        data.getData().getUsername(), data.getData().getAvatar(), data.getData().getWallet());
                AppUtils.putUserString(getContext(), "is_phone", data.getData().getIs_phone());
                AppUtils.putUserString(getContext(), "is_login_pwd", data.getData().getIs_login_pwd());
                AppUtils.putUserString(getContext(), "is_pay_pwd", data.getData().getIs_pay_pwd());
                AppUtils.putUserString(getContext(), "oauth", data.getData().getOauth());
                AppUtils.putUserString(getContext(), "is_appid", data.getData().getIs_appid());
                AppUtils.putUserString(getContext(), "is_fb", data.getData().getIs_fb());
                AppUtils.putUserString(getContext(), "is_google_review", data.getData().getIs_google_review());
                AppUtils.putUserString(getContext(), "user_id", data.getData().getId());
                AppUtils.putUserString(getContext(), "is_tiktok", data.getData().getIs_tiktok());
                AppUtils.putUserString(getContext(), "available_cash", data.getData().getAvailable_cash());
                // Login type "0" shows the phone icon, "1" the Facebook icon and "3" the TikTok
                // icon; any other value leaves the icons in their previous visibility.
                String identify = data.getData().getLogin_identify(); // user login type
                if ("0".equals(identify)) {
                    phoneLoginIcon.setVisibility(View.VISIBLE);
                    facebookLoginIcon.setVisibility(View.GONE);
                    tiktokLoginIcon.setVisibility(View.GONE);

                } else if ("1".equals(identify)) {
                    phoneLoginIcon.setVisibility(View.GONE);
                    facebookLoginIcon.setVisibility(View.VISIBLE);
                    tiktokLoginIcon.setVisibility(View.GONE);

                } else  if ("3".equals(identify)) {
                    phoneLoginIcon.setVisibility(View.GONE);
                    facebookLoginIcon.setVisibility(View.GONE);
                    tiktokLoginIcon.setVisibility(View.VISIBLE);
                }
                // Wallet text is the localized label, a space, then the amount formatted by
                // AppUtils.formatAmount.
                walletText.setText(getString(R.string.wallet_amount) + " " + AppUtils.formatAmount(data.getData().getWallet()));
                if (redirectToSecurity) {
                    redirectToSecurity(data.getData());
                }
            }
        });
    }

    // user login
    public final void loginByThird(String onlyId, String username, String token, String avatar, String type) {
        // Sends the third-party identity to the login endpoint. The channel id "2", is_login "1"
        // and an empty serial number are fixed, and the skip id comes from the locally stored
        // deep-link value, defaulting to an empty string.
        PostRequest apiRequest = new PostRequest(this);

        apiRequest.api(new LoginByThirdApi().setOnly_id(onlyId).setUsername(username)
                .setAccess_token(token).setAvator(avatar).setType(type).setChannel_id("2").setIs_login("1").setSerial_number("")
                .setSkip_id(AppUtils.getLocalString(mActivity, "deep_link_skip_id", "")));

        apiRequest.request(new HttpCallback<HttpData<LoginBean>>(this) {
            @Override
            public void onFail(Exception e) {
                // A ResultException whose data carries CODE_2027 shows the server message in the
                // account-exists dialog. Any other failure, including a cast error while reading
                // the data, falls back to the default onFail handling.
                if (e instanceof ResultException) {
                    try {
                        HttpData data = (HttpData) ((ResultException) e).getData();
                        if (data != null && ResultCode.CODE_2027.equals(data.getCode())) {
                            showAccountExistsDialog(MeFragment.this, data.getMsg());
                        } else {
                            super.onFail(e);
                        }
                    } catch (Exception ne) {
                        ne.printStackTrace();
                        super.onFail(e);
                    }
                } else {
                    super.onFail(e);
                }
            }

            @Override
            public void onSucceed(final HttpData<LoginBean> data) {
                                // The token is added as a global request parameter before anything
                                // else is cached, so requests sent after this point carry it; the
                                // wallet is passed as null because the login response does not
                                // supply it here.
                                LoginBean bean = data.getData();
                                NBSAppAgent.setUserIdentifier(bean.getUserInfo().getUsername()+"_"+bean.getUserInfo().getUid());
                                ReportFlags.enabled = true;
                                EasyConfig.getInstance().addParam("token", bean.getToken());
                                AppUtils.putUserString(getContext(), "is_google_review", bean.getUserInfo().getIs_google_review());
                                AppUtils.saveUserInfo(getContext(), bean.getUserInfo().getUid(), bean.getUserInfo().getPhone(),
                                        bean.getUserInfo().getUsername(), bean.getUserInfo().getAvatar(),null);
                                AppUtils.saveToken(getContext(), bean.getToken());
                                AppUtils.putUserString(getContext(), "user_id", bean.getUserInfo().getId());
                                AppUtils.putUserString(getContext(), "is_fb", bean.getUserInfo().getIs_fb());
                                AppUtils.putUserString(getContext(), "is_tiktok", bean.getUserInfo().getIs_tiktok());
                                // Resets the local tip flags and marks that a user has logged in
                                // on this device.
                                AppUtils.putLocalString(mActivity, "need_show_tips", "0");
                                AppUtils.putLocalString(mActivity, "show_tips_content", "");
                                AppUtils.putLocalString(mActivity, "user_has_login", "1");
                                // When is_success_activity is "1", the cached register free-ticket
                                // number and info are cleared, and the next screen is
                                // RegisterSuccessActivity with the activity info. Otherwise
                                // MainActivity opens at page item 0 with the "is register" extra
                                // set to true.
                                if ("1".equals(bean.getIs_success_activity())) {
                                    AppUtils.putLocalString(mActivity, "register_free_ticket_number", "");
                                    AppUtils.putLocalString(mActivity, "register_free_ticket_info", "");
                                }

                                Intent intent;
                                if ("1".equals(bean.getIs_success_activity())) {
                                    intent = new Intent(mActivity, RegisterSuccessActivity.class);
                                    intent.putExtra("activity_info", bean.getActivity_info());
                                } else {
                                    intent = new Intent(mActivity, MainActivity.class);
                                    intent.putExtra("page_item", 0);
                                    intent.putExtra("is register", true);
                                }
                                startActivity(intent);

            }
        });
    }

    /**
     * Shows the account-exists failure with the server message as its body; the button actions are
     * handled by ContactDialogListener.
     */
    public static void showAccountExistsDialog(MeFragment fragment, String message) {
        ConfirmDialog3 dialog = new ConfirmDialog3(fragment.mActivity);
        dialog.setTitleRes(R.string.third_login_fail);
        dialog.titleView3.setText(message);
        dialog.setPositiveText(R.string.ok_i_got_it);
        dialog.setNegativeText(R.string.authorize_cancel);
        dialog.listener = new ContactDialogListener(fragment);
        dialog.show();
    }

    /**
     * Static entry point that lets helper classes such as the Graph request callback start the
     * same login flow.
     */
    public static void requestThirdLogin(MeFragment fragment, String onlyId, String username, String token, String avatar, String type) {
        fragment.loginByThird(onlyId, username, token, avatar, type);
    }

    /**
     * Shows the given list in a bottom dialog attached to the fragment's current activity.
     */
    public static void showListDialog(MeFragment fragment, ArrayList list) {
        BottomShowPhoneDialog dialog = new BottomShowPhoneDialog(fragment.getActivity());
        dialog.setPhones(list);
        dialog.show();
    }

    /**
     * Requests init info with channel id "2" and the device's unique token; InitInfoCallback
     * receives this fragment both as lifecycle owner and as target.
     */
    public static void requestInitInfo(MeFragment fragment) {
        PostRequest apiRequest = new PostRequest(fragment);
        apiRequest.api(new GetInitInfoApi().setChannel_id("2").setUnique_token(AppUtils.getUniqueToken(fragment.mActivity)));
        apiRequest.request(new InitInfoCallback(fragment, fragment));
    }

    /**
     * Follows the same rules as the security tap in onClick but opens the screens directly,
     * without a tip dialog, and uses BindPhone_SetPayPwdActivity for the pay password. An is_phone
     * value other than "0" or "1" does nothing.
     */
    private void redirectToSecurity(UserInfoBean userInfo) {
        String is_phone = userInfo.getIs_phone();
        String is_pay_pwd = userInfo.getIs_pay_pwd();
        if ("0".equals(is_phone)) {
            BindPhoneActivity.start(mActivity, true);
        } else if ("1".equals(is_phone)) {
            if ("0".equals(is_pay_pwd)) {
                BindPhone_SetPayPwdActivity.start(mActivity, true);
            } else {
                WebviewActivity.openTopupOrWithdraw(mActivity, false, true);
            }
        }
    }

    @Override
    public void onTikTokSuccess(String token) {
        // The TikTok token is sent as both the unique id and the access token, with no username or
        // avatar; type "3" matches the login_identify value that shows the TikTok icon.
        loginByThird(token, null, token, null, "3");
    }

    @Override
    public void onTikTokFailure(String failureMsg) {
        ToastUtils.show(failureMsg);
    }

    @Override
    public void onTikTokCancel() {
        ToastUtils.show(R.string.authorize_cancel);
    }
}
