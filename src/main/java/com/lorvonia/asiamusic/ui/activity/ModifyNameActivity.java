/*
 * Name-change screen that inflates activity_modify_name and, as shown, has no inputs, data loading
 * or click actions. Each of its overrides reports events to the NBS monitoring agent around the
 * superclass call, keeping the begin-before-super and end-after-super order.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 用户名称修改
 */
@NBSInstrumented
public class ModifyNameActivity extends AppActivity {

    @Override
    public void onClick(View v) {
        // Clicks are only reported to the agent, so a tap on any view registered here does
        // nothing.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public int getLayoutId() {
        // AppActivity inflates the layout returned here.
        return R.layout.activity_modify_name;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the base class's creation work falls inside the
        // trace.
        NBSTraceEngine.startTracing(ModifyNameActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is reported first, and the superclass result is returned as is.
        NBSActionInstrumentation.onKeyDownAction(keyCode, ModifyNameActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ModifyNameActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ModifyNameActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The agent is told of the start before super runs, and the end mark follows it.
        NBSApplicationStateMonitor.getInstance().activityStarted(ModifyNameActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The state monitor hears of the stop before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(ModifyNameActivity.class.getName());
        super.onStop();
    }
}
