/*
 * Sends the new pay password as pay_pwd to /pwd/updatePayPwd, with no field for the old one.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 修改支付密码
 */
public final class ModifyPayPwdApi implements IRequestApi {
    //新的支付密码
    public String pay_pwd;

    public ModifyPayPwdApi setPay_pwd(String pay_pwd) {
        this.pay_pwd = pay_pwd;
        return this;
    }

    @Override
    public String getApi() {
        return "/pwd/updatePayPwd";
    }
}
