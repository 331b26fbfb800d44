/*
 * Completes registration from Register2Activity. On success it uses the returned token for later
 * requests and saves it locally. It stores the user's details, resets the local tips flags and
 * sets the login marker. It then picks the next screen: RegisterSuccessActivity when the server
 * flags a success activity and the activity's promotion money is nonzero, and MainActivity
 * otherwise.
 */
package app.callback;

import android.content.Intent;
import android.text.TextUtils;

import app.report.ReportFlags;
import app.manager.ActivityStack;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.RegisterBean;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.Register2Activity;
import com.lorvonia.asiamusic.ui.activity.RegisterSuccessActivity;
import com.hjq.http.EasyConfig;

public class Register2Callback extends HttpCallback<HttpData<RegisterBean>> {

    public final Register2Activity activity;

    public Register2Callback(Register2Activity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<RegisterBean> data) {
        HttpData httpData = (HttpData) data;
        // The token goes into EasyConfig's shared parameters, so requests made after this point
        // carry it.
        EasyConfig.getInstance().addParam("token", ((RegisterBean) httpData.getData()).getToken());
        AppUtils.putUserString(activity.getContext(), "is_google_review", ((RegisterBean) httpData.getData()).getUserInfo().getIs_google_review());
        AppUtils.saveToken(activity.getContext(), ((RegisterBean) httpData.getData()).getToken());
        AppUtils.saveUserInfo(activity.getContext(), ((RegisterBean) httpData.getData()).getUserInfo().getUid(), ((RegisterBean) httpData.getData()).getUserInfo().getPhone(), ((RegisterBean) httpData.getData()).getUserInfo().getUsername(), ((RegisterBean) httpData.getData()).getUserInfo().getAvatar(), null);
        ReportFlags.enabled = false;
        // Registration clears any pending tips: need_show_tips becomes "0" and show_tips_content
        // is emptied. user_login "1" then marks the session as logged in.
        AppUtils.putLocalString(activity, "need_show_tips", "0");
        AppUtils.putLocalString(activity, "show_tips_content", "");
        AppUtils.putLocalString(activity, "user_login", "1");
        // is_success_activity is compared as the string "1". Null or any other value takes the
        // MainActivity path in the outer else.
        if ("1".equals(((RegisterBean) httpData.getData()).getIs_success_activity())) {
            // activityMoney must be empty or a numeric string, integer or decimal such as
            // "5.00". Empty or 0 goes to MainActivity;
            // anything else opens RegisterSuccessActivity with the promotion extras.
            if (TextUtils.isEmpty(activity.activityMoney) || Double.parseDouble(activity.activityMoney) == 0) {
                // For example, activityMoney "0.00" parses to 0 and lands here, just as an empty
                // string does.
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                ActivityStack.getInstance().finishAllActivities(MainActivity.class);
            } else {
                // For example, "5.00" leads here. The extras carry the promotion type, data,
                // amount and self flag from Register2Activity, plus the server's activity_info.
                Intent intent = new Intent(activity, RegisterSuccessActivity.class);
                intent.putExtra("activity_type", activity.activityType);
                intent.putExtra("activity_data", activity.promotionInfo);
                intent.putExtra("activity_money", activity.activityMoney);
                intent.putExtra("activity_is_self", activity.isSelf);
                intent.putExtra("activity_info", ((RegisterBean) httpData.getData()).getActivity_info());
                activity.startActivity(intent);
            }
        } else {
            // In this branch finishAllActivities runs before startActivity, the reverse of the
            // order in the zero-money branch above.
            Intent intent = new Intent(activity, MainActivity.class);
            ActivityStack.getInstance().finishAllActivities(MainActivity.class);
            activity.startActivity(intent);
        }
    }

}
