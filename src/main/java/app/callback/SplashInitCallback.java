/*
 * Handles the init-info request made by SplashActivity, and onStart records the request start time
 * on the activity. On success it saves the contact number, page URLs, switches, unit amounts and
 * payment URLs, and it saves the update info when present. It also saves the IP switch and writes
 * discovery_switch to the "init info" preferences, then posts SplashSwitchTask after 1000 ms. On
 * failure the base handling runs, and 1000 ms later handleInitResult gets the switch_app value
 * saved earlier.
 */
package app.callback;

import android.content.Context;
import android.content.SharedPreferences;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.InitInfoBean;
import com.lorvonia.asiamusic.ui.activity.SplashActivity;

import okhttp3.Call;

public class SplashInitCallback extends HttpCallback<HttpData<InitInfoBean>> {
    public final SplashActivity activity;

    public SplashInitCallback(SplashActivity activity, OnHttpListener httpRequestConfig) {
        super(httpRequestConfig);
        this.activity = activity;
    }

    @Override
    public void onStart(Call call) {
        activity.startTime = System.currentTimeMillis();
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With no fresh data, the decision uses whatever switch_app value an earlier run
                // saved.
                SplashActivity.handleInitResult(activity, AppUtils.getInitInfo(activity.getApplicationContext(), "switch_app"));
            }
        }, 1000);
    }

    @Override
    public void onSucceed(HttpData<InitInfoBean> model) {
        if (model != null) {
            // Assumes getData() and getPayment_service() are non-null, because a null in either
            // throws while the arguments are built, before anything is saved.
            AppUtils.saveInitInfoWithUrls(activity.getContext(), model.getData().getContact_number(), model.getData().getAbout_us_page(), model.getData().getPrivate_police(), model.getData().getBit_rate(), model.getData().getUser_agreement(), model.getData().getKomsan_switch(), model.getData().getUnit_topup_amount(), model.getData().getUnit_withdraw_amount(), model.getData().getUnit_transfer_amount(), model.getData().getPayment_service().getTopup_url(), model.getData().getPayment_service().getWithdraw_url());
            if (model.getData().getUpdate_info() != null)
                AppUtils.saveUpdateDialogInfo(activity.getContext(), model.getData().getUpdate_info().getTitle(), model.getData().getUpdate_info().getInfo(), model.getData().getUpdate_info().getStatus(), model.getData().getUpdate_info().getDownload_url(), model.getData().getUpdate_info().getNew_version());
            AppUtils.saveIpSwitch(activity, model.getData().getIp_komsan_switch());
            String discoverySwitch = model.getData().getDiscovery_switch();
            SharedPreferences.Editor editor = activity.getSharedPreferences("init info", Context.MODE_PRIVATE).edit();
            editor.putString("discovery_switch", discoverySwitch);
            // commit() writes synchronously, so the value is stored before the delayed task is
            // posted.
            editor.commit();
            activity.handler.postDelayed(new SplashSwitchTask(this), 1000);
        }
    }

    /**
     * The end hook has an empty body, so the base end handling does not run.
     */
    @Override
    public void onEnd(Call call) {

    }
}
