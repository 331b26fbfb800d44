/*
 * Sends a new login password to /pwd/setCheckLoginPwd as the single login_pwd field, and the
 * setter returns this for chaining.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 绑定手机号,设置登录密码
 */
public final class BindPhone_SetLoginPwdApi implements IRequestApi {
    //登录密码
    public String login_pwd;

    public BindPhone_SetLoginPwdApi setLogin_pwd(String login_pwd) {
        this.login_pwd = login_pwd;
        return this;
    }

    @Override
    public String getApi() {
        return "/pwd/setCheckLoginPwd";
    }
}
