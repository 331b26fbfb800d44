/*
 * Sends ten string fields to /auth/registerFinish, the most of any registration request here. They
 * cover the login and pay passwords, the shared tump_token and username, and device and install
 * details such as app_version, device_token and serial_number. Each setter assigns one field and
 * returns this, so the whole request can be built in a single chain.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

public final class Register_SetPayPwdApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/auth/registerFinish";
    }

    /**
     * Every field is a String, including serial_number and skip_id. Each one stays null until its
     * setter is called.
     */
    public String app_version;
    public String channel_id;
    public String device_token;
    public String login_pwd;
    public String pay_pwd;
    public String scan_info;
    public String serial_number;
    public String skip_id;

    public Register_SetPayPwdApi setApp_version(String app_version) {
        this.app_version = app_version;
        return this;
    }

    public Register_SetPayPwdApi setChannel_id(String channel_id) {
        this.channel_id = channel_id;
        return this;
    }

    public Register_SetPayPwdApi setDevice_token(String device_token) {
        this.device_token = device_token;
        return this;
    }

    public Register_SetPayPwdApi setLogin_pwd(String login_pwd) {
        this.login_pwd = login_pwd;
        return this;
    }

    public Register_SetPayPwdApi setPay_pwd(String pay_pwd) {
        this.pay_pwd = pay_pwd;
        return this;
    }

    public Register_SetPayPwdApi setScan_info(String scan_info) {
        this.scan_info = scan_info;
        return this;
    }

    public Register_SetPayPwdApi setSerial_number(String serial_number) {
        this.serial_number = serial_number;
        return this;
    }

    public Register_SetPayPwdApi setSkip_id(String skip_id) {
        this.skip_id = skip_id;
        return this;
    }

    public Register_SetPayPwdApi setTump_token(String tump_token) {
        this.tump_token = tump_token;
        return this;
    }

    public Register_SetPayPwdApi setUsername(String username) {
        this.username = username;
        return this;
    }

    /**
     * These fields are declared after the setters but belong to the same request as those above.
     * tump_token also appears in the other registration requests.
     */
    public String tump_token;
    public String username;
}
