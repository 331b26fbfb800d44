/*
 * Pairs a title with a list of PromotionInfoBean records; unlike those records, this class does
 * not implement Serializable.
 */
package com.lorvonia.asiamusic.http.response;

import java.util.List;

public class PromotionListBean {

    public String title;
    public List<PromotionInfoBean> list;

    public List<PromotionInfoBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<PromotionInfoBean> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }




}
