/*
 * Handles the reply to the request that sets a user name and password during registration. It
 * makes the new token the default parameter for later HTTP requests and saves the token and
 * profile. It resets local login and tips state. It then opens either the registration success
 * screen or MainActivity, depending on the server's "is_success_activity" flag.
 */
package app.callback;

import android.content.Intent;

import app.report.ReportFlags;
import app.manager.ActivityStack;
import app.util2.AppUtils;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.RegisterBean;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.RegisterSuccessActivity;
import com.lorvonia.asiamusic.ui.activity.SetUserNameAndPwdActivity;
import com.hjq.http.EasyConfig;

public class SetUserNameAndPwdCallback extends HttpCallback<HttpData<RegisterBean>>{

    public final SetUserNameAndPwdActivity activity;

    public SetUserNameAndPwdCallback(SetUserNameAndPwdActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;

    }

    @Override
    public void onSucceed(HttpData<RegisterBean> result) {
        // Stored before any navigation so that later deep-link handling can see the user has
        // already logged in.
        AppUtils.putLocalBoolean(activity, "deep_link_skip_id_up_login", true);
        // addParam on the shared EasyConfig instance adds the token to the global request
        // parameters, so later requests carry it without each caller adding it.
        EasyConfig.getInstance().addParam("token", result.getData().getToken());
        AppUtils.putUserString(activity.getContext(), "is_google_review", result.getData().getUserInfo().getIs_google_review());
        AppUtils.saveToken(activity.getContext(), result.getData().getToken());
        // Registration returns no wallet, so null is passed for it.
        AppUtils.saveUserInfo(activity.getContext(), result.getData().getUserInfo().getUid(), result.getData().getUserInfo().getPhone(), result.getData().getUserInfo().getUsername(), result.getData().getUserInfo().getAvatar(), null);
        // Turning this shared flag off happens here, before navigation, so screens opened next see
        // it disabled.
        ReportFlags.enabled = false;
        AppUtils.putLocalString(activity, "need_show_tips", "0");
        AppUtils.putLocalString(activity, "show_tips_content", "");
        AppUtils.putLocalString(activity, "user_has_login", "1");

        // When the success activity applies, the stored free ticket number and info are cleared.
        if ("1".equals(result.getData().getIs_success_activity())) {
            AppUtils.putLocalString(activity, "register_free_ticket_number", "");
            AppUtils.putLocalString(activity, "register_free_ticket_info", "");
        }

        RegisterBean values = result.getData();

        // "1" opens RegisterSuccessActivity with the activity info and finishes only this screen.
        // Any other value opens MainActivity and calls ActivityStack.finishAllActivities with
        // MainActivity.class, so the rest of the registration flow is closed as well.
        if ("1".equals(values.getIs_success_activity())) {
            Intent intent = new Intent(activity.getActivity(), RegisterSuccessActivity.class);
            intent.putExtra("activity_info", values.getActivity_info());
            activity.startActivity(intent);
            activity.finish();

        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            ActivityStack.getInstance().finishAllActivities(MainActivity.class);

        }

    }
}
