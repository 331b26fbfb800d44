package com.lorvonia.asiamusic.ui.scratch.response;

/**
 * A purchase: id is the first ticket of the new order.
 */
public class BuyCommodityBean {

    public String id;

    public String getId() {
        return id;
    }
}
