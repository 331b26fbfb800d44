/*
 * Holds one pay_url string from a top-up reply, with no checks.
 */
package com.lorvonia.asiamusic.http.response;

public class TopupBean {

    public String pay_url;

    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }
}
