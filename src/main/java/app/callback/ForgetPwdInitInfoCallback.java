/*
 * Stores the app's init info after a successful request from the forgotten password screen and,
 * when that info has a contact number, shows it in a one-item list dialog. The dialog step matches
 * the positive-button path of ForgetPwdDialogListener, which shows an already stored number the
 * same way.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.InitInfoBean;
import com.lorvonia.asiamusic.ui.activity.ForgetPwdActivity;

import java.util.ArrayList;
import app.util.Helpers;

public class ForgetPwdInitInfoCallback extends HttpCallback<HttpData<InitInfoBean>> {
    public final ForgetPwdActivity activity;

    public ForgetPwdInitInfoCallback(ForgetPwdActivity activity, OnHttpListener requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<InitInfoBean> result) {
        HttpData data = (HttpData) result;
        // Nine values are passed by position through the application context, so their order must
        // match the parameter list of saveInitInfo; the contact number comes first.
        AppUtils.saveInitInfo(activity.getApplicationContext(),
                ((InitInfoBean) data.getData()).getContact_number(),
                ((InitInfoBean) data.getData()).getAbout_us_page(),
                ((InitInfoBean) data.getData()).getPrivate_police(),
                ((InitInfoBean) data.getData()).getBit_rate(),
                ((InitInfoBean) data.getData()).getUser_agreement(),
                ((InitInfoBean) data.getData()).getKomsan_switch(),
                ((InitInfoBean) data.getData()).getUnit_topup_amount(),
                ((InitInfoBean) data.getData()).getUnit_withdraw_amount(),
                ((InitInfoBean) data.getData()).getUnit_transfer_amount()
        );
        // Saving runs before this check, so the init info is kept even when the contact number is
        // empty and no dialog appears.
        String contact = ((InitInfoBean) data.getData()).getContact_number();
        if (!AppUtils.isEmpty(contact)) {
            ArrayList<String> arrayList = Helpers.singletonList(contact);
            ForgetPwdActivity.showListDialog(activity, arrayList);
        }
    }
}
