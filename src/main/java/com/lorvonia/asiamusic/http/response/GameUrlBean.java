/*
 * Holds ten text values, a page address among them, each in a public field that also has a plain
 * getter and setter. Nothing is validated or converted, so a value set either way reads back
 * unchanged, and an unset field stays null.
 */
package com.lorvonia.asiamusic.http.response;

/**
 * The class is not final and has no toString, equals or hashCode, so two instances holding equal
 * values still compare as different objects.
 */
public class GameUrlBean {

    public String id;
    public String url;
    public String top;
    public String logout_url;
    /**
     * Fields such as if_btn, is_full and if_call are typed as String, not boolean, so any test on
     * them compares text, and a null value must be handled before equals is called on it.
     */
    public String if_btn;
    public String status_bar;
    public String is_full;
    public String screen_direction;
    public String screen_rotation;
    public String if_call;

    public String getId() {
        return id;
    }

    public String getIf_btn() {
        return if_btn;
    }

    public String getIf_call() {
        return if_call;
    }

    public String getIs_full() {
        return is_full;
    }

    public String getLogout_url() {
        return logout_url;
    }

    public String getScreen_direction() {
        return screen_direction;
    }

    public String getScreen_rotation() {
        return screen_rotation;
    }

    public String getStatus_bar() {
        return status_bar;
    }

    public String getTop() {
        return top;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIf_btn(String if_btn) {
        this.if_btn = if_btn;
    }

    public void setIf_call(String if_call) {
        this.if_call = if_call;
    }

    public void setIs_full(String is_full) {
        this.is_full = is_full;
    }

    public void setLogout_url(String logout_url) {
        this.logout_url = logout_url;
    }

    public void setScreen_direction(String screen_direction) {
        this.screen_direction = screen_direction;
    }

    public void setScreen_rotation(String screen_rotation) {
        this.screen_rotation = screen_rotation;
    }

    public void setStatus_bar(String status_bar) {
        this.status_bar = status_bar;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
