/*
 * Shows the About screen: three rows open the terms, privacy-policy and about-us pages in a web
 * view, a fourth shows a contact dialog, and the toolbar back icon closes the screen. Each row
 * first reads its URL or phone number from init info saved through AppUtils. When that value is
 * empty, requestInitInfo fetches init info with a POST request, saves every field, and then opens
 * the target its single true flag names. The lifecycle and key overrides wrap the superclass calls
 * in instrumentation hooks.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import app.callback.AboutDialPhoneListener;
import app.ui.dialog.CancelAction;
import app.ui.dialog.HotLineDialog;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetInitInfoApi;
import com.lorvonia.asiamusic.http.response.InitInfoBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.hjq.http.listener.HttpCallback;

@NBSInstrumented
public class AboutAsiaMusicActivity extends AppActivity  {
  public LinearLayout termsLayout;
  public LinearLayout privacyPolicyLayout;
  public LinearLayout aboutUsLayout;
  public LinearLayout contactLayout;
  public ImageView backButton;

  @Override
  public int getLayoutId() {
    return R.layout.activity_about_asia_music;
  }

  @Override
  public void initView() {
    termsLayout = findViewById(R.id.ll_terms);
    privacyPolicyLayout = findViewById(R.id.ll_privacy_policy);
    aboutUsLayout = findViewById(R.id.ll_about_us);
    contactLayout = findViewById(R.id.ll_contact);
    backButton = findViewById(R.id.iv_toolbar_left);

    // All five views send their clicks to onClick below, which tells them apart by view id.
    setOnClickListener(termsLayout, privacyPolicyLayout, aboutUsLayout, contactLayout, backButton);
  }

  @Override
  public void initData() {

  }

  @Override
  public void onClick(View v) {
    // Instrumentation enter and exit calls bracket the whole dispatch, so every branch falls
    // through to the exit call at the end instead of returning early.
    NBSActionInstrumentation.onClickEventEnter(v, this);
    if (v.getId() == R.id.ll_terms) {
      // Terms row: on a cache miss the fetch sets only isAgreement, so the page opened after the
      // fetch is the user-agreement URL from the response.
      String webUrl = AppUtils.getInitInfo(getApplicationContext(), "Terms of Service");
      if ( AppUtils.isEmpty(webUrl) ){
        requestInitInfo(false, false, true, false);
      }else{
        WebviewActivity.start(AboutAsiaMusicActivity.this, webUrl);
      }
    }
    else if (v.getId() == R.id.ll_privacy_policy) {
      String webUrl = AppUtils.getInitInfo(getApplicationContext(), "private_police");
      if ( AppUtils.isEmpty(webUrl) ){
        requestInitInfo(false, false, false, true);
      }else{
        WebviewActivity.start(AboutAsiaMusicActivity.this, webUrl);
      }
    }
    else if (v.getId() == R.id.ll_about_us) {
      String webUrl = AppUtils.getInitInfo(getApplicationContext(), "about_us_page");

      if ( AppUtils.isEmpty(webUrl) ){
        requestInitInfo(true, false, false, false);
      }else{
        WebviewActivity.start(AboutAsiaMusicActivity.this, webUrl);
      }

    }
    else if (v.getId() == R.id.ll_contact) {

      // Final so the anonymous dial action below can capture it; for example, a stored number
      // 012345 becomes the URI tel:012345.
      final String contactNumber = AppUtils.getInitInfo(getApplicationContext(), "contact_number");
      if (AppUtils.isEmpty(contactNumber)) {
        requestInitInfo(false, true, false, false);
      }else{
        final HotLineDialog hotLineDialog = new HotLineDialog(AboutAsiaMusicActivity.this);
        hotLineDialog.firstText.setText(getString(R.string.about_contact));
        hotLineDialog.secondText.setText(contactNumber);
        // The dialog's cancel view is relabelled Call, and its cancel action is replaced so that
        // pressing it opens the system dialer prefilled with the number instead of just closing.
        hotLineDialog.cancelView.setText("Call");
        hotLineDialog.cancelAction = new CancelAction() {
          @Override
          public void cancel() {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactNumber));
            startActivity(intent);
          }
        };
        hotLineDialog.show();
      }
    }
    else if (v.getId() == R.id.iv_toolbar_left) {
      finish();
    }
    NBSActionInstrumentation.onClickEventExit();
  }


  /**
   * Each click path passes exactly one true flag, so one fetch opens one target. The flags are
   * checked independently in onSucceed, so several true flags would open several targets in this
   * order: about-us, phone dialog, agreement, privacy.
   */
  public final void requestInitInfo(boolean isAboutUsPage, boolean isPhone, boolean isAgreement, boolean isPrivate) {

    PostRequest httpRequest = new PostRequest(AboutAsiaMusicActivity.this);
    // The request carries a fixed channel id of 2 and this device's unique token.
    httpRequest.api( new GetInitInfoApi().setChannel_id("2").setUnique_token(AppUtils.getUniqueToken(AboutAsiaMusicActivity.this)));

    httpRequest.request(new ContactClickListener(this) {

      @Override
      public void onSucceed(HttpData<InitInfoBean> result) {

        String aboutUsPageUlr = result.getData().getAbout_us_page();

        // All response fields are saved before any target opens, so a later click on any row can
        // read its value from the saved info instead of fetching again.
        AppUtils.saveInitInfo(getApplicationContext(),
          result.getData().getContact_number(),
          result.getData().getAbout_us_page(),
          result.getData().getPrivate_police(),
          result.getData().getBit_rate(),
          result.getData().getUser_agreement(),
          result.getData().getKomsan_switch(),
          result.getData().getUnit_topup_amount(),
          result.getData().getUnit_withdraw_amount(),
          result.getData().getUnit_transfer_amount()
        );
        if( isAboutUsPage ) {
          WebviewActivity.start(AboutAsiaMusicActivity.this, aboutUsPageUlr);
        }
        if( isPhone ){
          final HotLineDialog hotLineDialog = new HotLineDialog(AboutAsiaMusicActivity.this);
          hotLineDialog.firstText.setText(getString(R.string.about_contact));
          hotLineDialog.secondText.setText(result.getData().getContact_number());
          hotLineDialog.cancelView.setText("Call");
          // Inside this callback, this is the ContactClickListener, not the activity. The dial
          // action gets the callback, which reaches the screen through its activity field, rather
          // than the captured number used on the cached path in onClick.
          hotLineDialog.cancelAction = new AboutDialPhoneListener(this);
          hotLineDialog.show();
        }
        if( isAgreement ){
          WebviewActivity.start(AboutAsiaMusicActivity.this, result.getData().getUser_agreement());
        }
        if( isPrivate ){
          WebviewActivity.start(AboutAsiaMusicActivity.this, result.getData().getPrivate_police());
        }

      }
    });

  }

  @Override
  public void onCreate(Bundle bundle) {
    // Each lifecycle override in this class calls the superclass between instrumentation hooks
    // named after this class.
    NBSTraceEngine.startTracing(AboutAsiaMusicActivity.class.getName());
    super.onCreate(bundle);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, AboutAsiaMusicActivity.class.getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(AboutAsiaMusicActivity.class.getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  public void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(AboutAsiaMusicActivity.class.getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  public void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(AboutAsiaMusicActivity.class.getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(AboutAsiaMusicActivity.class.getName());
    super.onStop();
  }

  /** The init-info request's callback; the dial action it sets up reaches this screen through activity. */
  public static class ContactClickListener extends HttpCallback<HttpData<InitInfoBean>> {
    public final AboutAsiaMusicActivity activity;

    public ContactClickListener(AboutAsiaMusicActivity activity) {
      super(activity);
      this.activity = activity;
    }
  }
}
