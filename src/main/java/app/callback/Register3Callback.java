/*
 * Handles success of the third registration step. Like Register2Callback2, it installs and saves
 * the token and the is_google_review flag and turns off ReportFlags. Unlike it, it also clears the
 * stored "avator" value and opens Register4Activity without finishing any other activity.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import app.report.ReportFlags;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.RegisterBean;
import com.lorvonia.asiamusic.ui.activity.Register3Activity;
import com.lorvonia.asiamusic.ui.activity.Register4Activity;
import com.hjq.http.EasyConfig;

public class Register3Callback extends HttpCallback<HttpData<RegisterBean>> {
    public final Register3Activity activity;
    public Register3Callback(Register3Activity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<RegisterBean> data) {
        // save token
        HttpData httpData = (HttpData) data;
        // The token must be in EasyConfig before Register4Activity runs so that its requests, such
        // as the avatar upload, are sent with it.
        EasyConfig.getInstance().addParam("token", ((RegisterBean) httpData.getData()).getToken());
        AppUtils.putUserString(activity.getContext(), "is_google_review", ((RegisterBean) httpData.getData()).getUserInfo().getIs_google_review());
        AppUtils.saveToken(activity.getContext(), ((RegisterBean) httpData.getData()).getToken());
        // clear avatar
        AppUtils.putUserString(activity.getContext(), "avator", null);

        ReportFlags.enabled = false;
        // Nothing is finished here, so the earlier registration screens stay on the stack beneath
        // Register4Activity.
        activity.startActivity(Register4Activity.class);
    }
}
