/*
 * HTTP callback that, on success, moves from the current-password screen to the password-modify
 * screen through the activity's class-based start helper. Unlike CurrentPwdCallback, it passes no
 * from-flag.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.CurrentPwdActivity;
import com.lorvonia.asiamusic.ui.activity.ModifyPwdActivity;

public class CurrentPwdNextCallback extends HttpCallback {

    public final CurrentPwdActivity activity;

    public CurrentPwdNextCallback(final CurrentPwdActivity activity, final OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData httpData = (HttpData) result;
        activity.startActivity(ModifyPwdActivity.class);
    }

}
