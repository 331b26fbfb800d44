/*
 * Stores the app's init settings from the server and then offers the contact number on the login
 * screen. The nine InitInfoBean fields are saved through AppUtils.saveInitInfo. A non-empty
 * contact number is then turned into a list with Helpers.singletonList and shown by
 * LoginActivity.showListDialog.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.InitInfoBean;
import com.lorvonia.asiamusic.ui.activity.LoginActivity;

import java.util.ArrayList;
import app.util.Helpers;

public class LoginInitInfoCallback extends HttpCallback<HttpData<InitInfoBean>> {
    public final LoginActivity activity;

    public LoginInitInfoCallback(LoginActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<InitInfoBean> data) {
        HttpData httpData = (HttpData) data;
        // The argument order must match saveInitInfo's parameter order, because all values are
        // positional and are passed exactly as received in the response.
        AppUtils.saveInitInfo(activity.getApplicationContext(),
                ((InitInfoBean) httpData.getData()).getContact_number(),
                ((InitInfoBean) httpData.getData()).getAbout_us_page(),
                ((InitInfoBean) httpData.getData()).getPrivate_police(),
                ((InitInfoBean) httpData.getData()).getBit_rate(),
                ((InitInfoBean) httpData.getData()).getUser_agreement(),
                ((InitInfoBean) httpData.getData()).getKomsan_switch(),
                ((InitInfoBean) httpData.getData()).getUnit_topup_amount(),
                ((InitInfoBean) httpData.getData()).getUnit_withdraw_amount(),
                ((InitInfoBean) httpData.getData()).getUnit_transfer_amount()
                );

        // The contact number is read from the response, not from storage, so the dialog shows the
        // value that was just returned.
        String contact =  ((InitInfoBean) httpData.getData()).getContact_number();
        // The list dialog is shown only when AppUtils.isEmpty(contact) is false. Otherwise nothing is shown.
        if (!AppUtils.isEmpty(contact)) {
            ArrayList list = Helpers.singletonList(contact);
            LoginActivity.showListDialog(activity, list);
        }

    }
}
