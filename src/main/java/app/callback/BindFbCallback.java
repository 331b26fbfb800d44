package app.callback;

import app.util2.AppUtils;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.BindFBActivity;

public class BindFbCallback extends HttpCallback {


    public final BindFBActivity activity;

    public BindFbCallback(BindFBActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    /**
     * The base class handles the result first, then "is_fb" is stored as "1" before BindFBActivity
     * shows the bound state.
     */
    @Override
    public void onSucceed(Object o) {
        HttpData<Void> result = (HttpData<Void>) o;
        super.onSucceed(result);
        AppUtils.putUserString(activity.getApplicationContext(), "is_fb", "1");
        BindFBActivity.onBBRefresh(activity);
    }
}
