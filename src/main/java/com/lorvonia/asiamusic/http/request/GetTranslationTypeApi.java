/*
 * Parameterless request for the list of transaction types at /transaction/getType.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 获取交易类型接口
 */
public final class GetTranslationTypeApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/transaction/getType";
    }
}
