/*
 * Shows the account-security screen, deciding which social-binding labels and which phone and
 * payment-password rows the current user sees, and starts the flows for password, phone, pay
 * password, social binding and account cancellation. initView looks up the views and sends each
 * listed row's clicks to onClick. onResume updates the phone label from cached user data and then
 * posts a user-info request. The static helpers take the activity as an argument and use its
 * public view fields, so initView must have set those fields before any helper runs. Account
 * cancellation runs as a request, then a result dialog whose buttons depend on the response code,
 * then dialog listeners that are handed the activity.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.aop.SingleClick;
import app.ui.dialog.CancelAction;
import app.ui.dialog.ConfirmDialog3;
import app.ui.dialog.ConfirmListener;
import app.ui.dialog.HotLineDialog;
import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.model.HttpData_SelfDeal;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.http.request.AccountCancelApi;
import com.lorvonia.asiamusic.http.request.GetGameUrlApi;
import com.lorvonia.asiamusic.http.request.GetUserInfoApi;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.callback.AccountCancelCallback;
import app.callback.AccountSecurityBindPhoneListener;
import app.callback.AccountSecurityDialogListener;
import app.callback.GameUrlCallback3;
import app.callback.UserInfoCallback2;

@NBSInstrumented
public class AccountSecurityActivity extends AppActivity  {

    public TextView fbStatusText;
    public LinearLayout phoneLayout;
    public LinearLayout payPwdLayout;
    public LinearLayout oldUserPayLayout;
    public TextView tiktokStatusText;
    public TextView phoneText;

    public TextView hintText;

    /**
     * Sets every label and row from locally cached user strings and sends no request. A social row
     * counts as bound only when its flag is exactly "1"; any other value, missing included, shows
     * not bound. With no cached phone all three phone-dependent rows are hidden, because the
     * payment-password rows can only appear in the phone branch.
     */
    public static void refreshStatus(AccountSecurityActivity activity){
        if ("1".equals(AppUtils.getUserString(activity.getContext(), "is_fb"))){
            activity.fbStatusText.setText(activity.getString(R.string.binded));
        }else {
            activity.fbStatusText.setText(activity.getString(R.string.not_bind));
        }
        if ("1".equals(AppUtils.getUserString(activity.getContext(), "is_tiktok"))){
            activity.tiktokStatusText.setText(activity.getString(R.string.binded));
        }else {
            activity.tiktokStatusText.setText(activity.getString(R.string.not_bind));
        }
        if (TextUtils.isEmpty(AppUtils.getUserString(activity.getContext(), "phone"))){
            activity.phoneLayout.setVisibility(View.GONE);
            activity.payPwdLayout.setVisibility(View.GONE);
            activity.oldUserPayLayout.setVisibility(View.GONE);
        }else {
            activity.phoneLayout.setVisibility(View.VISIBLE);
            // Payment-password rows stay hidden unless all three conditions hold: the app switch
            // is on, is_google_review is exactly "0", and ip_switch is not "0". For example,
            // switch on with is_google_review "0" and ip_switch "1" goes to the else branch. A
            // missing is_google_review hides both rows, because null never equals "0".
            if (!AppUtils.isSwitchOn(activity.getApplicationContext())
                    || !"0".equals(AppUtils.getUserString(activity.getApplicationContext(),"is_google_review"))
                    || "0".equals(AppUtils.getInitInfo(activity,"ip_switch"))
            ){
                activity.payPwdLayout.setVisibility(View.GONE);
                activity.oldUserPayLayout.setVisibility(View.GONE);
            }else {
                // Only an is_pay_pwd of exactly "0" picks the old-user row. Any other value, null
                // included, shows the new-user row, so exactly one of the two is visible in this
                // branch.
                if ("0".equals(AppUtils.getUserString(activity,"is_pay_pwd"))){
                    // 显示老用户修改支付密码
                    activity.payPwdLayout.setVisibility(View.GONE);
                    activity.oldUserPayLayout.setVisibility(View.VISIBLE);
                }else {
                    // 显示新用户修改支付密码
                    activity.payPwdLayout.setVisibility(View.VISIBLE);
                    activity.oldUserPayLayout.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * is_confirm is passed to the API unchanged; the cancel-row dialog in onClick sends null. The
     * callback gets the activity in both constructor arguments.
     */
    public static void requestAccountCancel(AccountSecurityActivity activity, String is_confirm){
        PostRequest httpRequest = new PostRequest(activity);
        httpRequest
                .api(new AccountCancelApi().setIs_confirm(is_confirm));
        httpRequest.request(new AccountCancelCallback(activity, activity));
    }

    /**
     * The server message becomes the dialog body and the code picks the button labels. 2025 gives
     * got_it, 2026 gives bind_now, and 2028 gives go_cancel and also relabels the negative button
     * cancel. For any other code, positive stays null. The same code goes to the listener together
     * with the activity.
     */
    public static void showCancelResult(AccountSecurityActivity activity, HttpData_SelfDeal httpData){
        String negative = activity.getString(R.string.cancel_dialog);
        String positive = null;
        String code = httpData.getCode();
        if (ResultCode.CODE_2025.equals(code)){
            positive = activity.getString(R.string.got_it);
        }else if (ResultCode.CODE_2026.equals(code)){
            positive = activity.getString(R.string.bind_now);
        }else if (ResultCode.CODE_2028.equals(code)){
            positive = activity.getString(R.string.go_cancel);
            negative = activity.getString(R.string.cancel);
        }
        ConfirmDialog3 dialog = new ConfirmDialog3(activity);
        dialog.setTitleRes(R.string.tips);
        dialog.titleView3.setText(httpData.getMsg());
        dialog.positiveView.setText(positive);
        dialog.negativeView.setText(negative);
        dialog.listener = new AccountSecurityDialogListener(activity, code);
        dialog.show();
    }

    /**
     * Uses only fixed string resources, unlike showCancelResult, which needs a response.
     */
    public static void showCancelConfirm(AccountSecurityActivity activity){
        ConfirmDialog3 dialog = new ConfirmDialog3(activity);
        dialog.setTitleRes(R.string.delete_tips);
        dialog.setTitleText(R.string.cancel_account_msg);
        dialog.setPositiveText(R.string.confirm);
        dialog.setNegativeText(R.string.cancel_dialog);
        dialog.listener = new AccountSecurityBindPhoneListener(activity);
        dialog.show();
    }

    /**
     * Requests the URL for the fixed game id "1"; GameUrlCallback3 handles the whole result.
     */
    public static void requestGameUrl(AccountSecurityActivity activity){
        PostRequest httpRequest = new PostRequest(activity);
        httpRequest
                .api(new GetGameUrlApi().setGame_id("1"));
        httpRequest.request(new GameUrlCallback3(activity, activity));
    }

    @Override
    public void initView() {
        setWindowEnable(false);
        phoneText = findViewById(R.id.user_phone_text);
        fbStatusText = findViewById(R.id.fb_status_text);
        tiktokStatusText = findViewById(R.id.tiktok_status_text);
        TextView cancelText = findViewById(R.id.cancel_text);
        TextView callText = findViewById(R.id.call_text);
        phoneLayout = findViewById(R.id.current_pwd_layout);
        payPwdLayout = findViewById(R.id.cur_pay_pwd_layout);
        oldUserPayLayout = findViewById(R.id.old_user_pay_layout);
        // The title view holds a fixed notice string set once here, not a screen title.
        hintText = findViewById(R.id.title_text);
        hintText.setText(R.string.current_version_not_support);
        // Only the ids listed here reach onClick, so a case added there also needs its id added
        // here.
        setOnClickListener(
                R.id.current_pwd_layout,
                R.id.phone_layout,
                R.id.logout_layout,
                R.id.facebook_layout,
                R.id.tiktok_layout,
                R.id.cancel_text,
                R.id.call_text,
                R.id.back_btn,
                R.id.cur_pay_pwd_layout,
                R.id.old_user_pay_layout
        );
    }

    @Override
    public void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.current_pwd_layout:
                startActivity(CurrentPwdActivity.class);
                break;
            case R.id.cur_pay_pwd_layout:
                startActivity(new Intent(this, CurrentPayPwdActivity.class));
                break;
            case R.id.old_user_pay_layout:
                OldUser_SetPayPwd1Activity.start(this,false);
                break;
            // Chooses bind or change by whether a phone string is cached, the same test
            // refreshStatus uses to show the phone rows.
            case R.id.phone_layout:
                if (TextUtils.isEmpty(AppUtils.getUserString(AccountSecurityActivity.this,"phone"))){
                    startActivity(BindPhoneActivity.class);
                }else {
                    startActivity(ChangePhoneNumberActivity.class);
                }
                break;
            case R.id.facebook_layout:  //fb
                startActivity(BindFBActivity.class);
                break;
            case R.id.tiktok_layout: //tiktok
                startActivity(BindTikTokActivity.class);
                break;
            case R.id.cancel_text:
                // This branch tests is_phone for exactly "0", a separate flag from the cached
                // phone string used elsewhere. Users flagged this way confirm in a dialog that
                // sends the request with a null is_confirm. Everyone else goes to the
                // password-verification screen first.
                if ("0".equals(AppUtils.getUserString(getContext(),"is_phone"))){
                    ConfirmDialog3 dialog = new ConfirmDialog3(this);
                    dialog.setTitleRes(R.string.no_phone_cancel_tips);
                    dialog.setTitleText(R.string.no_phone_cancel_msg);
                    dialog.setPositiveText(R.string.go_cancel);
                    dialog.setNegativeText(R.string.cancel);
                    dialog.listener = new ConfirmListener() {
                        @Override
                        public void onPositive(BaseDialog baseDialog) {
                            requestAccountCancel(AccountSecurityActivity.this, null);
                        }

                        @Override
                        public void onNegative(BaseDialog baseDialog) {
                        }
                    };
                    dialog.show();
                }else {
                    startActivity(AccountCancelVerifyPwdActivity.class);
                }
                break;
            case R.id.call_text:
                HotLineDialog builder = new HotLineDialog(this);
                builder.firstText.setText(getString(R.string.contact_weixin));
                builder.secondText.setText("012 345 678");
                builder.cancelView.setText(getString(R.string.call_customer_service));
                // The dialog's cancel slot is relabelled as the customer-service call button, so
                // its action here is dialling.
                builder.cancelAction = new CancelAction() {
                    @Override
                    public void cancel() {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call. The dialled string is the same literal shown in
                        // secondText.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "012 345 678"));
                        startActivity(intent);
                    }
                };
                builder.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against onResume running before initView has looked up this view.
        if(phoneText!=null){
            if (TextUtils.isEmpty(AppUtils.getUserString(this,"phone"))){
                phoneText.setText(getString(R.string.not_bind));
            }else {
                phoneText.setText(AppUtils.getUserString(this,"phone"));
            }

        }
        // Repeats on every resume, after the cached phone label is shown, so the request runs
        // again whenever the screen returns to the foreground.
        PostRequest httpRequest = new PostRequest(this);
        httpRequest
                .api(new GetUserInfoApi());
        httpRequest.request(new UserInfoCallback2(this, this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_security_activity;
    }
}
