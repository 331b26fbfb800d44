/*
 * Sends the current pay password to /pwd/checkOldPayPwd in a field named old_pwd, not pay_pwd as
 * in the set and modify requests.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 验证原支付密码
 */
public final class CheckCurrentPayPwdApi implements IRequestApi {
    //当前支付密码
    public String old_pwd;

    public CheckCurrentPayPwdApi setOld_pwd(String old_pwd) {
        this.old_pwd = old_pwd;
        return this;
    }

    @Override
    public String getApi() {
        return "/pwd/checkOldPayPwd";
    }
}
