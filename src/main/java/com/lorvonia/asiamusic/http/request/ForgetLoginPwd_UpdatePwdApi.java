/*
 * Sets a new login password after a forgotten one, sending login_pwd together with pwd_token to
 * /pwd/forgetAndUpdateLoginPwd.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 忘记登录密码,修改密码
 */
public final class ForgetLoginPwd_UpdatePwdApi implements IRequestApi {
    //登录密码
    public String login_pwd;

    //token
    public String pwd_token;

    public ForgetLoginPwd_UpdatePwdApi setLogin_pwd(String login_pwd) {
        this.login_pwd = login_pwd;
        return this;
    }

    /**
     * pwd_token has the same field name as in ForgetLoginPwd_CheckCodeApi. Both setters return
     * this, so they can be chained in either order.
     */
    public ForgetLoginPwd_UpdatePwdApi setPwd_token(String pwd_token) {
        this.pwd_token = pwd_token;
        return this;
    }

    @Override
    public String getApi() {
        return "/pwd/forgetAndUpdateLoginPwd";
    }
}
