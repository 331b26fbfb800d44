/*
 * Points a parameterless request at the /activity/list path.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

public class PromotionListApi implements  IRequestApi {
    @Override
    public String getApi() {
        return "/activity/list" ;
    }
}
