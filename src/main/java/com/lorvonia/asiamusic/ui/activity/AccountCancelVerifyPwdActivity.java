/*
 * Asks the user to re-enter the login password before account cancellation is submitted.
 * ButtonStateBinder ties the confirm button's state to the password field. onClick drops a repeat
 * click on the same view within the SingleClick interval, using the last-time and last-id fields
 * of the shared ClickGuard aspect. A password of at least six characters is MD5-hashed and sent by
 * requestAccountCancel. The response code then leads to the success screen, the phone login
 * screen, a dialog built by showCodeDialog, or a toast. confirmCancel resends the request with a
 * confirm value, and requestGameUrl posts a game-url request handled by GameUrlCallback2.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import app.util2.AppUtils;
import app.aop.ClickGuard;
import app.aop.SingleClick;
import com.app.core.manager.ButtonStateBinder;
import app.callback.AccountCancelDialogListener;
import app.callback.GameUrlCallback2;
import app.ui.dialog.ConfirmDialog3;
import app.util.validate.InputValidator;
import org.aspectj.runtime.reflect.Factory;

import com.hjq.widget.view.RegexEditText;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.model.HttpData_SelfDeal;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.http.request.AccountCancelApi;
import com.lorvonia.asiamusic.http.request.GetGameUrlApi;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import org.aspectj.lang.JoinPoint;
import java.lang.annotation.Annotation;
import java.util.Calendar;
import com.hjq.http.listener.HttpCallback;

@NBSInstrumented
public class AccountCancelVerifyPwdActivity extends AppActivity {

  /**
   * The SingleClick annotation of onClick, looked up by reflection on the first click and reused
   * on later clicks.
   */
  public static Annotation onClickAnnotation;
  public static final JoinPoint.StaticPart onClickStaticPart;

  public ImageView backButton;
  public TextView titleView;
  public RegexEditText passwordEdit;
  public Button confirmButton;

  // Join point used by the single-click check in onClick.
  static {
    Factory factory = new Factory("AccountCancelVerifyPwdActivity.java", AccountCancelVerifyPwdActivity.class);
    onClickStaticPart = factory.makeSJP("method-execution",
      factory.makeMethodSig("1", "onClick", "com.lorvonia.asiamusic.ui.activity.AccountCancelVerifyPwdActivity",
        "android.view.View", "v", "", "void"), 66);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_account_cancel_verify_pwd;
  }

  @Override
  public void initView() {
    backButton = findViewById(R.id.iv_toolbar_left);

    titleView = findViewById(R.id.tv_toolbar_title);
    titleView.setText(getString(R.string.account_cancel_verify_pwd));

    passwordEdit = (RegexEditText) findViewById(R.id.et_user_password);

    confirmButton = findViewById(R.id.btn_confirm);

    // The builder collects the watched input views and the target button, so both must be set
    // before build() applies the binding.
    ButtonStateBinder.Builder builder = ButtonStateBinder.with(this);
    builder.views.add(passwordEdit);
    builder.target = confirmButton;
    builder.build();

    setOnClickListener(backButton, confirmButton);
  }

  @Override
  public void initData() {

  }

  @SingleClick
  @Override
  public void onClick(View v) {
    // Any throwable, including the checked exception the reflective method lookup can raise, is
    // rethrown unchanged through sneakyThrow, so onClick need not declare it.
    try {
      NBSActionInstrumentation.onClickEventEnter(v, this);
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
      ClickGuard clickGuard = ClickGuard.aspectOf();
      Annotation annotation = onClickAnnotation;
      if (annotation == null) {
        annotation = AccountCancelVerifyPwdActivity.class.getDeclaredMethod("onClick", View.class)
          .getAnnotation(SingleClick.class);
        onClickAnnotation = annotation;
      }
      SingleClick singleClick = (SingleClick) annotation;
      // The clicked view comes from the join point's arguments, and the last View argument wins.
      // With no View argument the click is dropped entirely, and even the handlers below are
      // skipped.
      Object[] args = joinPoint.getArgs();
      View clickedView = null;
      for (Object arg : args) {
        if (arg instanceof View) {
          clickedView = (View) arg;
        }
      }
      if (clickedView != null) {
        // Example: with a 1000 ms interval, a second tap on confirm 400 ms after the first is
        // ignored, but a tap on the back icon at that moment goes through because its id differs.
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // Ignore a repeated click on the same view within the annotated interval
        if (timeInMillis - clickGuard.lastClickTime < singleClick.value() && clickedView.getId() == clickGuard.lastClickViewId) {
          Log.i("SingleClick", "\u53d1\u751f\u5feb\u901f\u70b9\u51fb");
        } else {
          // Only accepted clicks update the shared guard state, so a run of fast taps is timed
          // from the last accepted tap, not the most recent one.
          clickGuard.lastClickTime = timeInMillis;
          clickGuard.lastClickViewId = clickedView.getId();

          if (v.getId() == R.id.btn_confirm) {

            // A password shorter than six characters stops here with a toast, and no request is
            // sent.
            if (!InputValidator.isAtLeastSixChars(passwordEdit.getText().toString())) {
              ToastUtils.show(R.string.length_must_be_at_least_235);
            } else {
              // The first submission sends a null confirm value; a non-null value can arrive only
              // later through confirmCancel.
              requestAccountCancel(null);
            }
          }
          else if (v.getId() == R.id.iv_toolbar_left){
            finish();
          }
        }
      }
      NBSActionInstrumentation.onClickEventExit();
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * The password is MD5-hashed before sending, so the raw text is not put into the request;
   * isConfirm is passed through as given.
   */
  public final void requestAccountCancel(String isConfirm) {
    PostRequest httpRequest = new PostRequest(AccountCancelVerifyPwdActivity.this);

    AccountCancelApi ac = new AccountCancelApi();
    ac.setLogin_pwd(AppUtils.md5(passwordEdit.getText().toString()));
    ac.setIs_confirm(isConfirm);

    httpRequest.api( ac );

    httpRequest.request(new HttpCallback<HttpData_SelfDeal>(this) {

      @Override
      public void onSucceed(HttpData_SelfDeal result) {
        // Codes are checked in order: success opens the cancellation-success screen, a
        // not-logged-in code shows the message and opens phone login, the three dialog codes go to
        // showCodeDialog, and any other code only shows the server message.
        if( ResultCode.SUCCESS.equals(result.getCode()) ) {
          startActivity(AccountCancel_SuccessActivity.class);

        }else if( result.getCode().equals(ResultCode.UN_LOGIN) ) {

          ToastUtils.show(result.getMsg());
          startActivity(PhoneLoginActivity.class);

        }else if(ResultCode.CODE_2025.equals(result.getCode()) ||
          ResultCode.CODE_2026.equals(result.getCode()) ||
          ResultCode.CODE_2028.equals(result.getCode())
        ){

          showCodeDialog(AccountCancelVerifyPwdActivity.this, result);

        } else {
          ToastUtils.show(result.getMsg());
        }

      }
    });
  }


  /**
   * Button labels depend on the code: CODE_2025 gives get-more-unit and cancel, CODE_2026 gives ok
   * and cancel, and CODE_2028 gives confirm and cancel-yes. Any other code would leave the
   * positive label null, but requestAccountCancel passes only these three. The dialog shows the
   * server message, and the code goes to AccountCancelDialogListener.
   */
  public static void showCodeDialog(AccountCancelVerifyPwdActivity activity, HttpData_SelfDeal result){
    final String code = result.getCode();
    String positiveButton = null;
    String negativeButton = activity.getString(R.string.cancel);

    if (ResultCode.CODE_2025.equals(code)) {
      positiveButton = activity.getString(R.string.get_more_unit);

    } else if (ResultCode.CODE_2026.equals(code)){
      positiveButton = activity.getString(R.string.ok);

    }else if(ResultCode.CODE_2028.equals(code)){
      positiveButton = activity.getString(R.string.confirm);
      negativeButton = activity.getString(R.string.cancel_yes);
    }

    ConfirmDialog3 confirmDialog3 = new ConfirmDialog3(activity);
    confirmDialog3.setTitleRes(R.string.notice_important);
    confirmDialog3.titleView3.setText(result.getMsg());
    confirmDialog3.positiveView.setText(positiveButton);
    confirmDialog3.negativeView.setText(negativeButton);
    confirmDialog3.listener = new AccountCancelDialogListener(activity, code);
    confirmDialog3.show();
  }




  /**
   * Resends the cancellation using the password still in the field, together with the given
   * confirm value.
   */
  public static void confirmCancel(AccountCancelVerifyPwdActivity activity, String isConfirm){
    activity.requestAccountCancel(isConfirm);
  }


  /**
   * Posts a request for the URL of game id 1, passing the screen to GameUrlCallback2 in both of
   * its arguments.
   */
  public static void requestGameUrl(AccountCancelVerifyPwdActivity activity){
    PostRequest httpRequest = new PostRequest(activity);
    httpRequest.api( new GetGameUrlApi().setGame_id("1"));
    httpRequest.request(new GameUrlCallback2(activity, activity));
  }

  @Override
  public void onCreate(Bundle bundle) {
    NBSTraceEngine.startTracing(AccountCancelVerifyPwdActivity.class.getName());
    super.onCreate(bundle);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, AccountCancelVerifyPwdActivity.class.getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(AccountCancelVerifyPwdActivity.class.getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  public void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(AccountCancelVerifyPwdActivity.class.getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  public void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(AccountCancelVerifyPwdActivity.class.getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(AccountCancelVerifyPwdActivity.class.getName());
    super.onStop();
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable propagates as it is. The
    // RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }

}
