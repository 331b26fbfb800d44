/*
 * Sends the chosen pay password as pay_pwd to /pwd/setLoginorPay, and its only setter returns this
 * so it can be chained.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 绑定手机号,设置支付密码
 */
public final class BindPhone_SetPayPwdApi implements IRequestApi {
    //支付密码
    public String pay_pwd;

    public BindPhone_SetPayPwdApi setPay_pwd(String pay_pwd) {
        this.pay_pwd = pay_pwd;
        return this;
    }

    @Override
    public String getApi() {
        return "/pwd/setLoginorPay";
    }
}
