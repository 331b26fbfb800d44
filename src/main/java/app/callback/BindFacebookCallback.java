package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;
import common.util.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.BindFBActivity;

public class BindFacebookCallback extends a {

    public final BindFBActivity activity;

    public BindFacebookCallback(BindFBActivity activity, c_2 httpRequestConfig) {
        super(httpRequestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData temp = (HttpData) result;
        // The base success handling runs first. After that, the is_fb flag is stored as "0" and
        // unbindFB runs.
        super.onSucceed(temp);
        AppUtils.saveString(activity.getApplicationContext(),"is_fb","0");
        BindFBActivity.unbindFB(activity);
    }
}
