package com.lorvonia.asiamusic.http.response;

/**
 * A transaction type of the transaction filter; choose marks the chosen row.
 */
public class TranslationTypeBean {

    public String id;
    public String name;
    public boolean choose;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
