/*
 * Form request for a page of scratch order records, sent to the order-list path on the scratch
 * host. ScratchRecordListFragment.loadRecords fills last_id with the id of the last shown record,
 * or null for the first page, and fills type with its pageType.
 */
package com.lorvonia.asiamusic.ui.scratch.request;

import com.lorvonia.asiamusic.http.server.ServerHost;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.model.BodyType;
import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

/**
 * 获取刮刮奖订单列表
 */
public final class GetScratchRecordsApi implements IRequestApi, IRequestServer {

    /**
     * Cursor: null asks for the first page in the fragment's use.
     */
    public String last_id;
    public String type;

    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/scratch/order/list";
    }

    @Override
    public OkHttpClient getClient() {
        // Uses the interface's default client.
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

    public GetScratchRecordsApi setLast_id(String last_id) {
        this.last_id = last_id;
        return this;
    }

    public GetScratchRecordsApi setType(String type) {
        this.type = type;
        return this;
    }
}
