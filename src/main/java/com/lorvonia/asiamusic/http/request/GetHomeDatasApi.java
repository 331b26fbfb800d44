/*
 * Parameterless request for the home page data at /home/index.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 获取首页数据
 */
public final class GetHomeDatasApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/home/index";
    }
}
