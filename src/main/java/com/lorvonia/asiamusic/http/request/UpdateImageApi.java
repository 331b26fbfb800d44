/*
 * Holds a File in img for a request to /uploadImg. Implementing IRequestType lets getType choose a
 * FORM body for this request alone.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.File;

public final class UpdateImageApi implements IRequestApi, IRequestType {
    public File img;

    public UpdateImageApi setImg(File img) {
        this.img = img;
        return this;
    }

    @Override
    public String getApi() {
        return "/uploadImg";
    }

    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }
}
