/*
 * Stores the init settings returned for Register1Activity. If a contact number came back, it shows
 * that number with showPromotionList, the same list Register1DialogListener builds from cached
 * data.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.InitInfoBean;
import com.lorvonia.asiamusic.ui.activity.Register1Activity;

import java.util.ArrayList;

public class Register1InitCallback extends HttpCallback<HttpData<InitInfoBean>> {

    public final Register1Activity activity;

    public Register1InitCallback(Register1Activity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<InitInfoBean> data) {
        HttpData httpData = (HttpData) data;
        // saveInitInfo receives the nine fields in a fixed order, with the contact number first
        // and the top-up, withdraw and transfer unit amounts last. Keep this order matching the
        // method's parameters.
        AppUtils.saveInitInfo(activity.getApplicationContext(), ((InitInfoBean) httpData.getData()).getContact_number(), ((InitInfoBean) httpData.getData()).getAbout_us_page(), ((InitInfoBean) httpData.getData()).getPrivate_police(), ((InitInfoBean) httpData.getData()).getBit_rate(), ((InitInfoBean) httpData.getData()).getUser_agreement(), ((InitInfoBean) httpData.getData()).getKomsan_switch(),((InitInfoBean) httpData.getData()).getUnit_topup_amount(),((InitInfoBean) httpData.getData()).getUnit_withdraw_amount(),((InitInfoBean) httpData.getData()).getUnit_transfer_amount());
        String contactNumber = ((InitInfoBean) httpData.getData()).getContact_number();
        // Only a non-empty number opens the list, which then holds that single entry.
        if (!AppUtils.isEmpty(contactNumber)) {
            ArrayList<String> data1 = new ArrayList<>();
            data1.add(contactNumber);
            Register1Activity.showPromotionList(activity, data1);
        }
    }

}
