package app.callback;

import app.report.ReportFlags;
import app.manager.ActivityStack;

import c.k.c.h.h_2;
import c.k.c.i.a;
import c.k.c.i.c_2;
import c.k.d.d_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.http.response.LoginBean;
import com.lorvonia.asiamusic.ui.activity.LoginActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.networkbench.agent.impl.NBSAppAgent;

public class LoginCallback extends a {

    public final LoginActivity activity;

    public LoginCallback(LoginActivity activity, c_2 config) {
        super(config);
        this.activity = activity;
    }

    /**
     * Only an h_2 failure whose HttpData code equals ResultCode.CODE_2027 shows the server message
     * in the login error dialog. Every other failure falls through to super.onFail.
     */
    @Override
    public void onFail(final Exception e) {
        if (e instanceof h_2) {
            // If the cast or the dialog call throws, the catch still reports the original failure
            // through super.onFail.
            try {
                HttpData httpData = (HttpData) ((h_2) e).getData();
                if (httpData != null && ResultCode.CODE_2027.equals(httpData.getCode())) {
                    LoginActivity.showErrorDialog(activity, httpData.getMsg());
                } else {
                    super.onFail(e);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                super.onFail(e);
            }
        } else {
            super.onFail(e);
        }
    }

    /**
     * Saves the token with c.k.c.a, turns reporting off and stores the profile with a null wallet
     * argument. It then saves the token through d_2.B0 and sets user_login to "1".
     */
    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        NBSAppAgent.setUserIdentifier(((LoginBean) httpData.getData()).getUserInfo().getUsername() + "_" + ((LoginBean) httpData.getData()).getUserInfo().getUid());
        c.k.c.a.b().a("token", ((LoginBean) httpData.getData()).getToken());
        ReportFlags.enabled = false;
        d_2.E0(activity.getContext(), "is_google_review", ((LoginBean) httpData.getData()).getUserInfo().getIs_google_review());
        d_2.D0(activity.getContext(), ((LoginBean) httpData.getData()).getUserInfo().getUid(), ((LoginBean) httpData.getData()).getUserInfo().getPhone(), ((LoginBean) httpData.getData()).getUserInfo().getUsername(), ((LoginBean) httpData.getData()).getUserInfo().getAvatar(), null);
        d_2.B0(activity.getContext(), ((LoginBean) httpData.getData()).getToken());
        d_2.A0(activity.getContext(), "user_login", "1");
        // With needFinish set, the activity only closes. Otherwise MainActivity is started before
        // finishAllActivities(MainActivity.class) runs.
        if (activity.needFinish) {
            activity.finish();
        } else {
            activity.startActivity(MainActivity.class);
            ActivityStack.getInstance().finishAllActivities(MainActivity.class);
        }
    }

}
