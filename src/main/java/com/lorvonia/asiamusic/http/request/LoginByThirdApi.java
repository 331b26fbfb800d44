/*
 * Third-party login request that sends eleven String fields to /OAuth. These cover the
 * access_token or code_verifier with redirect_uri, the account's only_id, avatar and name, the
 * is_login and type markers, and channel_id, serial_number and skip_id.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 第三方登录
 */
public final class LoginByThirdApi implements IRequestApi {
    //授权码
    public String access_token;

    //头像
    public String avator;

    //渠道id
    public String channel_id;

    //code_verifier
    public String code_verifier;

    //是否登录
    public String is_login;

    //唯一标识
    public String only_id;

    //回调URL
    public String redirect_uri;

    //序列号
    public String serial_number;

    //skip_id
    public String skip_id;

    //类型
    public String type;

    //昵称
    public String username;

    public LoginByThirdApi setAccess_token(String access_token) {
        this.access_token = access_token;
        return this;
    }

    /**
     * The field name is the parameter name, so renaming avator changes what the server receives.
     */
    public LoginByThirdApi setAvator(String avator) {
        this.avator = avator;
        return this;
    }

    public LoginByThirdApi setChannel_id(String channel_id) {
        this.channel_id = channel_id;
        return this;
    }

    /**
     * code_verifier and redirect_uri match the names of the OAuth authorization-code parameters.
     */
    public LoginByThirdApi setCode_verifier(String code_verifier) {
        this.code_verifier = code_verifier;
        return this;
    }

    /**
     * is_login is a String, not a boolean, so the caller chooses its text form.
     */
    public LoginByThirdApi setIs_login(String is_login) {
        this.is_login = is_login;
        return this;
    }

    public LoginByThirdApi setOnly_id(String only_id) {
        this.only_id = only_id;
        return this;
    }

    public LoginByThirdApi setRedirect_uri(String redirect_uri) {
        this.redirect_uri = redirect_uri;
        return this;
    }

    public LoginByThirdApi setSerial_number(String serial_number) {
        this.serial_number = serial_number;
        return this;
    }

    public LoginByThirdApi setSkip_id(String skip_id) {
        this.skip_id = skip_id;
        return this;
    }

    /**
     * type is a String, as in BindThirdPlatformApi, which also has access_token and only_id
     * fields.
     */
    public LoginByThirdApi setType(String type) {
        this.type = type;
        return this;
    }

    public LoginByThirdApi setUsername(String username) {
        this.username = username;
        return this;
    }

    @Override
    public String getApi() {
        return "/OAuth";
    }
}
