/*
 * Describes one record as an id, several text codes and four nested parts: a DateRangeBean with
 * start and end, a TimesBean with all and already, a ConfigBean with many text settings and an
 * amount list, and a TipsInfoBean with display texts. The outer class and every nested class
 * implement Serializable, so a whole record, nested parts included, can be written with Java
 * serialization as long as each list it holds is itself serializable. Fields are public, accessors
 * are plain, and nothing is checked, converted or defaulted, so any unset field is null.
 */
package com.lorvonia.asiamusic.http.response;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the runtime derives one from
 * each class's shape; adding, removing or retyping a field changes it, and copies serialized
 * before the change will then fail to load.
 */
public class PromotionInfoBean implements Serializable {

    public String id;
    public String type;
    public String child_type;
    /**
     * range, location and location_info are free text; nothing here checks them against each
     * other.
     */
    public String range;
    public String location;
    public String location_info;
    /**
     * date_range, times, config and tips_info are held by reference and returned as stored, so
     * edits made through a getter change this record; each is null until set.
     */
    public DateRangeBean date_range;
    public TimesBean times;
    public ConfigBean config;
    public TipsInfoBean tips_info;

    public String getChild_type() {
        return child_type;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public DateRangeBean getDate_range() {
        return date_range;
    }

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getLocation_info() {
        return location_info;
    }

    public String getRange() {
        return range;
    }

    public TimesBean getTimes() {
        return times;
    }

    public TipsInfoBean getTips_info() {
        return tips_info;
    }

    public String getType() {
        return type;
    }

    public void setChild_type(String child_type) {
        this.child_type = child_type;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public void setDate_range(DateRangeBean date_range) {
        this.date_range = date_range;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocation_info(String location_info) {
        this.location_info = location_info;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setTimes(TimesBean times) {
        this.times = times;
    }

    public void setTips_info(TipsInfoBean tips_info) {
        this.tips_info = tips_info;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * start and end are text, so nothing here parses them as dates or checks that start comes
     * before end.
     */
    public static class DateRangeBean implements Serializable{

        public String start;
        public String end;

        public String getEnd() {
            return end;
        }

        public String getStart() {
            return start;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setStart(String start) {
            this.start = start;
        }
    }

    /**
     * all and already are text, so any comparison between them needs parsing by the caller first;
     * compared as strings, "10" would sort before "9".
     */
    public static class TimesBean implements Serializable{

        public String all;
        public String already;

        public String getAll() {
            return all;
        }

        public String getAlready() {
            return already;
        }

        public void setAll(String all) {
            this.all = all;
        }

        public void setAlready(String already) {
            this.already = already;
        }
    }

    /**
     * ConfigBean puts several groups of settings in one class; every field is text except
     * amount_list, and any of them may be null when not set.
     */
    public static class ConfigBean implements Serializable{

        public String scratch_name;
        public String scratch_img;
        public String scratch_key;
        public String scratch_type;
        public String scratch_url;

        /**
         * amount_list is declared as a List, so serializing a ConfigBean succeeds only if the list
         * object actually stored is serializable, as ArrayList is; its AmountListBean elements
         * are.
         */
        public List<AmountListBean> amount_list;
        public String buy_number;
        public String deduct;
        public String face_amount;
        /**
         * amount, old_amount, face_amount, deduct, discount and money are all text; any price
         * arithmetic must parse them first, and nothing here checks that they are numeric or agree
         * with one another.
         */
        public String amount;
        public String old_amount;
        /**
         * discount_type and discount are independent fields; nothing here applies the discount to
         * amount or picks a meaning from the type.
         */
        public String discount_type;
        public String discount;
        public String share_url;
        public String send_number;
        public String product_id;
        public String merchant_id;
        public String money;
        public String notice;

        public String getAmount() {
            return amount;
        }

        public List<AmountListBean> getAmount_list() {
            return amount_list;
        }

        public String getBuy_number() {
            return buy_number;
        }

        public String getDeduct() {
            return deduct;
        }

        public String getDiscount() {
            return discount;
        }

        public String getDiscount_type() {
            return discount_type;
        }

        public String getFace_amount() {
            return face_amount;
        }

        public String getMerchant_id() {
            return merchant_id;
        }

        public String getMoney() {
            return money;
        }

        public String getNotice() {
            return notice;
        }

        public String getOld_amount() {
            return old_amount;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getScratch_img() {
            return scratch_img;
        }

        public String getScratch_key() {
            return scratch_key;
        }

        public String getScratch_name() {
            return scratch_name;
        }

        public String getScratch_type() {
            return scratch_type;
        }

        public String getScratch_url() {
            return scratch_url;
        }

        public String getSend_number() {
            return send_number;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAmount_list(List<AmountListBean> amount_list) {
            this.amount_list = amount_list;
        }

        public void setBuy_number(String buy_number) {
            this.buy_number = buy_number;
        }

        public void setDeduct(String deduct) {
            this.deduct = deduct;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setDiscount_type(String discount_type) {
            this.discount_type = discount_type;
        }

        public void setFace_amount(String face_amount) {
            this.face_amount = face_amount;
        }

        public void setMerchant_id(String merchant_id) {
            this.merchant_id = merchant_id;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setOld_amount(String old_amount) {
            this.old_amount = old_amount;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setScratch_img(String scratch_img) {
            this.scratch_img = scratch_img;
        }

        public void setScratch_key(String scratch_key) {
            this.scratch_key = scratch_key;
        }

        public void setScratch_name(String scratch_name) {
            this.scratch_name = scratch_name;
        }

        public void setScratch_type(String scratch_type) {
            this.scratch_type = scratch_type;
        }

        public void setScratch_url(String scratch_url) {
            this.scratch_url = scratch_url;
        }

        public void setSend_number(String send_number) {
            this.send_number = send_number;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }

    /**
     * Pairs a money value with a bonus value, both text, as one entry of amount_list; this money
     * is separate from ConfigBean.money.
     */
    public static class AmountListBean implements Serializable{

        public String money;
        public String bonus;


        public String getBonus() {
            return bonus;
        }

        public String getMoney() {
            return money;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    /**
     * Holds five text values, background_img and button_value among them; nothing here formats or
     * checks them.
     */
    public static class TipsInfoBean implements Serializable{

        public String background_img;
        public String title;
        public String subtitle;
        public String context;
        public String button_value;

        public String getBackground_img() {
            return background_img;
        }

        public String getButton_value() {
            return button_value;
        }

        public String getContext() {
            return context;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setBackground_img(String background_img) {
            this.background_img = background_img;
        }

        public void setButton_value(String button_value) {
            this.button_value = button_value;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
