// Stand-in for com.bytedance.sdk.open.tiktok.common.model.BaseResp (TikTok OpenSDK): TikTok's answer;
// errorCode 0 is success, -2 a cancel.
package com.bytedance.sdk.open.tiktok.common.model;

public abstract class BaseResp {

    public int errorCode;
    public String errorMsg;
}
