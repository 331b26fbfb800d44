package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;
import c.k.d.d_2;

import app.report.ReportFlags;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.RegisterBean;
import com.lorvonia.asiamusic.ui.activity.Register3Activity;
import com.lorvonia.asiamusic.ui.activity.Register4Activity;

/**
 * Registration step 3: stores the token and review flag, clears the saved avatar and moves to
 * Register4Activity.
 */
public class Register3Callback extends a {
    public final Register3Activity activity;
    public Register3Callback(Register3Activity activity, c_2 config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        // save token
        HttpData httpData = (HttpData) data;
        c.k.c.a.b().a("token", ((RegisterBean) httpData.getData()).getToken());
        d_2.E0(activity.getContext(), "is_google_review", ((RegisterBean) httpData.getData()).getUserInfo().getIs_google_review());
        d_2.B0(activity.getContext(), ((RegisterBean) httpData.getData()).getToken());
        // clear avatar
        d_2.E0(activity.getContext(), "avator", null);

        ReportFlags.enabled = false;
        // Unlike Register2Callback2, no other activities are finished here.
        activity.startActivity(Register4Activity.class);
    }
}
