package com.lorvonia.asiamusic.ui.scratch.response;

/**
 * A ticket opened: id is the next ticket of the order; type "1" more tickets left, "2" order finished, "3" wait.
 */
public class ClaimPayoutBean {

    public String id;
    public String type;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
