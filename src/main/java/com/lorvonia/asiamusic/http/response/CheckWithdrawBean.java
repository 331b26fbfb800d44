package com.lorvonia.asiamusic.http.response;

/**
 * Withdrawal check: the amount, its fee and the total taken from the wallet.
 */
public class CheckWithdrawBean {

    public String amount;
    public String fee;
    public String total;

    public String getAmount() {
        return amount;
    }

    public String getFee() {
        return fee;
    }

    public String getTotal() {
        return total;
    }
}
