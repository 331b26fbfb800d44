// Stand-in for com.networkbench.agent.impl.background.NBSApplicationStateMonitor (Tingyun NBS APM
// agent): notified by the instrumented activities of their start and stop; nothing is recorded.
package com.networkbench.agent.impl.background;

public final class NBSApplicationStateMonitor {

    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    private NBSApplicationStateMonitor() {
    }

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted(String activityName) {
    }

    public void activityStopped(String activityName) {
    }
}
