/*
 * Holds a page of wallet transactions: an int count, a wallet string and a list of ListBean rows.
 * count is a separate field, so nothing here keeps it equal to list.size(). ListBean is static and
 * is reused by TransactionOutBean, so changing its fields affects both types.
 */
package com.lorvonia.asiamusic.http.response;

import java.util.List;

public final class TransactionBean {

    /**
     * count defaults to 0 when never set, so a zero here does not by itself mean the list is empty
     * or null.
     */
    public int count;
    public String wallet;
    public List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getWallet() {
        return wallet;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    /**
     * Every field is a String, amounts and times included, so sums, comparisons and sorting need
     * the caller to parse the values first.
     */
    public static class ListBean {

        public String id;
        public String type;
        public String trans_type;
        /**
         * before_amount and amount are stored side by side; this class does not compute one from
         * the other.
         */
        public String before_amount;
        public String amount;
        public String add_time;
        public String info;
        public String name;
        public String status;
        public String img;
        /**
         * timestamp sits next to add_time as a second time value, and the two are set and read
         * independently.
         */
        public String timestamp;

        public String getAdd_time() {
            return add_time;
        }

        public String getAmount() {
            return amount;
        }

        public String getBefore_amount() {
            return before_amount;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getInfo() {
            return info;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getTrans_type() {
            return trans_type;
        }

        public String getType() {
            return type;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBefore_amount(String before_amount) {
            this.before_amount = before_amount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setTrans_type(String trans_type) {
            this.trans_type = trans_type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Each field is shown in single quotes, so a null value prints as 'null'. For id "5" the
         * text begins ListBean{id='5', type=' and continues in field order.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "id='" + id + '\'' +
                    ", type='" + type + '\'' +
                    ", trans_type='" + trans_type + '\'' +
                    ", before_amount='" + before_amount + '\'' +
                    ", amount='" + amount + '\'' +
                    ", add_time='" + add_time + '\'' +
                    ", info='" + info + '\'' +
                    ", name='" + name + '\'' +
                    ", status='" + status + '\'' +
                    ", img='" + img + '\'' +
                    '}';
        }
    }
}
