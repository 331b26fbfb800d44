/*
 * Shows whether the user's account is bound to Facebook and lets them bind or unbind it. The
 * stored "is_fb" value picks the starting state, and showBoundState and showUnboundState keep
 * bindState and both texts in step. The button click then picks, by that field, between the unbind
 * confirmation and a Facebook login. The login result returns through onActivityResult to the
 * callback manager made in initData, whose success handler binds at once with the cached profile
 * id or first fetches the profile with a Graph "me" request. Bind and unbind responses go to
 * separate callback classes, which use the static helpers to switch the shown state or start
 * binding.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.hjq.toast.ToastUtils;
import app.aop.SingleClick;
import app.callback.BindFacebookCallback;
import app.callback.BindFbCallback;
import app.callback.BindFbDialogListener;
import app.callback.FacebookProfileCallback;
import app.ui.dialog.ConfirmDialog3;

import com.facebook.login.LoginManager;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.BindThirdPlatformApi;
import com.lorvonia.asiamusic.http.request.UnbindThirdPlatformApi;

import java.util.Arrays;

public class BindFBActivity extends AppActivity {
    public String TAG = BindFBActivity.class.getSimpleName();
    public TextView actionButton;
    public TextView statusText;

    // Facebook login
    public CallbackManager callbackManager;
    public String bindState;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_fb;
    }

    @Override
    public void initData() {
        // Initialize Facebook Callback Manager
        callbackManager = new CallbackManagerImpl();
        // This callback only fires for results that onActivityResult forwards to callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback() {
            @Override
            public void onSuccess(Object result) {
                // Facebook login success
                com.facebook.login.LoginResult loginResult = (com.facebook.login.LoginResult) result;
                loginResult.toString();

                // get facebook profile
                Profile profile = Profile.getCurrentProfile();
                // With no cached profile, the id is fetched asynchronously and
                // FacebookProfileCallback receives the access token for the later bind; otherwise
                // the bind goes out at once.
                if (profile == null){
                    // get facebook profile
                    GraphRequest.newMeRequest(loginResult.accessToken, new FacebookProfileCallback(BindFBActivity.this, loginResult.accessToken)).executeAsync();
                }else{
                    profile.toString();
                    // A failure building the picture URI is caught and printed so the bind below
                    // still runs.
                    try {
                        profile.getProfilePictureUri(1000, 1000).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // call api
                    bindFacebook(profile.getId(), loginResult.accessToken.getToken());

                }
            }

            @Override
            public void onCancel() {
                ToastUtils.show(R.string.login_fb_cancel);
            }

            // The error toast is shown for every failure, before the logout check below.
            @Override
            public void onError(FacebookException exception) {
                ToastUtils.show(R.string.login_fb_error);
                try {
                    // Only FacebookAuthorizationException failures reach the LoginManager call, and any exception there is
                    // printed without ending the handler.
                    if (exception instanceof FacebookAuthorizationException) {
                        // Facebook login fail
                        if (com.facebook.AccessToken.getCurrentAccessToken() != null) {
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

    @Override
    public void initView() {
        actionButton = findViewById(R.id.tv_action);
        statusText = findViewById(R.id.tv_sub_hint);

        bindState = AppUtils.getUserString(this, "is_fb");
        // Any stored value other than "1", null included, shows the unbound state, which then
        // rewrites bindState to "0".
        if ("1".equals(bindState)){
            showBoundState();
        }else{
            showUnboundState();
        }

        // Set click listener for action button
        actionButton.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                // bindState is read at click time, so the action follows the latest state set by
                // the callbacks, not the value at startup.
                if ("1".equals(bindState)){
                    ConfirmDialog3 confirmDialog = new ConfirmDialog3(BindFBActivity.this);
                    confirmDialog.setTitleText(R.string.bind_fb_unbind_warning);
                    confirmDialog.setTitleRes(R.string.bind_fb_unbind_confirm_title);
                    // The unbind request itself is left to BindFbDialogListener; showing the
                    // dialog sends nothing.
                    confirmDialog.listener = new BindFbDialogListener(BindFBActivity.this);
                    confirmDialog.show();
                }else {
                    // Trigger Facebook login
                    LoginManager.getInstance().logInWithReadPermissions(BindFBActivity.this.getActivity(), Arrays.asList("public_profile"));
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Type "1" matches the type sent by unbindFacebook, and the user id comes from stored user
     * data rather than from Facebook.
     */
    public final void bindFacebook(String onlyId, String accessToken){
        PostRequest cRequest = new PostRequest(this);
        cRequest.api(new BindThirdPlatformApi().setOnly_id(onlyId).setAccess_token(accessToken)
                .setType("1").setUser_id(AppUtils.getUserString(getApplicationContext(), "user_id")));
        cRequest.request(new BindFbCallback(this, this));
    }

    /**
     * Both show methods set bindState together with the texts, so the click handler always acts on
     * the state the screen shows.
     */
    public final void showBoundState() {
        bindState = "1";
        statusText.setText(getString(R.string.bind_fb_connected_warning));
        actionButton.setText(getString(R.string.unbind_fb));
    }

    public final void showUnboundState() {
        bindState = "0";
        statusText.setText(getString(R.string.bind_fb_connect_warning));
        actionButton.setText(getString(R.string.bind));
    }

    /**
     * Sends only the type, with no Facebook id or token.
     */
    public static void unbindFacebook(BindFBActivity activity){
        PostRequest cRequest = new PostRequest(activity);
        cRequest.api(new UnbindThirdPlatformApi().setType("1"));
        cRequest.request(new BindFacebookCallback(activity, activity));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Pass the activity result to the callback manager
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        callbackManager = null;
        super.onDestroy();
    }

    public static void onBBRefresh(BindFBActivity activity){
        activity.showBoundState();
    }

    public static void onCCRefresh(BindFBActivity activity) {
        activity.showUnboundState();
    }

    /**
     * Only the first and third strings are used, as profile id and access token; bString and
     * dString are ignored.
     */
    public static void onFBBoundRefresh(BindFBActivity activity, String aString, String bString, String cString, String dString){
        activity.bindFacebook(aString, cString);
    }
}
