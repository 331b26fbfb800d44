package app.callback;

import app.util.AppUtils;

import c.k.c.i.a;
import c.k.c.i.c_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.SetLoginPasswordActivity;

public class SetLoginPasswordCallback extends a {

    public final SetLoginPasswordActivity activity;

    public SetLoginPasswordCallback(SetLoginPasswordActivity activity, c_2 config) {
        super(config);
        this.activity = activity;


    }

    /**
     * The "need_finish" flag is stored as false before navigation after login begins.
     */
    @Override
    public void onSucceed(Object o) {
        HttpData<Void> result = (HttpData<Void>) o;
        AppUtils.putBoolean(activity, "need_finish", false);
        SetLoginPasswordActivity.navigateAfterLogin(activity);

    }
}
