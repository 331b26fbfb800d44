package app.callback;

import android.content.Intent;
import android.text.TextUtils;

import app.report.ReportFlags;
import app.manager.ActivityStack;

import c.k.c.i.a;
import c.k.c.i.c_2;
import c.k.d.d_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.RegisterBean;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.Register2Activity;
import com.lorvonia.asiamusic.ui.activity.RegisterSuccessActivity;

public class Register2Callback extends a {

    public final Register2Activity activity;

    public Register2Callback(Register2Activity activity, c_2 config) {
        super(config);
        this.activity = activity;
    }

    /**
     * Saves the token with c.k.c.a and d_2.B0 and stores the profile with a null wallet argument.
     * It also turns reporting off and clears the tips flags before navigating.
     */
    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        c.k.c.a.b().a("token", ((RegisterBean) httpData.getData()).getToken());
        d_2.E0(activity.getContext(), "is_google_review", ((RegisterBean) httpData.getData()).getUserInfo().getIs_google_review());
        d_2.B0(activity.getContext(), ((RegisterBean) httpData.getData()).getToken());
        d_2.D0(activity.getContext(), ((RegisterBean) httpData.getData()).getUserInfo().getUid(), ((RegisterBean) httpData.getData()).getUserInfo().getPhone(), ((RegisterBean) httpData.getData()).getUserInfo().getUsername(), ((RegisterBean) httpData.getData()).getUserInfo().getAvatar(), null);
        ReportFlags.enabled = false;
        d_2.A0(activity, "need_show_tips", "0");
        d_2.A0(activity, "show_tips_content", "");
        d_2.A0(activity, "user_login", "1");
        if ("1".equals(((RegisterBean) httpData.getData()).getIs_success_activity())) {
            // activityMoney must be empty or an integer string, since for example "5.00" makes
            // Integer.parseInt throw NumberFormatException. Empty or 0 goes to MainActivity;
            // anything else opens RegisterSuccessActivity with the promotion extras.
            if (TextUtils.isEmpty(activity.activityMoney) || Integer.parseInt(activity.activityMoney) == 0) {
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                ActivityStack.getInstance().finishAllActivities(MainActivity.class);
            } else {
                Intent intent = new Intent(activity, RegisterSuccessActivity.class);
                intent.putExtra("activity_type", activity.activityType);
                intent.putExtra("activity_data", activity.promotionInfo);
                intent.putExtra("activity_money", activity.activityMoney);
                intent.putExtra("activity_is_self", activity.isSelf);
                intent.putExtra("ACTIVITY_INFO", ((RegisterBean) httpData.getData()).getActivity_info());
                activity.startActivity(intent);
            }
        } else {
            // Here finishAllActivities runs before MainActivity starts, the reverse order of the
            // branch above.
            Intent intent = new Intent(activity, MainActivity.class);
            ActivityStack.getInstance().finishAllActivities(MainActivity.class);
            activity.startActivity(intent);
        }
    }

}
