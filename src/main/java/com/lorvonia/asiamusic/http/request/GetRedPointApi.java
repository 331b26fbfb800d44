/*
 * Parameterless request for red dot data at /activity/getRedDot.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

public class GetRedPointApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/activity/getRedDot";
    }
}
