/*
 * Holds the same three fields as RegisterApi (username, login_pwd and tump_token) but targets
 * /auth/checkLoginPwd instead. The setters store their arguments unchanged and return this, so the
 * fields can be filled in one chain.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

public final class Register_SetNamePwdApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/auth/checkLoginPwd";
    }

    public String login_pwd;

    public Register_SetNamePwdApi setLogin_pwd(String login_pwd) {
        this.login_pwd = login_pwd;
        return this;
    }

    public Register_SetNamePwdApi setTump_token(String tump_token) {
        this.tump_token = tump_token;
        return this;
    }

    public Register_SetNamePwdApi setUsername(String username) {
        this.username = username;
        return this;
    }

    public String tump_token;
    public String username;
}
