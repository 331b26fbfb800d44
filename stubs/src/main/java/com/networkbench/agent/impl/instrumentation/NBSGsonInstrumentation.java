// Stand-in for com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation (Tingyun NBS APM
// agent): timed wrappers of Gson; they call Gson.
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;

public final class NBSGsonInstrumentation {

    private NBSGsonInstrumentation() {
    }

    public static <T> T fromJson(Gson gson, String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }
}
