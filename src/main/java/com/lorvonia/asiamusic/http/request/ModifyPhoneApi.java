/*
 * Changes the phone number at /pwd/updatePhone by sending only a verification code, and the
 * request has no field for a new number.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 修改手机号
 */
public final class ModifyPhoneApi implements IRequestApi {
    //验证码
    public String code;

    public ModifyPhoneApi setCode(String code) {
        this.code = code;
        return this;
    }

    @Override
    public String getApi() {
        return "/pwd/updatePhone";
    }
}
