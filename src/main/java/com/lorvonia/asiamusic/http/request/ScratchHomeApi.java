package com.lorvonia.asiamusic.http.request;

import c.k.c.g.ApiRequest;
import c.k.c.g.ClientHelper;
import c.k.c.g.HostClientRequest;
import c.k.c.j.RequestType;

import okhttp3.OkHttpClient;

/**
 * Names its own host and hands itself to ClientHelper.createClient for an OkHttpClient; getType
 * marks it a form request.
 */
public final class ScratchHomeApi implements ApiRequest, HostClientRequest {
    @Override
    public String getApi() {
        return "/scratch/dashboard";
    }

    @Override
    public String getHost() {
        return "http://scratch.example";
    }

    @Override
    public String getPath() {
        return "";
    }

    @Override
   public RequestType getType(){
        return RequestType.FORM;
   }

   @Override
   public OkHttpClient getClient(){
        return ClientHelper.createClient(this);
   }

}
