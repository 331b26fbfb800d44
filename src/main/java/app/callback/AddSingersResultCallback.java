/*
 * Handles a successful add-singers request: it shows the server's message as a toast, sets result
 * code 1000 on the activity and then closes it, so the screen that opened it can react to that
 * code.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.AddSingersActivity;

public class AddSingersResultCallback extends HttpCallback {
    public final AddSingersActivity activity;

    public AddSingersResultCallback(AddSingersActivity activity, OnHttpListener requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData httpData = (HttpData) result;
        ToastUtils.show(httpData.getMsg());
        activity.setResult(1000);
        activity.finish();
    }
}
