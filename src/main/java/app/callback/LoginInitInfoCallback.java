package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;
import c.k.d.d_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.InitInfoBean;
import com.lorvonia.asiamusic.ui.activity.LoginActivity;

import java.util.ArrayList;

/**
 * Stores the init info returned on the login screen and, if a contact number came back, shows it
 * in a list dialog.
 */
public class LoginInitInfoCallback extends a {
    public final LoginActivity activity;

    public LoginInitInfoCallback(LoginActivity activity, c_2 config) {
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
        // The list dialog is shown only when d_2.h0(contact) is false. Otherwise nothing is shown.
        if (!d_2.h0(contact)) {
            ArrayList list = c.b.b.a.a.H(contact);
            LoginActivity.showListDialog(activity, list);
        }

    }
}
