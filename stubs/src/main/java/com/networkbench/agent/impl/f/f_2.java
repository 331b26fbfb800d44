// Stand-in for com.networkbench.agent.impl.f.f (Tingyun NBS APM agent; obfuscated in the agent
// itself): its static log, written to the Android log.
package com.networkbench.agent.impl.f;

import android.util.Log;

public final class f_2 {

    private f_2() {
    }

    public static void k(String message) {
        Log.e("NBSAgent", message);
    }
}
