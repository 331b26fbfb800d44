/*
 * Carries the result of a scanned paper ticket as public String fields with matching getters;
 * amount and balance are text and need parsing before any arithmetic.
 */
package com.lorvonia.asiamusic.ui.scratch.response;

/**
 * Payout of a scanned paper ticket; cashStatus "0"/"1" unpaid, "2" pending.
 */
public class ScanPayoutBean {

    public String is_p;
    public String amount;
    public String balance;
    public String sName;
    public String sSerialNum;
    public String sSafeCode;
    public String level;
    /**
     * Compare as text: both "0" and "1" mean unpaid, so a check against only one of them misses
     * the other.
     */
    public String cashStatus;
    public String cashTime;

    public String getIs_p() {
        return is_p;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }

    public String getsName() {
        return sName;
    }

    public String getsSerialNum() {
        return sSerialNum;
    }

    public String getsSafeCode() {
        return sSafeCode;
    }

    public String getLevel() {
        return level;
    }

    public String getCashStatus() {
        return cashStatus;
    }

    public String getCashTime() {
        return cashTime;
    }
}
