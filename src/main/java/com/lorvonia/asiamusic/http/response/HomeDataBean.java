/*
 * Pairs a list of BannerBean entries with a list of HomeColumnBean columns; both are stored and
 * returned as the same list references, never copied.
 */
package com.lorvonia.asiamusic.http.response;

import java.util.List;

public final class HomeDataBean {

    public List<BannerBean> banner;
    public List<HomeColumnBean> column;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<HomeColumnBean> getColumn() {
        return column;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public void setColumn(List<HomeColumnBean> column) {
        this.column = column;
    }
}
