/*
 * One field, path: the location string returned for the image.
 */
package com.lorvonia.asiamusic.http.response;

/**
 * An uploaded image.
 */
public class ImageBean {

    public String path;

    public String getPath() {
        return path;
    }
}
