package app.callback;

import app.util.AppUtils;

import c.k.c.i.a;
import c.k.c.i.c_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.BindFBActivity;

public class BindFbCallback extends a {


    public final BindFBActivity activity;

    public BindFbCallback(BindFBActivity activity, c_2 config) {
        super(config);
        this.activity = activity;
    }

    /**
     * The base class handles the result first, then "is_fb" is stored as "1" before BindFBActivity
     * starts.
     */
    @Override
    public void onSucceed(Object o) {
        HttpData<Void> result = (HttpData<Void>) o;
        super.onSucceed(result);
        AppUtils.putString(activity.getApplicationContext(), "is_fb", "1");
        BindFBActivity.start(activity);
    }
}
