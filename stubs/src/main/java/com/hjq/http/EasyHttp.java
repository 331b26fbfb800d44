// Stand-in for com.hjq.http's EasyHttp (hjq EasyHttp): cancels requests that are on their way.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class EasyHttp {

    private EasyHttp() {
    }

    /**
     * Cancels the queued and running calls of the installed client whose tag equals the given
     * one, or that belong to the given lifecycle owner.
     */
    public static void cancel(Object tag) {
        OkHttpClient client = EasyConfig.getInstance().getClient();
        for (Call call : client.dispatcher().queuedCalls()) {
            cancel(call, tag);
        }
        for (Call call : client.dispatcher().runningCalls()) {
            cancel(call, tag);
        }
    }

    private static void cancel(Call call, Object tag) {
        if (tag.equals(call.request().tag()) || tag == call.request().tag(LifecycleOwner.class)) {
            call.cancel();
        }
    }
}
