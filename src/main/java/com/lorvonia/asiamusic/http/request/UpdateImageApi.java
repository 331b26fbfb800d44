package com.lorvonia.asiamusic.http.request;

import c.k.c.g.ApiRequest;
import c.k.c.g.FormRequest;
import c.k.c.j.RequestType;

import java.io.File;

/**
 * Declares RequestType.FORM and carries a File in img, which stays null until setImg is called.
 */
public final class UpdateImageApi implements ApiRequest, FormRequest {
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
    public RequestType getType() {
        return RequestType.FORM;
    }
}
