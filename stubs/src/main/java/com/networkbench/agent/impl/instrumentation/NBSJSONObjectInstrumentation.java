// Stand-in for com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation (Tingyun
// NBS APM agent): timed wrapper of JSONObject.toString; it calls it.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONObject;

public final class NBSJSONObjectInstrumentation {

    private NBSJSONObjectInstrumentation() {
    }

    public static String toString(JSONObject object) {
        return object.toString();
    }
}
