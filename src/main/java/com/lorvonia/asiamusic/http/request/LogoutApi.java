/*
 * Parameterless request that ends the session through /auth/logout.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

public final class LogoutApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/auth/logout";
    }
}
