/*
 * Holds a username, a login password and a tump_token for a request to /auth/saveBaseInfo. Each
 * setter stores its argument unchanged and returns this, so a caller can fill all three fields in
 * one chained expression.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

public final class RegisterApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/auth/saveBaseInfo";
    }

    public String login_pwd;

    public RegisterApi setLogin_pwd(String login_pwd) {
        this.login_pwd = login_pwd;
        return this;
    }

    public RegisterApi setTump_token(String tump_token) {
        this.tump_token = tump_token;
        return this;
    }

    public RegisterApi setUsername(String username) {
        this.username = username;
        return this;
    }

    public String tump_token;
    public String username;
}
