/*
 * Parameterless request for the discovery data, which is served from the /gameList path.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 发现数据
 */
public final class DiscoveryApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/gameList";
    }
}
