/*
 * Bundles a token, a UserInfoBean, two text flags and an activity record, all as public fields
 * with plain accessors. The activity record's type is the ActivityInfoBean class nested in
 * RegisterBean.
 */
package com.lorvonia.asiamusic.http.response;

public final class LoginBean {

    public String token;
    public UserInfoBean userInfo;

    public String force_version;
    public String is_success_activity;
    /**
     * activity_info takes its type from RegisterBean, so a change to that nested class changes
     * what this field holds; it is null until set.
     */
    public RegisterBean.ActivityInfoBean activity_info;

    public RegisterBean.ActivityInfoBean getActivity_info() {
        return activity_info;
    }

    public String getForce_version() {
        return force_version;
    }

    public String getIs_success_activity() {
        return is_success_activity;
    }

    public String getToken() {
        return token;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setActivity_info(RegisterBean.ActivityInfoBean activity_info) {
        this.activity_info = activity_info;
    }

    public void setForce_version(String force_version) {
        this.force_version = force_version;
    }

    public void setIs_success_activity(String is_success_activity) {
        this.is_success_activity = is_success_activity;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
