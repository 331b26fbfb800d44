// Stand-in for com.facebook.login.LoginResult (Facebook Android SDK): a successful login.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {

    public final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }
}
