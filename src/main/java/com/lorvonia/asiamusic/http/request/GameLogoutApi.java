/*
 * Parameterless request whose only member returns the /smallGame/GameLogout path.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

public class GameLogoutApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/smallGame/GameLogout";
    }
}
