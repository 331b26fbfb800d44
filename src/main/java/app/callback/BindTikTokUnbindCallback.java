/*
 * Does for unbinding what the bind callback does for binding. On success it passes the result to
 * the wrapped listener, stores "0" under "is_tiktok" in user storage, and then has the activity
 * redraw its unbound state.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.ui.activity.BindTikTokActivity;

public class BindTikTokUnbindCallback extends HttpCallback {
    public final BindTikTokActivity activity;
    public BindTikTokUnbindCallback(BindTikTokActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        super.onSucceed(data);
        AppUtils.putUserString(activity.getApplicationContext(), "is_tiktok","0");
        BindTikTokActivity.refreshUnboundState(activity);
    }
}
