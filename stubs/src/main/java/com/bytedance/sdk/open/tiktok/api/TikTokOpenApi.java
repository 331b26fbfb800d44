// Stand-in for com.bytedance.sdk.open.tiktok.api.TikTokOpenApi (TikTok OpenSDK): sign-in with
// TikTok. There is no TikTok app here; the stand-in answers in its place: authorize() starts the
// app's entry activity (<package>.tiktokapi.TikTokEntryActivity, as TikTok would) with the result
// in the intent, and handleIntent() there reads it back and hands it to the handler. The result is
// a cancel (errorCode -2), unless the system property "asiamusic.tiktok.code" gives an auth code
// for a test user; then it is a success carrying that code. A code "error:<message>" stands for an
// authorisation TikTok refused (errorCode -1 with that message).
package com.bytedance.sdk.open.tiktok.api;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.bytedance.sdk.open.tiktok.authorize.model.Authorization;
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler;

public class TikTokOpenApi {

    public static final String AUTH_CODE_PROPERTY = "asiamusic.tiktok.code";

    private static final String EXTRA_TYPE = "tiktok_open_type";
    private static final String TYPE_AUTH_RESPONSE = "auth_response";
    private static final String EXTRA_ERROR_CODE = "tiktok_open_error_code";
    private static final String EXTRA_ERROR_MSG = "tiktok_open_error_msg";
    private static final String EXTRA_AUTH_CODE = "tiktok_open_auth_code";
    private static final String EXTRA_STATE = "tiktok_open_state";

    private final Activity activity;
    private final String clientKey;

    public TikTokOpenApi(Activity activity, String clientKey) {
        this.activity = activity;
        this.clientKey = clientKey;
    }

    /** The stand-in takes the TikTok app's place, so it is always there. */
    public boolean isAppInstalled() {
        return true;
    }

    /** False (and nothing happens) when no client key was installed. */
    public boolean authorize(Authorization.Request request) {
        if (clientKey == null) {
            return false;
        }
        String code = System.getProperty(AUTH_CODE_PROPERTY, "");
        boolean refused = code.startsWith("error:");
        Intent intent = new Intent()
                .setComponent(new ComponentName(activity.getPackageName(),
                        activity.getPackageName() + ".tiktokapi.TikTokEntryActivity"))
                .putExtra(EXTRA_TYPE, TYPE_AUTH_RESPONSE)
                .putExtra(EXTRA_ERROR_CODE, code.isEmpty() ? -2 : refused ? -1 : 0)
                .putExtra(EXTRA_ERROR_MSG, code.isEmpty() ? "cancel" : refused ? code.substring("error:".length()) : "")
                .putExtra(EXTRA_AUTH_CODE, code.isEmpty() || refused ? null : code)
                .putExtra(EXTRA_STATE, request.state);
        activity.startActivity(intent);
        return true;
    }

    /** Reads TikTok's answer out of the intent; false (and onErrorIntent) when it has none. */
    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        if (intent == null || !TYPE_AUTH_RESPONSE.equals(intent.getStringExtra(EXTRA_TYPE))) {
            handler.onErrorIntent(intent);
            return false;
        }
        Authorization.Response response = new Authorization.Response();
        response.errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, -2);
        response.errorMsg = intent.getStringExtra(EXTRA_ERROR_MSG);
        response.authCode = intent.getStringExtra(EXTRA_AUTH_CODE);
        response.state = intent.getStringExtra(EXTRA_STATE);
        handler.onResp(response);
        return true;
    }
}
