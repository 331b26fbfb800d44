package com.lorvonia.asiamusic.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import c.g.d0;
import c.g.e0;
import c.g.f0;
import c.g.g1.z;
import c.g.h0;
import c.g.o0;
import c.g.v0;
import c.k.c.k.g_2;
import app.util2.d_2;
import c.k.g.l;
import lib.music.app.aop.SingleClick;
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

/**
 * Binds or unbinds the user's Facebook account. bindState "1" means bound; any other value is
 * treated as unbound.
 */
public class BindFBActivity extends AppActivity {
    public String TAG = BindFBActivity.class.getSimpleName();
    public TextView actionButton;
    public TextView statusText;

    // Facebook login
    public d0 callbackManager;
    public String bindState;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_fb;
    }

    @Override
    public void initData() {
        // Initialize Facebook Callback Manager
        callbackManager = new z();
        // Login results reach these callbacks only through callbackManager, which onActivityResult
        // feeds.
        LoginManager.c().k(callbackManager, new f0() {
            @Override
            public void b(Object result) {
                // Facebook login success
                c.g.h1.f0 loginResult = (c.g.h1.f0) result;
                loginResult.toString();

                // get facebook profile
                v0 profile = v0.d();
                // With no current profile, the profile is fetched with the login's token before
                // binding. Otherwise binding starts at once with the profile id and token.
                if (profile == null){
                    // get facebook profile
                    o0.k(loginResult.a_4, new FacebookProfileCallback(BindFBActivity.this, loginResult.a_4)).d();
                }else{
                    profile.toString();
                    // An exception from this call is only printed, and binding still goes ahead.
                    try {
                        profile.e(1000, 1000).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // call api
                    bindFacebook(profile.a, loginResult.a_4.e_4);

                }
            }

            @Override
            public void onCancel() {
                l.a(R.string.login_fb_cancel);
            }

            @Override
            public void a(h0 exception) {
                l.a(R.string.login_fb_error);
                try {
                    // Only e0 failures reach the LoginManager call, and any exception there is
                    // printed without ending the handler.
                    if (exception instanceof e0) {
                        // Facebook login fail
                        if (c.g.u.d() != null) {
                            LoginManager.c().g();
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

        // The stored "is_fb" value sets the first state. Only "1" shows bound, and null or any
        // other value shows unbound.
        bindState = d_2.S(this, "is_fb");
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
                // When bound, unbinding needs confirmation first. When unbound, Facebook login
                // starts and asks only for public_profile.
                if ("1".equals(bindState)){
                    ConfirmDialog3 confirmDialog = new ConfirmDialog3(BindFBActivity.this);
                    confirmDialog.setMessage(R.string.bind_fb_unbind_warning);
                    confirmDialog.setTitleText(R.string.bind_fb_unbind_confirm_title);
                    confirmDialog.listener = new BindFbDialogListener(BindFBActivity.this);
                    confirmDialog.p();
                }else {
                    // Trigger Facebook login
                    LoginManager.c().f(BindFBActivity.this.getActivity(), Arrays.asList("public_profile"));
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    public final void bindFacebook(String onlyId, String accessToken){
        g_2 cRequest = new g_2(this);
        // Type "1" is used for both bind and unbind, and the user id comes from the same store as
        // "is_fb".
        cRequest.a(new BindThirdPlatformApi().setOnly_id(onlyId).setAccess_token(accessToken)
                .setType("1").setUser_id(d_2.S(getApplicationContext(), "user_id")));
        cRequest.f(new BindFbCallback(this, this));
    }

    public final void showBoundState() {
        // Setting bindState here keeps the next click in line with the label shown.
        bindState = "1";
        statusText.setText(getString(R.string.bind_fb_connected_warning));
        actionButton.setText(getString(R.string.unbind_fb));
    }

    public final void showUnboundState() {
        bindState = "0";
        statusText.setText(getString(R.string.bind_fb_connect_warning));
        actionButton.setText(getString(R.string.bind));
    }

    public static void unbindFacebook(BindFBActivity activity){
        g_2 cRequest = new g_2(activity);
        cRequest.a(new UnbindThirdPlatformApi().setType("1"));
        cRequest.f(new BindFacebookCallback(activity, activity));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Pass the activity result to the callback manager
        callbackManager.a(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        callbackManager = null;
        super.onDestroy();
    }

    /**
     * These static hooks let the bind and unbind callbacks switch the displayed state.
     */
    public static void onBBRefresh(BindFBActivity activity){
        activity.showBoundState();
    }

    public static void onCCRefresh(BindFBActivity activity) {
        activity.showUnboundState();
    }

    /**
     * Only the first and third strings are used, as the Facebook id and the access token.
     */
    public static void onFBBoundRefresh(BindFBActivity activity, String aString, String bString, String cString, String dString){
        activity.bindFacebook(aString, cString);
    }
}
