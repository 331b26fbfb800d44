// Stand-in for com.facebook.AccessToken (Facebook Android SDK): the signed-in user's token; the
// current one is set by a successful login and cleared by logOut.
package com.facebook;

import androidx.annotation.Nullable;

public final class AccessToken {

    private static AccessToken current;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    @Nullable
    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(@Nullable AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }
}
