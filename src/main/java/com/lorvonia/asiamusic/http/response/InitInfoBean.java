/*
 * Gathers a set of text settings, a PaymentServiceBean holding two addresses and an UpdateInfoBean
 * holding version details into one record. Every field is public with a plain getter and setter,
 * and none of them checks, converts or defaults its value, so anything not set reads back as null.
 * The two nested objects are held by reference: getPayment_service and getUpdate_info return the
 * stored instances, so edits made through them change this record too.
 */
package com.lorvonia.asiamusic.http.response;

public final class InitInfoBean {

    public String about_us_page;
    public String contact_number;
    /**
     * The switch fields are text, not booleans, so tests on them compare strings and must allow
     * for null.
     */
    public String discovery_switch;
    public String ip_komsan_switch;
    public String komsan_switch;
    /**
     * payment_service stays null until set, so reading its topup_url needs a null check first.
     */
    public PaymentServiceBean payment_service;
    public String private_police;
    /**
     * The three unit amounts are kept as text, so any arithmetic needs parsing by the caller, and
     * nothing here checks that the stored value is numeric.
     */
    public String unit_topup_amount;
    public String unit_transfer_amount;
    public String unit_withdraw_amount;
    public UpdateInfoBean update_info;
    public String user_agreement;
    /**
     * bit_rate is text like the other settings; nothing here limits it to a number or a range.
     */
    public String bit_rate;


    public String getAbout_us_page() {
        return about_us_page;
    }

    public String getBit_rate() {
        return bit_rate;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getDiscovery_switch() {
        return discovery_switch;
    }

    public String getIp_komsan_switch() {
        return ip_komsan_switch;
    }

    public String getKomsan_switch() {
        return komsan_switch;
    }

    public PaymentServiceBean getPayment_service() {
        return payment_service;
    }

    public String getPrivate_police() {
        return private_police;
    }

    public String getUnit_topup_amount() {
        return unit_topup_amount;
    }

    public String getUnit_transfer_amount() {
        return unit_transfer_amount;
    }

    public String getUnit_withdraw_amount() {
        return unit_withdraw_amount;
    }

    public UpdateInfoBean getUpdate_info() {
        return update_info;
    }

    public String getUser_agreement() {
        return user_agreement;
    }

    public void setAbout_us_page(String about_us_page) {
        this.about_us_page = about_us_page;
    }

    public void setBit_rate(String bit_rate) {
        this.bit_rate = bit_rate;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setDiscovery_switch(String discovery_switch) {
        this.discovery_switch = discovery_switch;
    }

    public void setIp_komsan_switch(String ip_komsan_switch) {
        this.ip_komsan_switch = ip_komsan_switch;
    }

    public void setKomsan_switch(String komsan_switch) {
        this.komsan_switch = komsan_switch;
    }

    public void setPayment_service(PaymentServiceBean payment_service) {
        this.payment_service = payment_service;
    }

    public void setPrivate_police(String private_police) {
        this.private_police = private_police;
    }

    public void setUnit_topup_amount(String unit_topup_amount) {
        this.unit_topup_amount = unit_topup_amount;
    }

    public void setUnit_transfer_amount(String unit_transfer_amount) {
        this.unit_transfer_amount = unit_transfer_amount;
    }

    public void setUnit_withdraw_amount(String unit_withdraw_amount) {
        this.unit_withdraw_amount = unit_withdraw_amount;
    }

    public void setUpdate_info(UpdateInfoBean update_info) {
        this.update_info = update_info;
    }

    public void setUser_agreement(String user_agreement) {
        this.user_agreement = user_agreement;
    }

    /**
     * Holds topup_url and withdraw_url as plain text with no check on their form; the class is
     * static, so it can be created without an InitInfoBean.
     */
    public static class PaymentServiceBean {

        public String topup_url;
        public String withdraw_url;

        public String getTopup_url() {
            return topup_url;
        }

        public String getWithdraw_url() {
            return withdraw_url;
        }

        public void setTopup_url(String topup_url) {
            this.topup_url = topup_url;
        }

        public void setWithdraw_url(String withdraw_url) {
            this.withdraw_url = withdraw_url;
        }
    }

    /**
     * Keeps five strings; new_version and status are text, so any version comparison is left to
     * the caller, and nothing here orders them.
     */
    public static class UpdateInfoBean {

        public String download_url;
        public String info;
        public String new_version;
        public String status;
        public String title;

        public String getDownload_url() {
            return download_url;
        }

        public String getInfo() {
            return info;
        }

        public String getNew_version() {
            return new_version;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setNew_version(String new_version) {
            this.new_version = new_version;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
