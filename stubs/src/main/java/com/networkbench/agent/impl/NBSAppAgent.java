// Stand-in for com.networkbench.agent.impl.NBSAppAgent (Tingyun NBS APM agent): the agent's public
// API. No monitoring data is collected or sent, so these calls do nothing.
package com.networkbench.agent.impl;

public final class NBSAppAgent {

    private NBSAppAgent() {
    }

    /** Names the signed-in user in the monitoring data. */
    public static void setUserIdentifier(String identifier) {
    }

    public static void beginTracer(String name) {
    }

    public static void endTracer(String name) {
    }
}
