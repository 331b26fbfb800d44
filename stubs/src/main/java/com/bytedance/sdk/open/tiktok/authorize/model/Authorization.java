// Stand-in for com.bytedance.sdk.open.tiktok.authorize.model.Authorization (TikTok OpenSDK): the
// sign-in request (scope, state) and its response (the auth code the app's server exchanges).
package com.bytedance.sdk.open.tiktok.authorize.model;

import com.bytedance.sdk.open.tiktok.common.model.BaseReq;
import com.bytedance.sdk.open.tiktok.common.model.BaseResp;

public final class Authorization {

    private Authorization() {
    }

    public static class Request extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Response extends BaseResp {
        public String authCode;
        public String state;
    }
}
