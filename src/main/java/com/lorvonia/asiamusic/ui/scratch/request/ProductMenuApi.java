/*
 * Form request for the scratch product categories on the product-menu path of the scratch host. It
 * declares no fields, so it carries no parameters of its own.
 */
package com.lorvonia.asiamusic.ui.scratch.request;

import com.lorvonia.asiamusic.http.server.ServerHost;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.model.BodyType;
import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

/**
 * 获取刮刮奖商品分类
 */
public final class ProductMenuApi implements IRequestApi, IRequestServer {

    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/scratch/product/menu";
    }

    @Override
    public OkHttpClient getClient() {
        // The interface default client is used.
        return IRequestServer.super.getClient();
    }

    @Override
    public String getHost() {
        return ServerHost.of("https://scratch-host.example");
    }

    @Override
    public String getPath() {
        return "";
    }
}
