/*
 * Sends a new username to /user/updateUsername as the single username field, set through a
 * chaining setter.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 修改用户名
 */
public final class ModifyUsernameApi implements IRequestApi {
    //用户名
    public String username;

    public ModifyUsernameApi setUsername(String username) {
        this.username = username;
        return this;
    }

    @Override
    public String getApi() {
        return "/user/updateUsername";
    }
}
