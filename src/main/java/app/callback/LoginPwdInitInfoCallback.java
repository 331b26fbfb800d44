package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;
import c.k.d.d_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.InitInfoBean;
import com.lorvonia.asiamusic.ui.activity.LoginInputPwdActivity;

import java.util.ArrayList;

/**
 * Same handling as LoginInitInfoCallback, but for the password screen. Keep the two in step when
 * init fields change.
 */
public class LoginPwdInitInfoCallback extends a {
    public final LoginInputPwdActivity activity;

    public LoginPwdInitInfoCallback(LoginInputPwdActivity activity, c_2 config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        // Every getter recasts the payload: data that is not an InitInfoBean throws
        // ClassCastException, and null data throws NullPointerException.
        d_2.x0(activity.getApplicationContext(),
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

        String contact =  ((InitInfoBean) httpData.getData()).getContact_number();
        // The list dialog is shown only when d_2.h0(contact) is false.
        if (!d_2.h0(contact)) {
            ArrayList list = c.b.b.a.a.H(contact);
            LoginInputPwdActivity.showListDialog(activity, list);
        }
    }
}
