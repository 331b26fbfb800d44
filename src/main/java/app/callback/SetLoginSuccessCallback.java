/*
 * Handles the user profile reply after a login password is set on SetLoginPasswordActivity. It
 * stores the profile and its account flags in user storage and then opens the next screen based on
 * the "ip_switch" init value. Each time the request ends, the activity's clearStackAction is
 * posted with a one-second delay.
 */
package app.callback;

import android.content.Intent;

import app.util2.AppUtils;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.UserInfoBean;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.OldUser_SetPayPwd2Activity;
import com.lorvonia.asiamusic.ui.activity.SetLoginPasswordActivity;

import okhttp3.Call;

public class SetLoginSuccessCallback extends HttpCallback<HttpData<UserInfoBean>> {

    public final SetLoginPasswordActivity activity;

    public SetLoginSuccessCallback(SetLoginPasswordActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onEnd(Call call) {
        // onEnd runs when the request finishes, so the delayed stack clearing is scheduled on
        // success and on failure alike.
        super.onEnd(call);
        // The 1000 ms delay gives the screen started from onSucceed time to appear before
        // clearStackAction runs.
        activity.postDelayed(activity.clearStackAction, 1000);

    }

    @Override
    public void onSucceed(HttpData<UserInfoBean> result) {
        // Core identity fields and the wallet go through saveUserInfo; each account flag below is
        // stored as its own string key so other screens can read it separately.
        AppUtils.saveUserInfo(activity.getContext(), result.getData().getUid(), result.getData().getPhone(), result.getData().getUsername(), result.getData().getAvatar(), result.getData().getWallet());
        AppUtils.putUserString(activity.getContext(), "is_phone", result.getData().getIs_phone());
        AppUtils.putUserString(activity.getContext(), "is_login_pwd", result.getData().getIs_login_pwd());
        AppUtils.putUserString(activity.getContext(), "is_pay_pwd", result.getData().getIs_pay_pwd());
        AppUtils.putUserString(activity.getContext(), "oauth", result.getData().getOauth());
        AppUtils.putUserString(activity.getContext(), "is_appid", result.getData().getIs_appid());
        AppUtils.putUserString(activity.getContext(), "is_fb", result.getData().getIs_fb());
        AppUtils.putUserString(activity.getContext(), "is_google_review", result.getData().getIs_google_review());
        AppUtils.putUserString(activity.getContext(), "user_id", result.getData().getId());
        AppUtils.putUserString(activity.getContext(), "is_tiktok", result.getData().getIs_tiktok());
        // An "ip_switch" of "0" goes straight to MainActivity and closes this screen; any other
        // value, including a missing one, goes to the pay password screen and passes the withdraw
        // flag on.
        if ("0".equals(AppUtils.getInitInfo(activity, "ip_switch"))) {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }else {

            OldUser_SetPayPwd2Activity.launch(activity, activity.isWithdraw);
        }
    }
}
