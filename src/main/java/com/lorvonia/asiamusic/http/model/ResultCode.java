package com.lorvonia.asiamusic.http.model;

/**
 * Result codes of the server's replies ({@link HttpData#getCode()}), compared as strings.
 */
public final class ResultCode {

    public static final String SUCCESS = "200";

    /** Token missing or expired: the user has to log in again. */
    public static final String UN_LOGIN = "401";

    /** The wallet balance does not cover a purchase. */
    public static final String BALANCE_NOT_ENOUGH = "3000";

    /** System maintenance. */
    public static final String CODE_1004 = "1004";

    /** Number already registered. */
    public static final String CODE_2012 = "2012";

    /** Account cancellation: money left in the wallet. */
    public static final String CODE_2025 = "2025";

    /** Account cancellation: items left in the game box. */
    public static final String CODE_2026 = "2026";

    /** Account or number blocked. */
    public static final String CODE_2027 = "2027";

    /** Account cancellation needs confirmation. */
    public static final String CODE_2028 = "2028";

    /** Number already registered. */
    public static final String CODE_2029 = "2029";

    /** Redeem: the ticket cannot be paid out. */
    public static final String CODE_3100 = "3100";

    /** Redeem: payout failed. */
    public static final String CODE_3101 = "3101";

    /** Redeem limit reached. */
    public static final String CODE_3301 = "3301";

    /** App version too old: update needed. */
    public static final String CODE_4005 = "4005";

    private ResultCode() {
    }
}
