/*
 * Describes one payment channel as plain String fields with matching getters and setters. It
 * implements Serializable, and since every field is a String the whole object serializes; adding a
 * field of a non-serializable type would make serialization fail.
 */
package com.lorvonia.asiamusic.http.response;

import java.io.Serializable;

public class TransactionChannelBean implements Serializable {
    public String id;
    public String name;
    public String logo;
    public String type;
    /**
     * description and description_kh are two separate text fields. This class does not choose
     * between them, so the caller decides which one to show.
     */
    public String description;
    public String description_kh;
    public String biller_code;
    /**
     * is_online is a String, not a boolean, so any online check is a string comparison made by the
     * caller.
     */
    public String is_online;


    public String getBiller_code() {
        return biller_code;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription_kh() {
        return description_kh;
    }

    public String getId() {
        return id;
    }

    public String getIs_online() {
        return is_online;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setBiller_code(String biller_code) {
        this.biller_code = biller_code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescription_kh(String description_kh) {
        this.description_kh = description_kh;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
