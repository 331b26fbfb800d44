/*
 * Holds three text fields with plain accessors and no checks, named in camelCase unlike the
 * snake_case fields of the other records here.
 */
package com.lorvonia.asiamusic.http.response;

public class PromotionBean {

    /**
     * promotionCount is text, so it must be parsed before use as a number.
     */
    public String promotionCount;
    public String promotionIcon;
    public String promotionName;

    public String getPromotionCount() {
        return promotionCount;
    }

    public String getPromotionIcon() {
        return promotionIcon;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionCount(String promotionCount) {
        this.promotionCount = promotionCount;
    }

    public void setPromotionIcon(String promotionIcon) {
        this.promotionIcon = promotionIcon;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }
}
