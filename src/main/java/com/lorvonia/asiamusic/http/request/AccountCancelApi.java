/*
 * Request for cancelling the account: the library sends the public fields is_confirm and login_pwd
 * to /user/cancellation. Each setter returns this, so the calls can be chained.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 账户注销
 */
public final class AccountCancelApi implements IRequestApi {
    //是否确认
    public String is_confirm;

    //登录密码
    public String login_pwd;

    public AccountCancelApi setIs_confirm(String is_confirm) {
        this.is_confirm = is_confirm;
        return this;
    }

    public AccountCancelApi setLogin_pwd(String login_pwd) {
        this.login_pwd = login_pwd;
        return this;
    }

    @Override
    public String getApi() {
        return "/user/cancellation";
    }
}
