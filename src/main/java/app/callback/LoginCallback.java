/*
 * Finishes a login request started from LoginActivity. On success it registers the session: the
 * token is added to the shared EasyConfig parameters and saved locally, user fields are stored,
 * and the app then either closes the login screen or moves to MainActivity. On failure, one server
 * result code gets its own error dialog, while every other error goes to the default HttpCallback
 * handling.
 */
package app.callback;

import app.report.ReportFlags;
import app.manager.ActivityStack;

import com.hjq.http.exception.ResultException;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.http.response.LoginBean;
import com.lorvonia.asiamusic.ui.activity.LoginActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.networkbench.agent.impl.NBSAppAgent;
import com.hjq.http.EasyConfig;

public class LoginCallback extends HttpCallback<HttpData<LoginBean>> {

    public final LoginActivity activity;

    public LoginCallback(LoginActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onFail(final Exception e) {
        // Only a ResultException carries server response data. Any other exception goes straight
        // to the default handling.
        if (e instanceof ResultException) {
            try {
                HttpData httpData = (HttpData) ((ResultException) e).getData();
                // Code CODE_2027 shows the server message in LoginActivity's error dialog instead
                // of the default handling. A null payload or any other code falls through to
                // super.onFail.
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

    @Override
    public void onSucceed(HttpData<LoginBean> data) {
        HttpData httpData = (HttpData) data;
        // Sets the agent's user identifier to the username and uid joined by an underscore. For
        // example, "amy" and "42" give "amy_42".
        NBSAppAgent.setUserIdentifier(((LoginBean) httpData.getData()).getUserInfo().getUsername() + "_" + ((LoginBean) httpData.getData()).getUserInfo().getUid());
        // Adding the token to EasyConfig's shared parameters means requests made after this point
        // send it.
        EasyConfig.getInstance().addParam("token", ((LoginBean) httpData.getData()).getToken());
        ReportFlags.enabled = false;
        AppUtils.putUserString(activity.getContext(), "is_google_review", ((LoginBean) httpData.getData()).getUserInfo().getIs_google_review());
        // The last argument, the wallet, is passed as null at login.
        AppUtils.saveUserInfo(activity.getContext(), ((LoginBean) httpData.getData()).getUserInfo().getUid(), ((LoginBean) httpData.getData()).getUserInfo().getPhone(), ((LoginBean) httpData.getData()).getUserInfo().getUsername(), ((LoginBean) httpData.getData()).getUserInfo().getAvatar(), null);
        AppUtils.saveToken(activity.getContext(), ((LoginBean) httpData.getData()).getToken());
        AppUtils.putLocalString(activity.getContext(), "user_login", "1");
        // With needFinish set, the activity simply closes. Otherwise MainActivity is started
        // first, and only then is ActivityStack.finishAllActivities called with MainActivity's
        // class.
        if (activity.needFinish) {
            activity.finish();
        } else {
            activity.startActivity(MainActivity.class);
            ActivityStack.getInstance().finishAllActivities(MainActivity.class);
        }
    }

}
