package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;
import c.k.d.d_2;

import com.music.app.manager.ActivityStack;
import app.report.ReportFlags;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.RegisterBean;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.Register2Activity;

/**
 * Completes registration: saves the token and review flag, opens MainActivity and closes every
 * other activity.
 */
public class Register2Callback2 extends a {
    public final Register2Activity activity;
    public Register2Callback2(Register2Activity activity, c_2 config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        // The token is written through both c.k.c.a.b() and d_2.B0. Keep both writes in step.
        c.k.c.a.b().a("token", ((RegisterBean) httpData.getData()).getToken());
        d_2.E0(activity.getContext(), "is_google_review", ((RegisterBean) httpData.getData()).getUserInfo().getIs_google_review());
        d_2.B0(activity.getContext(), ((RegisterBean) httpData.getData()).getToken());

        // Cleared before leaving registration, as the login callbacks also do.
        ReportFlags.enabled = false;
        // MainActivity starts before the stack is trimmed, and the trim spares MainActivity.
        activity.startActivity(MainActivity.class);
        ActivityStack.getInstance().finishOtherActivities(MainActivity.class);
    }
}
