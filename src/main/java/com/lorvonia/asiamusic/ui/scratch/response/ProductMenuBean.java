package com.lorvonia.asiamusic.ui.scratch.response;

/**
 * A category of the product list.
 */
public class ProductMenuBean {

    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
