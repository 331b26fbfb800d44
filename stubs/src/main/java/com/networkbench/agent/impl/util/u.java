// Stand-in for com.networkbench.agent.impl.util.u (Tingyun NBS APM agent; obfuscated in the agent
// itself): a description of the device the agent reports from.
package com.networkbench.agent.impl.util;

import android.os.Build;

public final class u {

    private u() {
    }

    public static String b() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
