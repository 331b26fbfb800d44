/*
 * Does for the password screen what LoginInitInfoCallback does for the login screen. It saves the
 * nine InitInfoBean fields through AppUtils.saveInitInfo. A non-empty contact number is then
 * turned into a list with Helpers.singletonList and shown by LoginInputPwdActivity.showListDialog.
 * It is the step that follows when the contact dialog finds no cached number and asks the activity
 * to load init info.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.InitInfoBean;
import com.lorvonia.asiamusic.ui.activity.LoginInputPwdActivity;

import java.util.ArrayList;
import app.util.Helpers;

public class LoginPwdInitInfoCallback extends HttpCallback<HttpData<InitInfoBean>> {
    public final LoginInputPwdActivity activity;

    public LoginPwdInitInfoCallback(LoginInputPwdActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<InitInfoBean> data) {
        HttpData httpData = (HttpData) data;
        // The argument order must match saveInitInfo's parameter order, because the values are
        // positional and are passed as received.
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

        // The contact number is taken from this response rather than from storage, so the list
        // shows the value that was just returned.
        String contact =  ((InitInfoBean) httpData.getData()).getContact_number();
        // The list dialog is shown only when AppUtils.isEmpty(contact) is false.
        if (!AppUtils.isEmpty(contact)) {
            ArrayList list = Helpers.singletonList(contact);
            LoginInputPwdActivity.showListDialog(activity, list);
        }
    }
}
