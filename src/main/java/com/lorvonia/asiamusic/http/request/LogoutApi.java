package com.lorvonia.asiamusic.http.request;

import c.k.c.g.a;

/**
 * Has no fields, so every instance is the same request.
 */
public final class LogoutApi implements a {
    @Override
    public String getApi() {
        return "/auth/logout";
    }
}
