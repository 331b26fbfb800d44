package com.lorvonia.asiamusic.http.response;

import java.util.List;

/**
 * One page of songs or videos.
 */
public class MediaBean {

    public List<VideoBean> list;
    public String total;

    public List<VideoBean> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }
}
