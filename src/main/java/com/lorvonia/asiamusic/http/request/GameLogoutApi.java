package com.lorvonia.asiamusic.http.request;

import c.k.c.g.a;

/**
 * Not final, unlike most requests here, so it can be subclassed.
 */
public class GameLogoutApi implements a {
    @Override
    public String getApi() {
        return "/smallGame/GameLogout";
    }
}
