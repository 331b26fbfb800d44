/*
 * Loads the items of one column from /home/columnList, paging by the id of the last item received.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 获取对应的栏目数据
 */
public final class GetColumnDatasApi implements IRequestApi {
    //栏目ID
    public int column_id;

    //最后一个数据ID
    public String last_id;

    /**
     * column_id is an int here but a String in GetPlayItAllDatasApi, so the two requests are set
     * differently.
     */
    public GetColumnDatasApi setColumn_id(int column_id) {
        this.column_id = column_id;
        return this;
    }

    public GetColumnDatasApi setLast_id(String last_id) {
        this.last_id = last_id;
        return this;
    }

    @Override
    public String getApi() {
        return "/home/columnList";
    }
}
