/*
 * Sends a form-encoded request to /scratch/dashboard on a host taken from ServerHost.of rather
 * than the default server, by implementing IRequestServer.
 */
package com.lorvonia.asiamusic.http.request;

import com.lorvonia.asiamusic.http.server.ServerHost;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;

import okhttp3.OkHttpClient;

public final class ScratchHomeApi implements IRequestApi, IRequestServer {
    @Override
    public String getApi() {
        return "/scratch/dashboard";
    }

    @Override
    public String getHost() {
        return ServerHost.of("http://scratch.example");
    }

    @Override
    public String getPath() {
        return "";
    }

    @Override
   public BodyType getType(){
        return BodyType.FORM;
   }

   /**
    * Delegates to the default method of IRequestServer, so this request uses whatever client that
    * interface supplies.
    */
   @Override
   public OkHttpClient getClient(){
        return IRequestServer.super.getClient();
   }

}
