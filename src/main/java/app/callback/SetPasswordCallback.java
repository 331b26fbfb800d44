package app.callback;

import android.content.Intent;

import c.k.c.i.a;
import c.k.c.i.c_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.SendSMSCodeActivity;
import com.lorvonia.asiamusic.ui.activity.SetLoginPasswordActivity;

public class SetPasswordCallback extends a {

    public final SendSMSCodeActivity activity;

    public SetPasswordCallback(SendSMSCodeActivity activity, c_2 httpRequestConfig) {
        super(httpRequestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData temp = (HttpData) result;
        Intent intent = new Intent(activity, SetLoginPasswordActivity.class);
        // isWithdraw is passed on unchanged as the "is_withdraw" extra. The SMS code screen is not
        // finished here.
        intent.putExtra("is_withdraw",activity.isWithdraw);
        activity.startActivity(intent);
    }
}
