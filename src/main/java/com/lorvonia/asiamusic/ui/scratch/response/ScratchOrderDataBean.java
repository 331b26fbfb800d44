/*
 * Holds one order: info describes the order as a whole and list holds one ListBean per ticket.
 * Both stay null until assigned, and every value is a String, so codes such as type are compared
 * as text and amounts parsed before arithmetic.
 */
package com.lorvonia.asiamusic.ui.scratch.response;

import java.util.List;

/**
 * An order with its tickets.
 */
public class ScratchOrderDataBean {

    /**
     * Null until assigned; check it before reading the order's codes.
     */
    public InfoBean info;
    public List<ListBean> list;

    public InfoBean getInfo() {
        return info;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The order: p_type "1" single ticket; type "1" finished.
     */
    public static class InfoBean {

        /**
         * p_type and type use separate code sets, so "1" means a single ticket in p_type but a
         * finished order in type.
         */
        public String p_type;
        public String type;
        public String p_img;
        public String p_name;
        public String send;
        public String buy;
        /**
         * payout, amount and net_pay are separate String values; nothing here relates one to
         * another.
         */
        public String payout;
        public String amount;
        public String net_pay;
        public String add_time;
        public String product_id;

        public String getP_type() {
            return p_type;
        }

        public String getType() {
            return type;
        }

        public String getP_img() {
            return p_img;
        }

        public String getP_name() {
            return p_name;
        }

        public String getSend() {
            return send;
        }

        public String getBuy() {
            return buy;
        }

        public String getPayout() {
            return payout;
        }

        public String getAmount() {
            return amount;
        }

        public String getNet_pay() {
            return net_pay;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getProduct_id() {
            return product_id;
        }
    }

    /**
     * A ticket of the order; status "0" unopened.
     */
    public static class ListBean {

        /**
         * scratch_id and serial_number are separate fields; each ticket carries both.
         */
        public String scratch_id;
        public String serial_number;
        public String level;
        public String status;
        /**
         * Each ticket keeps its own payout, apart from InfoBean.payout for the whole order.
         */
        public String payout;
        public String p_img;
        public String p_name;

        public String getScratch_id() {
            return scratch_id;
        }

        public String getSerial_number() {
            return serial_number;
        }

        public String getLevel() {
            return level;
        }

        public String getStatus() {
            return status;
        }

        public String getPayout() {
            return payout;
        }

        public String getP_img() {
            return p_img;
        }

        public String getP_name() {
            return p_name;
        }
    }
}
