/*
 * Models the reply to a registration request as plain mutable fields: top-level token and flag
 * strings, a nested UserInfo for the account, and a nested ActivityInfoBean that in turn holds an
 * InfoBean. Every field is public and also has a getter and a setter that read or write that same
 * field directly, with no validation, copying or defaulting, so nulls pass straight through. Only
 * the two activity types implement Serializable; the outer class and UserInfo do not, so they
 * cannot go through Java serialization.
 */
package com.lorvonia.asiamusic.http.response;

import java.io.Serializable;

/**
 * 注册请求返回信息
 */
public final class RegisterBean {

    /**
     * These top-level values are kept as raw strings. Nothing here parses or checks them, so a
     * field that is never set stays null and callers must allow for that.
     */
    public String token;
    public String captcha;
    public String force_version;
    public UserInfo userInfo;
    public ActivityInfoBean activity_info;
    /**
     * is_success_activity is a String rather than a boolean, so any test on it is a string
     * comparison made by the caller.
     */
    public String is_success_activity;
    /**
     * pwd_token and tump_token are stored apart from token and are returned exactly as set.
     */
    public String pwd_token;
    public String tump_token;

    /**
     * Getters return the field reference itself, so changes made through a returned UserInfo or
     * ActivityInfoBean show up in this bean.
     */
    public ActivityInfoBean getActivity_info() {
        return activity_info;
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getForce_version() {
        return force_version;
    }

    public String getIs_success_activity() {
        return is_success_activity;
    }

    public String getPwd_token() {
        return pwd_token;
    }

    public String getToken() {
        return token;
    }

    public String getTump_token() {
        return tump_token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Setters overwrite the field with no null check, so passing null clears the stored value.
     */
    public void setActivity_info(ActivityInfoBean activity_info) {
        this.activity_info = activity_info;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setForce_version(String force_version) {
        this.force_version = force_version;
    }

    public void setIs_success_activity(String is_success_activity) {
        this.is_success_activity = is_success_activity;
    }

    public void setPwd_token(String pwd_token) {
        this.pwd_token = pwd_token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTump_token(String tump_token) {
        this.tump_token = tump_token;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * UserInfo is static, so it can be created without a RegisterBean instance. Its fields overlap
     * UserInfoBean but differ: it has no_withdraw, channel_id and device_token, while UserInfoBean
     * has balance, login_identify and oauth. The two types are therefore not interchangeable. It
     * does not implement Serializable.
     */
    public static class UserInfo{
        public String id;

        public String uid;

        public String username;

        public String avatar;

        public String phone;

        /**
         * wallet and available_cash are both strings. Any numeric use needs parsing by the caller,
         * and nothing here keeps the two values consistent.
         */
        public String wallet;
        public String available_cash;

        /**
         * The is_* flags and no_withdraw are strings, not booleans, and are never interpreted
         * here.
         */
        public String is_phone;

        public String is_appid;

        public String is_login_pwd;

        public String is_pay_pwd;

        public String no_withdraw;

        public String channel_id;

        public String is_fb;

        public String is_google_review;

        public String device_token;

        public String is_tiktok;

        public String getAvailable_cash() {
            return available_cash;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public String getDevice_token() {
            return device_token;
        }

        public String getId() {
            return id;
        }

        public String getIs_appid() {
            return is_appid;
        }

        public String getIs_fb() {
            return is_fb;
        }

        public String getIs_google_review() {
            return is_google_review;
        }

        public String getIs_login_pwd() {
            return is_login_pwd;
        }

        public String getIs_pay_pwd() {
            return is_pay_pwd;
        }

        public String getIs_phone() {
            return is_phone;
        }

        public String getIs_tiktok() {
            return is_tiktok;
        }

        public String getNo_withdraw() {
            return no_withdraw;
        }

        public String getPhone() {
            return phone;
        }

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getWallet() {
            return wallet;
        }

        public void setAvailable_cash(String available_cash) {
            this.available_cash = available_cash;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public void setDevice_token(String device_token) {
            this.device_token = device_token;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_appid(String is_appid) {
            this.is_appid = is_appid;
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

        public void setIs_pay_pwd(String is_pay_pwd) {
            this.is_pay_pwd = is_pay_pwd;
        }

        public void setIs_phone(String is_phone) {
            this.is_phone = is_phone;
        }

        public void setIs_tiktok(String is_tiktok) {
            this.is_tiktok = is_tiktok;
        }

        public void setNo_withdraw(String no_withdraw) {
            this.no_withdraw = no_withdraw;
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
    }

    /**
     * InfoBean implements Serializable and holds only String fields, so it can go through Java
     * serialization. Adding a field of a non-serializable type would make that fail with
     * NotSerializableException.
     */
    public static class InfoBean implements Serializable {
        /**
         * amount and money are separate string fields; nothing here relates them or parses either
         * one.
         */
        public String amount;
        public String game_id;
        public String id;
        public String money;
        public String product_id;
        public String s_img;
        public String scratch_id;
        public String type;

        public String getAmount() {
            return amount;
        }

        public String getGame_id() {
            return game_id;
        }

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getS_img() {
            return s_img;
        }

        public String getScratch_id() {
            return scratch_id;
        }

        public String getType() {
            return type;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setS_img(String s_img) {
            this.s_img = s_img;
        }

        public void setScratch_id(String scratch_id) {
            this.scratch_id = scratch_id;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * ActivityInfoBean is Serializable, and its only non-String field, info, is an InfoBean, which
     * is Serializable too, so the whole activity object graph serializes. RegisterBean itself
     * cannot be serialized, since it does not implement Serializable.
     */
    public static class ActivityInfoBean implements Serializable{
        public String child_type;
        public InfoBean info;
        public String share_url;
        /**
         * This type is independent of InfoBean.type; the two are read and set separately.
         */
        public String type;

        public String getChild_type() {
            return child_type;
        }

        public InfoBean getInfo() {
            return info;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getType() {
            return type;
        }

        public void setChild_type(String child_type) {
            this.child_type = child_type;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
