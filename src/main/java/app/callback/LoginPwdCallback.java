/*
 * Handles the response to a password login. Failures are filtered first: a ResultException whose
 * HttpData carries CODE_2027 opens the activity's error dialog with the server's message. Every
 * other failure goes to the default onFail, including one that throws while it is being inspected.
 * On success the token, user profile and login flags are stored and the token becomes a global
 * request parameter. The activity then either finishes or opens MainActivity and clears the rest
 * of the stack.
 */
package app.callback;

import com.hjq.http.exception.ResultException;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import app.manager.ActivityStack;
import app.report.ReportFlags;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.http.response.LoginBean;
import com.lorvonia.asiamusic.ui.activity.LoginInputPwdActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.networkbench.agent.impl.NBSAppAgent;
import com.hjq.http.EasyConfig;

public class LoginPwdCallback extends HttpCallback<HttpData<LoginBean>> {
    public final LoginInputPwdActivity activity;
    public LoginPwdCallback(LoginInputPwdActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onFail(Exception e) {
        if (e instanceof ResultException) {
            try {
                // If getData holds something other than HttpData, the cast throws and the catch
                // below falls back to the default handling.
                HttpData data = (HttpData)((ResultException)e).getData();
                // Null data, or any code other than CODE_2027, gets the default failure handling.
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
    public void onSucceed(HttpData<LoginBean> data) {
        HttpData httpData = (HttpData) data;
        AppUtils.putLocalBoolean(activity, "deep_link_skip_id_up_login",true);
        // The identifier is the username and uid joined by an underscore; for example, username
        // "ann" and uid "42" give "ann_42".
        NBSAppAgent.setUserIdentifier(((LoginBean) httpData.getData()).getUserInfo().getUsername() + "_" + ((LoginBean) httpData.getData()).getUserInfo().getUid());
        // Adding the token to EasyConfig lets later requests carry it without each caller having
        // to set it.
        EasyConfig.getInstance().addParam("token", ((LoginBean) httpData.getData()).getToken());
        ReportFlags.enabled = false;
        AppUtils.putUserString(activity.getContext(), "is_google_review", ((LoginBean) httpData.getData()).getUserInfo().getIs_google_review());

        AppUtils.saveUserInfo(activity.getContext(),
                ((LoginBean) httpData.getData()).getUserInfo().getUid(),
                ((LoginBean) httpData.getData()).getUserInfo().getPhone(),
                ((LoginBean) httpData.getData()).getUserInfo().getUsername(),
                ((LoginBean) httpData.getData()).getUserInfo().getAvatar(), null
        );

        AppUtils.saveToken(activity.getContext(), ((LoginBean) httpData.getData()).getToken());
        AppUtils.putUserString(activity.getContext(), "user_id",((LoginBean) httpData.getData()).getUserInfo().getId());
        AppUtils.putLocalString(activity.getContext(), "user_login", "1");
        // needFinish chooses how the screen is left. When it is set, the stored need_finish flag
        // is cleared and only this screen closes. Otherwise MainActivity is started.
        if (activity.needFinish) {
            AppUtils.putLocalBoolean(activity, "need_finish",false);
            activity.finish();
        } else {
            activity.startActivity(MainActivity.class);
            // MainActivity is started first, so it is already on the stack when
            // finishAllActivities is called with MainActivity.class.
            ActivityStack.getInstance().finishAllActivities(MainActivity.class);
        }
    }
}
