/*
 * Saves the app's init settings from the reply through AppUtils.saveInitInfo. If the reply has a
 * contact number, it is then shown as the single entry of a list dialog on the change-phone-number
 * screen.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.InitInfoBean;
import com.lorvonia.asiamusic.ui.activity.ChangePhoneNumberActivity;

import java.util.ArrayList;

public class InitInfoCallback extends HttpCallback<HttpData<InitInfoBean>> {

    public final ChangePhoneNumberActivity activity;

    public InitInfoCallback(ChangePhoneNumberActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<InitInfoBean> bean) {

        // Storage uses the application context, and all nine values are saved before the contact
        // number is checked, so they are kept even when no dialog follows.
        AppUtils.saveInitInfo(activity.getApplicationContext(),
                bean.getData().getContact_number(),
                bean.getData().getAbout_us_page(),
                bean.getData().getPrivate_police(),
                bean.getData().getBit_rate(),
                bean.getData().getUser_agreement(),
                bean.getData().getKomsan_switch(),
                bean.getData().getUnit_topup_amount(),
                bean.getData().getUnit_withdraw_amount(),
                bean.getData().getUnit_transfer_amount()
        );

        String contactNumber = bean.getData().getContact_number();
        // When AppUtils.isEmpty reports the number as empty, the method returns and no dialog is
        // shown.
        if (AppUtils.isEmpty(contactNumber)) {
            return;
        }

        ArrayList<String> phoneList = new ArrayList<>();
        phoneList.add(contactNumber);
        ChangePhoneNumberActivity.showListDialog(activity, phoneList);
    }
}
