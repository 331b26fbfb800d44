package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.BindPhone_SetPayPwdActivity;

public class BindPhoneSetPayPwdCallback extends a {

    public final BindPhone_SetPayPwdActivity activity;

    public BindPhoneSetPayPwdCallback(BindPhone_SetPayPwdActivity activity, c_2 config) {
        super(config);
        this.activity = activity;
    }

    /**
     * On success the server's message is shown in the activity's dialog; the response data field
     * is never read.
     */
    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        BindPhone_SetPayPwdActivity.showMessageDialog(activity, httpData.getMsg());
    }

}
