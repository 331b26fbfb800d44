/*
 * On a successful password change, passes the server's message from the response to
 * ModifyPwdActivity.showMessage. The wrapped listener's onSucceed is not called.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.ModifyPwdActivity;

public class ModifyPwdCallback extends HttpCallback {
    public final ModifyPwdActivity activity;

    public ModifyPwdCallback(ModifyPwdActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        ModifyPwdActivity.showMessage(activity, httpData.getMsg());
    }
}
