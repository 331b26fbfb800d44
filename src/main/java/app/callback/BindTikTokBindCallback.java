/*
 * Handles a successful TikTok bind request. It first passes the result to the wrapped listener
 * through super.onSucceed, then stores "1" under "is_tiktok" in user storage and has the activity
 * redraw its bound state.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.ui.activity.BindTikTokActivity;

public class BindTikTokBindCallback extends HttpCallback {
    public final BindTikTokActivity activity;
    public BindTikTokBindCallback(BindTikTokActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        super.onSucceed(data);
        // refresh
        AppUtils.putUserString(activity.getApplicationContext(), "is_tiktok", "1");
        BindTikTokActivity.refreshBoundState(activity);
    }
}
