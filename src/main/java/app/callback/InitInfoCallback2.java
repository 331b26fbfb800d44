/*
 * Saves the server's init configuration for SendSMSCodeActivity through AppUtils.saveInitInfo.
 * When the contact number is non-empty, it then shows the agreement dialog with a one-element list
 * holding that number.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.InitInfoBean;
import com.lorvonia.asiamusic.ui.activity.SendSMSCodeActivity;

import java.util.ArrayList;

public class InitInfoCallback2 extends HttpCallback<HttpData<InitInfoBean>> {

    public final SendSMSCodeActivity activity;

    public InitInfoCallback2(SendSMSCodeActivity activity, OnHttpListener httpRequestConfig) {
        super(httpRequestConfig);
        this.activity=activity;
    }

    @Override
    public void onSucceed(HttpData<InitInfoBean> result) {
        HttpData temp = (HttpData) result;
        // The arguments follow saveInitInfo's parameter order, the same order MediaInitCallback
        // uses, so a swap here stores values under the wrong keys.
        AppUtils.saveInitInfo(activity.getApplicationContext(), ((InitInfoBean)temp.getData()).getContact_number(),
                ((InitInfoBean)temp.getData()).getAbout_us_page(),
                ((InitInfoBean)temp.getData()).getPrivate_police(),
                ((InitInfoBean)temp.getData()).getBit_rate(),
                ((InitInfoBean)temp.getData()).getUser_agreement(),
                ((InitInfoBean)temp.getData()).getKomsan_switch(),
                ((InitInfoBean)temp.getData()).getUnit_topup_amount(),
                ((InitInfoBean)temp.getData()).getUnit_withdraw_amount(),
                ((InitInfoBean)temp.getData()).getUnit_transfer_amount());

        String contact_number = ((InitInfoBean)temp.getData()).getContact_number();
        // With an empty contact number the config is still saved, but no dialog appears.
        if(!AppUtils.isEmpty(contact_number)) {
            // Despite its name, the list's only entry is the contact number.
            ArrayList<String> urls = new ArrayList<>();
            urls.add(contact_number);
            SendSMSCodeActivity.showAgreementDialog(activity, urls);
        }
    }
}
