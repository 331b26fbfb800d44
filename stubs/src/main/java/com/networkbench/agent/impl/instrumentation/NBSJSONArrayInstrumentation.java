// Stand-in for com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation (Tingyun NBS
// APM agent): timed wrapper of JSONArray.toString; it calls it.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;

public final class NBSJSONArrayInstrumentation {

    private NBSJSONArrayInstrumentation() {
    }

    public static String toString(JSONArray array) {
        return array.toString();
    }
}
