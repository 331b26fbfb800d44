package app.callback;

import c.k.c.h.h_2;
import c.k.c.i.a;
import c.k.c.i.c_2;
import c.k.d.d_2;

import com.music.app.manager.ActivityStack;
import app.report.ReportFlags;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.http.response.LoginBean;
import com.lorvonia.asiamusic.ui.activity.LoginInputPwdActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.networkbench.agent.impl.NBSAppAgent;

/**
 * Password login. On success, saves the session and user data, then closes this screen or opens
 * MainActivity. Code 2027 failures get their own dialog.
 */
public class LoginPwdCallback extends a {
    public final LoginInputPwdActivity activity;
    public LoginPwdCallback(LoginInputPwdActivity activity, c_2 config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onFail(Exception e) {
        // Only h_2 errors carry an HttpData payload. Every other exception goes straight to the
        // base handler.
        if (e instanceof h_2) {
            try {
                HttpData data = (HttpData)((h_2)e).getData();
                // CODE_2027 shows the server message in an error dialog. A null payload or any
                // other code uses default handling.
                if (data != null && ResultCode.CODE_2027.equals(data.getCode())) {
                    LoginInputPwdActivity.showErrorDialog(activity, data.getMsg());
                } else {
                    super.onFail(e);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                super.onFail(e);
            }
        } else {
            super.onFail(e);
        }
    }

    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        d_2.w0(activity, "deep_link_skip_id_up_login",true);
        // The identifier is username and uid joined by "_". For example, "abc" and 42 give
        // "abc_42".
        NBSAppAgent.setUserIdentifier(((LoginBean) httpData.getData()).getUserInfo().getUsername() + "_" + ((LoginBean) httpData.getData()).getUserInfo().getUid());
        c.k.c.a.b().a("token", ((LoginBean) httpData.getData()).getToken());
        ReportFlags.enabled = false;
        d_2.E0(activity.getContext(), "is_google_review", ((LoginBean) httpData.getData()).getUserInfo().getIs_google_review());

        d_2.D0(activity.getContext(),
                ((LoginBean) httpData.getData()).getUserInfo().getUid(),
                ((LoginBean) httpData.getData()).getUserInfo().getPhone(),
                ((LoginBean) httpData.getData()).getUserInfo().getUsername(),
                ((LoginBean) httpData.getData()).getUserInfo().getAvatar(), null
        );

        d_2.B0(activity.getContext(), ((LoginBean) httpData.getData()).getToken());
        d_2.E0(activity.getContext(), "user_id",((LoginBean) httpData.getData()).getUserInfo().getId());
        d_2.A0(activity.getContext(), "user_login", "1");
        // With needFinish set, the flag is reset and only this screen closes. Otherwise
        // MainActivity opens and all other activities finish.
        if (activity.needFinish) {
            d_2.w0(activity, "need_finish",false);
            activity.finish();
        } else {
            activity.startActivity(MainActivity.class);
            ActivityStack.getInstance().finishOtherActivities(MainActivity.class);
        }
    }
}
