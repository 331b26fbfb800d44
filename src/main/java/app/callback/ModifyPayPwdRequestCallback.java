package app.callback;

import core.http.callback.HttpCallback;
import core.http.callback.HttpRequestConfig;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.ModifyPayPwdActivity;

/**
 * Callback for pay password modification request
 */
public class ModifyPayPwdRequestCallback extends HttpCallback {

    public final ModifyPayPwdActivity activity;

    public ModifyPayPwdRequestCallback(ModifyPayPwdActivity activity, HttpRequestConfig config) {
        super(config);
        this.activity = activity;
    }

    /**
     * Only success is handled here, and failures keep the HttpCallback defaults. The cast assumes
     * the request yields an HttpData result.
     */
    @Override
    public void onSucceed(Object result) {
        HttpData data = (HttpData) result;
        ModifyPayPwdActivity.showSuccessMessage(activity, data.getMsg());
    }
}
