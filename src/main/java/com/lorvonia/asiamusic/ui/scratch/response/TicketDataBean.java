package com.lorvonia.asiamusic.ui.scratch.response;

import java.io.Serializable;

/**
 * A ticket to scratch: scratch_info is drawn against the local template of scratch_key; prize_level is empty when it does not win.
 */
public class TicketDataBean implements Serializable {

    public String name;
    public String scratch_key;
    public Object scratch_info;
    public String serial_number;
    public String prize_level;
    public String pay_out_money;

    public String getName() {
        return name;
    }

    public String getScratch_key() {
        return scratch_key;
    }

    public Object getScratch_info() {
        return scratch_info;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public String getPrize_level() {
        return prize_level;
    }

    public String getPay_out_money() {
        return pay_out_money;
    }
}
