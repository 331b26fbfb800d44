/*
 * Shows the cancellation-success screen and signs the user out two seconds after it resumes. The
 * sign-out blanks the global token request parameter, clears the saved token and user info, opens
 * the phone login screen, and then asks ActivityStack to finish activities, passing in the phone
 * login and main classes. Back presses and title-bar left clicks do nothing, so the screen is left
 * only through that timed step.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.util2.AppUtils;
import app.manager.ActivityStack;

import com.hjq.bar.TitleBar;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.hjq.http.EasyConfig;

@NBSInstrumented
public class AccountCancel_SuccessActivity extends AppActivity {
  /**
   * Bound to the main looper, so the sign-out runnable runs on the UI thread, where it can start
   * and finish activities.
   */
  private final Handler mResetHandler = new Handler(Looper.getMainLooper());

  /**
   * Overridden with an empty body, so a left click on the title bar triggers nothing on this
   * screen.
   */
  @Override
  public void onLeftClick(TitleBar titleBar) {
  }


  @Override
  public int getLayoutId() {
    return R.layout.activity_succsess;
  }

  @Override
  public void initView() {
  }

  @Override
  public void initData() {

  }

  @Override
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    NBSActionInstrumentation.onClickEventExit();
  }
  /**
   * Back presses are swallowed, so the user cannot leave this screen before the timed sign-out
   * runs.
   */
  @Override
  public void onBackPressed() {
    return;
  }

  @Override
  public void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(AccountCancel_SuccessActivity.class.getName());
    super.onResume();
    // Any pending run from an earlier resume is removed, so only one run is queued after 2000 ms.
    mResetHandler.removeCallbacksAndMessages(null);
    mResetHandler.postDelayed(new Runnable() {
      @Override
      public void run() {

        // The global token parameter is blanked before the saved data is cleared, so later
        // requests go out with an empty token.
        EasyConfig.getInstance().addParam("token", "");
        AppUtils.saveToken(getApplicationContext(), null);
        AppUtils.saveUserInfo(getApplicationContext(), null, null, null, null , null);
        // The login screen is started before ActivityStack finishes the other activities.
        startActivity(PhoneLoginActivity.class);

        ActivityStack.getInstance().finishAllActivities(PhoneLoginActivity.class, MainActivity.class);
      }
    }, 2000);
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  public void onCreate(Bundle bundle) {
    NBSTraceEngine.startTracing(AccountCancel_SuccessActivity.class.getName());
    super.onCreate(bundle);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, AccountCancel_SuccessActivity.class.getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(AccountCancel_SuccessActivity.class.getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  public void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(AccountCancel_SuccessActivity.class.getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(AccountCancel_SuccessActivity.class.getName());
    super.onStop();
  }
}
