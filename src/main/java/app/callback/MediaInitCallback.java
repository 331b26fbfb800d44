/*
 * Handles the init-info response for MediaActivity. It sets isLoaded so HomeDataCallback.onEnd
 * stops requesting init info, and it stores the configuration values through
 * AppUtils.saveInitInfo.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.InitInfoBean;
import com.lorvonia.asiamusic.ui.activity.MediaActivity;

public class MediaInitCallback extends HttpCallback<HttpData<InitInfoBean>> {

    public final MediaActivity activity;

    public MediaInitCallback(MediaActivity activity, OnHttpListener httpRequestConfig) {
        super(httpRequestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<InitInfoBean> result) {
        HttpData temp = (HttpData) result;
        // isLoaded is set only on success, so after a failed init request the next home request
        // end asks again.
        activity.isLoaded = true;
        // The argument order matches InitInfoCallback2 and must follow saveInitInfo's parameter
        // order.
        AppUtils.saveInitInfo(activity,
                ((InitInfoBean)temp.getData()).getContact_number(),
                ((InitInfoBean)temp.getData()).getAbout_us_page(),
                ((InitInfoBean)temp.getData()).getPrivate_police(),
                ((InitInfoBean)temp.getData()).getBit_rate(),
                ((InitInfoBean)temp.getData()).getUser_agreement(),
                ((InitInfoBean)temp.getData()).getKomsan_switch(),
                ((InitInfoBean)temp.getData()).getUnit_topup_amount(),
                ((InitInfoBean)temp.getData()).getUnit_withdraw_amount(),
                ((InitInfoBean)temp.getData()).getUnit_transfer_amount()
        );
    }
}
