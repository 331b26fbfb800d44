package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.ModifyPwdActivity;

/**
 * On success, shows the server's message through showMessage. Nothing else changes here.
 */
public class ModifyPwdCallback extends a {
    public final ModifyPwdActivity activity;

    public ModifyPwdCallback(ModifyPwdActivity activity, c_2 config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        ModifyPwdActivity.showMessage(activity, httpData.getMsg());
    }
}
