package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.BindFBActivity;

public class BindFacebookCallback extends HttpCallback {

    public final BindFBActivity activity;

    public BindFacebookCallback(BindFBActivity activity, OnHttpListener httpRequestConfig) {
        super(httpRequestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData temp = (HttpData) result;
        // The base success handling runs first. After that, the is_fb flag is stored as "0" and
        // the unbound state is shown.
        super.onSucceed(temp);
        AppUtils.putUserString(activity.getApplicationContext(),"is_fb","0");
        BindFBActivity.onCCRefresh(activity);
    }
}
