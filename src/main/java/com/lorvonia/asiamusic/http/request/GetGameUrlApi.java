/*
 * Asks /getGameUrl for a game link, identified by a game_id and a product_id. Both are Strings set
 * through chaining setters.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 获取游戏链接
 */
public final class GetGameUrlApi implements IRequestApi {
    //游戏ID
    public String game_id;

    //产品ID
    public String product_id;

    public GetGameUrlApi setGame_id(String game_id) {
        this.game_id = game_id;
        return this;
    }

    public GetGameUrlApi setProduct_id(String product_id) {
        this.product_id = product_id;
        return this;
    }

    @Override
    public String getApi() {
        return "/getGameUrl";
    }
}
