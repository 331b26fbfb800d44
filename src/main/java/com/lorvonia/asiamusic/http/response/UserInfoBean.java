/*
 * Holds a user profile as public String fields, with getters and setters that read and write them
 * directly and validate nothing. It overlaps RegisterBean.UserInfo but is a separate type: it adds
 * balance, login_identify and oauth and lacks no_withdraw, channel_id and device_token. Data
 * cannot be copied between the two field for field without handling those gaps.
 */
package com.lorvonia.asiamusic.http.response;

public final class UserInfoBean {

    public String id;

    public String uid;

    public String username;

    public String avatar;

    public String phone;

    /**
     * balance, wallet and available_cash are three separate strings. This class neither parses
     * them nor keeps them in step, so numeric use needs parsing by the caller.
     */
    public String balance;

    /**
     * is_phone and the other is_* fields are strings rather than booleans, and no default is
     * applied, so an unset flag is null.
     */
    public String is_phone;

    public String wallet;
    public String available_cash;

    public String is_appid;

    public String login_identify;

    /**
     * oauth and login_identify are stored as uninterpreted strings and are only returned by their
     * getters.
     */
    public String oauth;


    public String is_login_pwd;

    public String is_pay_pwd;

    public String is_fb;

    public String is_google_review;

    public String is_tiktok;

    /**
     * Each getter returns the field as stored, so a value assigned through the public field is
     * seen here too.
     */
    public String getId() {
        return id;
    }

    public String getAvailable_cash() {
        return available_cash;
    }

    public String getWallet() {
        return wallet;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getBalance() {
        return balance;
    }

    public String getIs_phone() {
        return is_phone;
    }

    public String getIs_appid() {
        return is_appid;
    }

    public String getLogin_identify() {
        return login_identify;
    }

    public String getIs_login_pwd() {
        return is_login_pwd;
    }

    public String getIs_pay_pwd() {
        return is_pay_pwd;
    }

    public String getOauth() {
        return oauth;
    }

    public String getIs_fb() {
        return is_fb;
    }

    public String getIs_google_review() {
        return is_google_review;
    }

    public String getIs_tiktok() {
        return is_tiktok;
    }

    public void setAvailable_cash(String available_cash) {
        this.available_cash = available_cash;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setIs_appid(String is_appid) {
        this.is_appid = is_appid;
    }

    public void setIs_phone(String is_phone) {
        this.is_phone = is_phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public void setIs_fb(String is_fb) {
        this.is_fb = is_fb;
    }

    public void setIs_google_review(String is_google_review) {
        this.is_google_review = is_google_review;
    }

    public void setIs_login_pwd(String is_login_pwd) {
        this.is_login_pwd = is_login_pwd;
    }

    public void setIs_tiktok(String is_tiktok) {
        this.is_tiktok = is_tiktok;
    }

    public void setIs_pay_pwd(String is_pay_pwd) {
        this.is_pay_pwd = is_pay_pwd;
    }

    public void setLogin_identify(String login_identify) {
        this.login_identify = login_identify;
    }

    public void setOauth(String oauth) {
        this.oauth = oauth;
    }

}
