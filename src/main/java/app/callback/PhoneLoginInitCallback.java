/*
 * Saves the app init settings returned for PhoneLoginActivity. When a contact number is present,
 * it shows that number through showListDialog. Register1InitCallback handles the same payload and
 * differs only in the activity and the list method it calls.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.InitInfoBean;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;

import java.util.ArrayList;

public class PhoneLoginInitCallback extends HttpCallback<HttpData<InitInfoBean>> {

    public final PhoneLoginActivity activity;

    public PhoneLoginInitCallback(PhoneLoginActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<InitInfoBean> data) {
        HttpData httpData = (HttpData) data;
        // All nine init fields are saved in one saveInitInfo call before any dialog logic. They
        // are stored even when no number comes back and no dialog follows.
        AppUtils.saveInitInfo(activity.getApplicationContext(), ((InitInfoBean) httpData.getData()).getContact_number(), ((InitInfoBean) httpData.getData()).getAbout_us_page(), ((InitInfoBean) httpData.getData()).getPrivate_police(), ((InitInfoBean) httpData.getData()).getBit_rate(), ((InitInfoBean) httpData.getData()).getUser_agreement(), ((InitInfoBean) httpData.getData()).getKomsan_switch(),((InitInfoBean) httpData.getData()).getUnit_topup_amount(),((InitInfoBean) httpData.getData()).getUnit_withdraw_amount(),((InitInfoBean) httpData.getData()).getUnit_transfer_amount());
        String contactNumber = ((InitInfoBean) httpData.getData()).getContact_number();
        // An empty contact number skips the dialog. Otherwise the list holds exactly one entry,
        // that number.
        if (!AppUtils.isEmpty(contactNumber)) {
            ArrayList<String> data1 = new ArrayList<>();
            data1.add(contactNumber);
            PhoneLoginActivity.showListDialog(activity, data1);
        }
    }

}
