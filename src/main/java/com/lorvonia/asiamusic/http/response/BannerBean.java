package com.lorvonia.asiamusic.http.response;

import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;

/**
 * A home banner; type "1" video, "2" song, "3" singer, "4"/"5" commodity, "6" web page (url).
 */
public class BannerBean {

    public long id;
    public String img;
    public String type;
    public long source_id;
    public CommodityBean info;
    public String url;

    public BannerBean() {
    }

    /** A placeholder entry shown before the home data arrives. */
    public BannerBean(long id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    public long getSource_id() {
        return source_id;
    }

    public CommodityBean getInfo() {
        return info;
    }

    public String getUrl() {
        return url;
    }
}
