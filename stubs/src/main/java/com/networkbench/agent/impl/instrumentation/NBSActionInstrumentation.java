// Stand-in for com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation (Tingyun NBS
// APM agent): user-action hooks (clicks, keys, page swipes) inserted by the build plugin; they do
// nothing.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public final class NBSActionInstrumentation {

    private NBSActionInstrumentation() {
    }

    public static void onClickEventEnter(View view, Object listener) {
    }

    public static void onClickEventExit() {
    }

    public static void onKeyDownAction(int keyCode, String activityName) {
    }

    public static void onPageSelectedEnter(int position, Object listener) {
    }

    public static void onPageSelectedExit() {
    }
}
