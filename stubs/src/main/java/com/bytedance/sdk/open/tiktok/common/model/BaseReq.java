// Stand-in for com.bytedance.sdk.open.tiktok.common.model.BaseReq (TikTok OpenSDK): a request from
// the app to TikTok.
package com.bytedance.sdk.open.tiktok.common.model;

public abstract class BaseReq {
}
