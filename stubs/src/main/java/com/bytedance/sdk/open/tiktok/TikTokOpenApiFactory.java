// Stand-in for com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory (TikTok OpenSDK): holds the
// installed config and makes the api for an activity.
package com.bytedance.sdk.open.tiktok;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;

public final class TikTokOpenApiFactory {

    private static TikTokOpenConfig config;

    private TikTokOpenApiFactory() {
    }

    /** Installs the config; false (and nothing changes) when it has no client key. */
    public static boolean init(TikTokOpenConfig openConfig) {
        if (openConfig == null || TextUtils.isEmpty(openConfig.clientKey)) {
            return false;
        }
        config = openConfig;
        return true;
    }

    public static TikTokOpenApi create(Activity activity) {
        return new TikTokOpenApi(activity, config == null ? null : config.clientKey);
    }
}
