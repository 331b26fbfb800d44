// Stand-in for com.hjq.http's IRequestClient (hjq EasyHttp): the OkHttpClient a request goes out on.
package com.hjq.http.config;

import com.hjq.http.EasyConfig;

import okhttp3.OkHttpClient;

public interface IRequestClient {

    /** By default the client of the installed EasyConfig. */
    default OkHttpClient getClient() {
        return EasyConfig.getInstance().getClient();
    }
}
