/*
 * Holds one row of the order list as public String fields with getters, naming the order, its
 * product, its counts and its payout. Every value is text, so counts and amounts must be parsed
 * and codes compared as strings.
 */
package com.lorvonia.asiamusic.ui.scratch.response;

/**
 * A row of the scratch order list; type "0" in progress, "1" finished.
 */
public class ScratchRecordBean {

    /**
     * id, order_id, scratch_id and product_id are four separate identifiers.
     */
    public String id;
    public String order_id;
    public String scratch_id;
    public String product_id;
    public String p_type;
    public String p_img;
    public String p_name;
    public String add_time;
    public String buy;
    public String send;
    /**
     * Both are counts held as Strings; nothing checks that scratch_pcs stays within total_pcs.
     */
    public String scratch_pcs;
    public String total_pcs;
    public String payout;
    public String type;

    public String getId() {
        return id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getScratch_id() {
        return scratch_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getP_type() {
        return p_type;
    }

    public String getP_img() {
        return p_img;
    }

    public String getP_name() {
        return p_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getBuy() {
        return buy;
    }

    public String getSend() {
        return send;
    }

    public String getScratch_pcs() {
        return scratch_pcs;
    }

    public String getTotal_pcs() {
        return total_pcs;
    }

    public String getPayout() {
        return payout;
    }

    public String getType() {
        return type;
    }
}
