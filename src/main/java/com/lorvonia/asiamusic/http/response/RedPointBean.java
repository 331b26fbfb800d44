/*
 * Holds three text fields, order_dot, promotion_dot and topup_dot, with plain accessors. None is a
 * boolean, so a caller tests each one by comparing strings and must allow for null.
 */
package com.lorvonia.asiamusic.http.response;

public class RedPointBean {

    public String order_dot;
    public String promotion_dot;
    public String topup_dot;

    public String getOrder_dot() {
        return order_dot;
    }

    public String getPromotion_dot() {
        return promotion_dot;
    }

    public String getTopup_dot() {
        return topup_dot;
    }

    public void setOrder_dot(String order_dot) {
        this.order_dot = order_dot;
    }

    public void setPromotion_dot(String promotion_dot) {
        this.promotion_dot = promotion_dot;
    }

    public void setTopup_dot(String topup_dot) {
        this.topup_dot = topup_dot;
    }


}
