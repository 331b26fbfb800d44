/*
 * Form request for downloadable scratch resources. It sends a resource type and a version to the
 * resource-download path on the scratch host. The two constants are the type codes this class
 * defines.
 */
package com.lorvonia.asiamusic.ui.scratch.request;

import com.lorvonia.asiamusic.http.server.ServerHost;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.model.BodyType;
import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

/**
 * 下载资源
 */
public final class DownloadSourceApi implements IRequestApi, IRequestServer {
    /**
     * Values for the type field, set through setType; the comments beside them name the resource
     * each code selects.
     */
    public static final String TYPE_RULES = "1"; // 下载 刮刮乐规则说明
    public static final String TYPE_PICTURES = "2"; // 下载 刮刮乐图片

    public String type;
    /**
     * Sent as given alongside the type; the setter does no checking.
     */
    public String version;

    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/scratch/resource/download";
    }

    @Override
    public OkHttpClient getClient() {
        // No separate client; the interface default is used.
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

    public DownloadSourceApi setType(String type) {
        this.type = type;
        return this;
    }

    public DownloadSourceApi setVersion(String version) {
        this.version = version;
        return this;
    }
}
