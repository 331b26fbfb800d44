/*
 * Handles the init-info response for BindPhoneActivity. It stores the nine InitInfoBean fields it
 * reads through AppUtils.saveInitInfo. Then, when the contact number is not empty, it shows that
 * number as a single-item list dialog, matching the positive branch of BindPhoneDialogCallback.
 */
package app.callback;

import app.util.Helpers;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.InitInfoBean;
import com.lorvonia.asiamusic.ui.activity.BindPhoneActivity;

import java.util.ArrayList;

/**
 * Callback for initial info on BindPhoneActivity
 */
public class BindPhoneInitCallback extends HttpCallback<HttpData<InitInfoBean>> {

    public final BindPhoneActivity activity;

    public BindPhoneInitCallback(BindPhoneActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<InitInfoBean> result) {
        HttpData data = (HttpData) result;
        // Saving comes first, so the stored values are in place even when the contact number turns
        // out empty and no dialog opens. getData() must not be null here.
        AppUtils.saveInitInfo(activity.getApplicationContext(), ((InitInfoBean) data.getData()).getContact_number(), ((InitInfoBean) data.getData()).getAbout_us_page(), ((InitInfoBean) data.getData()).getPrivate_police(), ((InitInfoBean) data.getData()).getBit_rate(), ((InitInfoBean) data.getData()).getUser_agreement(), ((InitInfoBean) data.getData()).getKomsan_switch(), ((InitInfoBean) data.getData()).getUnit_topup_amount(), ((InitInfoBean) data.getData()).getUnit_withdraw_amount(), ((InitInfoBean) data.getData()).getUnit_transfer_amount());
        String contactNumber = ((InitInfoBean) data.getData()).getContact_number();
        // An empty number ends the callback quietly: no dialog is shown and no retry is made.
        if (!AppUtils.isEmpty(contactNumber)) {
            ArrayList<String> phones = Helpers.singletonList(contactNumber);
            BindPhoneActivity.showListDialog(activity, phones);
        }
    }
}
