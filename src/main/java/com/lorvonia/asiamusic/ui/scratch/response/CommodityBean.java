/*
 * Holds one scratch product and its price options as public fields with getters: the product
 * carries its own price, discount and purchase limits, and info.list holds the options, one of
 * which the screen marks through select. Most values are Strings, so amounts, counts and codes
 * must be parsed or compared as text before use; nothing here checks them.
 */
package com.lorvonia.asiamusic.ui.scratch.response;

import java.util.List;

/**
 * A scratch product; type "1" ticket, "2" gift pack. discount_type "0" none, "1" percent, "2" amount; all_times is the purchase limit ("0"/"-1" none), use_times the purchases so far.
 */
public class CommodityBean {

    public String id;
    public String name;
    public String type;
    public String img;
    public String amount;
    public String old_amount;
    public String discount_type;
    public String discount;
    public String label;
    public String rate;
    public String scratch_key;
    /**
     * Both counts are Strings: parse them and treat "0" and "-1" alike as no limit; e.g. all_times
     * "3" with use_times "3" leaves no purchase, while all_times "-1" never runs out.
     */
    public String all_times;
    public String use_times;
    public String location;
    public String location_info;
    /**
     * Has no initial value, so it stays null until assigned; check it before reading info.list.
     */
    public InfoBean info;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getImg() {
        return img;
    }

    public String getAmount() {
        return amount;
    }

    public String getOld_amount() {
        return old_amount;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public String getDiscount() {
        return discount;
    }

    public String getLabel() {
        return label;
    }

    public String getRate() {
        return rate;
    }

    public String getScratch_key() {
        return scratch_key;
    }

    public String getAll_times() {
        return all_times;
    }

    public String getUse_times() {
        return use_times;
    }

    public String getLocation() {
        return location;
    }

    public String getLocation_info() {
        return location_info;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * The price options of a product.
     */
    public static class InfoBean {

        /**
         * Also null until assigned; check it before iterating.
         */
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A price option: buy tickets (and send more free), at amount; number is the copies in a gift pack.
         */
        public static class ListBean {

            public String id;
            public String amount;
            public String old_amount;
            public String buy;
            public String send;
            public String discount_type;
            public String discount;
            /**
             * The only numeric field of an option, so a missing value reads as 0 rather than null.
             */
            public int number;
            public String scratch_name;
            /**
             * Each option carries its own scratch_key and scratch_name, apart from the
             * product-level scratch_key.
             */
            public String scratch_key;
            public String img;
            /** UI state: the option is chosen. */
            public transient boolean select;

            /**
             * Leaves every field at its default: null strings, number 0 and select false.
             */
            public ListBean() {
            }

            /**
             * Fills only the fields a locally built option needs; send, number, scratch_name,
             * scratch_key and img stay at their defaults.
             */
            public ListBean(String id, String amount, String old_amount, String buy, String discount_type, String discount, boolean select) {
                this.id = id;
                this.amount = amount;
                this.old_amount = old_amount;
                this.buy = buy;
                this.discount_type = discount_type;
                this.discount = discount;
                this.select = select;
            }

            public String getId() {
                return id;
            }

            public String getAmount() {
                return amount;
            }

            public String getOld_amount() {
                return old_amount;
            }

            public String getBuy() {
                return buy;
            }

            public String getSend() {
                return send;
            }

            public String getDiscount_type() {
                return discount_type;
            }

            public String getDiscount() {
                return discount;
            }

            public int getNumber() {
                return number;
            }

            public String getScratch_name() {
                return scratch_name;
            }

            public String getScratch_key() {
                return scratch_key;
            }

            public String getImg() {
                return img;
            }

            public boolean isSelect() {
                return select;
            }

            /**
             * Changes only this option; keeping at most one option selected in the list is up to
             * the caller.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }
}
}
