/*
 * Sends the current login password to /pwd/checkCurrentLoginPwd in the same login_pwd field name
 * that the other login password requests use.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 验证原登录密码
 */
public final class CheckCurrentLoginPwdApi implements IRequestApi {
    //当前登录密码
    public String login_pwd;

    public CheckCurrentLoginPwdApi setLogin_pwd(String login_pwd) {
        this.login_pwd = login_pwd;
        return this;
    }

    @Override
    public String getApi() {
        return "/pwd/checkCurrentLoginPwd";
    }
}
