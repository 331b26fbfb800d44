/*
 * Logs in with an account and password at /auth/login, also sending device details such as the
 * model and system version.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 登录
 */
public final class LoginApi implements IRequestApi {
    //账号
    public String account;

    //登录密码
    public String login_pwd;

    //手机型号
    public String model;

    //skip_id
    public String skip_id;

    //系统版本
    public String sys_version;


    /**
     * imei
     */
    public String imei;

    /**
     * gps
     */
    public String gps;

    /**
     * imsi
     */
    public String imsi;

    public LoginApi setAccount(String account) {
        this.account = account;
        return this;
    }

    public LoginApi setLogin_pwd(String login_pwd) {
        this.login_pwd = login_pwd;
        return this;
    }

    public LoginApi setModel(String model) {
        this.model = model;
        return this;
    }

    /**
     * skip_id is passed through as given, and LoginByThirdApi sends a field with the same name.
     */
    public LoginApi setSkip_id(String skip_id) {
        this.skip_id = skip_id;
        return this;
    }

    /**
     * imei, gps and imsi have no setters, so callers assign those public fields directly, and any
     * that are not assigned stay null.
     */
    public LoginApi setSys_version(String sys_version) {
        this.sys_version = sys_version;
        return this;
    }

    @Override
    public String getApi() {
        return "/auth/login";
    }
}
