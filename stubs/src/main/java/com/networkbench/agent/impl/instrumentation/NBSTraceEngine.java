// Stand-in for com.networkbench.agent.impl.instrumentation.NBSTraceEngine (Tingyun NBS APM agent):
// method tracing entry points inserted by the build plugin; they do nothing.
package com.networkbench.agent.impl.instrumentation;

public final class NBSTraceEngine {

    private NBSTraceEngine() {
    }

    public static void startTracing(String name) {
    }
}
