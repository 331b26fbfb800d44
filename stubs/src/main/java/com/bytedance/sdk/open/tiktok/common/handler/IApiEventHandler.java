// Stand-in for com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler (TikTok OpenSDK): gets
// what TikTok sent back to the app's entry activity.
package com.bytedance.sdk.open.tiktok.common.handler;

import android.content.Intent;

import com.bytedance.sdk.open.tiktok.common.model.BaseReq;
import com.bytedance.sdk.open.tiktok.common.model.BaseResp;

public interface IApiEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);

    /** The intent carried no TikTok answer. */
    void onErrorIntent(Intent intent);
}
