/*
 * HTTP callback for the current-password check: once the request succeeds, it opens the
 * password-modify screen with its from-flag set to true.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.CurrentPwdActivity;
import com.lorvonia.asiamusic.ui.activity.ModifyPwdActivity;

public class CurrentPwdCallback extends HttpCallback {

    public final CurrentPwdActivity activity;

    public CurrentPwdCallback(final CurrentPwdActivity activity, final OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        // The result is cast to HttpData, so a success value of any other type throws
        // ClassCastException here, before navigation.
        HttpData httpData = (HttpData) result;
        ModifyPwdActivity.startWithFromFlag(activity, true);
    }

}
