/*
 * Completes registration on the second screen. The returned token becomes a global request
 * parameter and is saved together with the is_google_review flag. ReportFlags.enabled is turned
 * off, and the user is sent to MainActivity while the other activities are finished.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import app.manager.ActivityStack;
import app.report.ReportFlags;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.RegisterBean;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.Register2Activity;
import com.hjq.http.EasyConfig;

public class Register2Callback2 extends HttpCallback<HttpData<RegisterBean>> {
    public final Register2Activity activity;
    public Register2Callback2(Register2Activity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<RegisterBean> data) {
        HttpData httpData = (HttpData) data;
        // The token is set in EasyConfig before any screen change, so requests made after the
        // switch to MainActivity already carry it.
        EasyConfig.getInstance().addParam("token", ((RegisterBean) httpData.getData()).getToken());
        AppUtils.putUserString(activity.getContext(), "is_google_review", ((RegisterBean) httpData.getData()).getUserInfo().getIs_google_review());
        AppUtils.saveToken(activity.getContext(), ((RegisterBean) httpData.getData()).getToken());

        ReportFlags.enabled = false;
        // MainActivity is started before finishAllActivities runs, so it is already on the stack
        // when MainActivity.class is passed.
        activity.startActivity(MainActivity.class);
        ActivityStack.getInstance().finishAllActivities(MainActivity.class);
    }
}
