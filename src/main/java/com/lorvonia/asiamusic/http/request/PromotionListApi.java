package com.lorvonia.asiamusic.http.request;

import c.k.c.g.ApiRequest;

/**
 * Request with no fields; only the endpoint path "/activity/list" is supplied.
 */
public class PromotionListApi implements  ApiRequest {
    @Override
    public String getApi() {
        return "/activity/list" ;
    }
}
