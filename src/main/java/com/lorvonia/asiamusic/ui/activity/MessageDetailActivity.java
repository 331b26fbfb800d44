/*
 * Message-detail screen built directly on AppCompatActivity, so it calls setContentView itself
 * instead of relying on AppActivity's getLayoutId. The rest of its code only reports lifecycle and
 * key events to the NBS monitoring agent around each superclass call.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvonia.asiamusic.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class MessageDetailActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MessageDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        // The layout is inflated between super.onCreate and the end marker, so inflation time is
        // counted in the create trace.
        setContentView(R.layout.activity_message_detail);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is reported, then the default handling runs and its result is returned
        // unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, MessageDetailActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The restart begin and end marks bracket super.onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(MessageDetailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MessageDetailActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The agent is told of the start before super.onStart, and the end mark comes after.
        NBSApplicationStateMonitor.getInstance().activityStarted(MessageDetailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The state monitor hears of the stop before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(MessageDetailActivity.class.getName());
        super.onStop();
    }
}
