package app.callback;

import android.content.Intent;

import app.report.ReportFlags;
import app.manager.ActivityStack;
import app.util.AppUtils;

import c.k.c.i.a;
import c.k.c.i.c_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.RegisterBean;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.RegisterSuccessActivity;
import com.lorvonia.asiamusic.ui.activity.SetUserNameAndPwdActivity;

public class SetUserNameAndPwdCallback extends a{

    public final SetUserNameAndPwdActivity activity;

    public SetUserNameAndPwdCallback(SetUserNameAndPwdActivity activity, c_2 config) {
        super(config);
        this.activity = activity;

    }

    /**
     * The token is stored in two places, and user info is saved with a null wallet.
     */
    @Override
    public void onSucceed(Object data) {
        HttpData<RegisterBean> result = (HttpData<RegisterBean>) data;
        AppUtils.putBoolean(activity, "deep_link_skip_id_up_login", true);
        c.k.c.a.b().a("token", result.getData().getToken());
        AppUtils.putString(activity.getContext(), "is_google_review", result.getData().getUserInfo().getIs_google_review());
        AppUtils.saveToken(activity.getContext(), result.getData().getToken());
        AppUtils.saveUserInfo(activity.getContext(), result.getData().getUserInfo().getUid(), result.getData().getUserInfo().getPhone(), result.getData().getUserInfo().getUsername(), result.getData().getUserInfo().getAvatar(), null);
        // Reporting is switched off and stored tips are reset for the new login.
        ReportFlags.enabled = false;
        AppUtils.saveString(activity, "need_show_tips", "0");
        AppUtils.saveString(activity, "show_tips_content", "");
        AppUtils.saveString(activity, "user_has_login", "1");

        // Stored free-ticket values are cleared only when the success activity applies.
        if ("1".equals(result.getData().getIs_success_activity())) {
            AppUtils.saveString(activity, "register_free_ticket_number", "");
            AppUtils.saveString(activity, "register_free_ticket_info", "");
        }

        RegisterBean values = result.getData();

        // With the success activity, only this screen finishes; otherwise MainActivity starts and
        // finishOthers closes every other screen.
        if ("1".equals(values.getIs_success_activity())) {
            Intent intent = new Intent(activity.getActivity(), RegisterSuccessActivity.class);
            intent.putExtra("activity_info", values.getActivity_info());
            activity.startActivity(intent);
            activity.finish();

        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            ActivityStack.getInstance().finishOthers(MainActivity.class);

        }

    }
}
