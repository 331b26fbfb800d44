package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;
import c.k.d.d_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.InitInfoBean;
import com.lorvonia.asiamusic.ui.activity.ForgetPwdActivity;

import java.util.ArrayList;

public class ForgetPwdInitInfoCallback extends a {
    public final ForgetPwdActivity activity;

    public ForgetPwdInitInfoCallback(ForgetPwdActivity activity, c_2 requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData data = (HttpData) result;
        // All init values are saved to the application context before the dialog step; a null
        // payload throws here.
        d_2.x0(activity.getApplicationContext(),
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
        String contact = ((InitInfoBean) data.getData()).getContact_number();
        // The same d_2.h0 rule as the stored-number path applies; when it returns true, nothing is
        // shown and no further request is made here.
        if (!d_2.h0(contact)) {
            ArrayList<String> arrayList = c.b.b.a.a.H(contact);
            ForgetPwdActivity.showListDialog(activity, arrayList);
        }
    }
}
