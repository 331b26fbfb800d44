/*
 * Sends the new login password to /pwd/updateLoginPwd, and the request has no field for the old
 * password.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 修改登录密码
 */
public final class ModifyLoginPwdApi implements IRequestApi {
    //新登录密码
    public String login_pwd;

    public ModifyLoginPwdApi setLogin_pwd(String login_pwd) {
        this.login_pwd = login_pwd;
        return this;
    }

    @Override
    public String getApi() {
        return "/pwd/updateLoginPwd";
    }
}
