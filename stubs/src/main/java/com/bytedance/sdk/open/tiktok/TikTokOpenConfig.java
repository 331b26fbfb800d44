// Stand-in for com.bytedance.sdk.open.tiktok.TikTokOpenConfig (TikTok OpenSDK): the app's client key.
package com.bytedance.sdk.open.tiktok;

public class TikTokOpenConfig {

    public String clientKey;

    public TikTokOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
