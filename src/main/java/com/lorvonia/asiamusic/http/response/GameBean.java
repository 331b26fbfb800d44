package com.lorvonia.asiamusic.http.response;

/**
 * A game of the discovery list; type "1" game, "2" hot game.
 */
public class GameBean {

    public String id;
    public String name;
    public String type;
    public String bg_img;
    public String desc;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getBg_img() {
        return bg_img;
    }

    public String getDesc() {
        return desc;
    }
}
