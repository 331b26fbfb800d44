// Stand-in for com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation (Tingyun NBS
// APM agent): builds the app's OkHttp client (the agent would add its network interceptors).
package com.networkbench.agent.impl.instrumentation;

import okhttp3.OkHttpClient;

public final class NBSOkHttp3Instrumentation {

    private NBSOkHttp3Instrumentation() {
    }

    public static OkHttpClient init() {
        return new OkHttpClient();
    }
}
