// Stand-in for com.networkbench.agent.impl.instrumentation.NBSTraceUnit (Tingyun NBS APM agent): a
// trace field the build plugin adds to instrumented classes.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
