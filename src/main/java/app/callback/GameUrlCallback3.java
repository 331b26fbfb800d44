/*
 * Fetches the game page address for the account security screen. On success it opens that address
 * in the in-app web view, with display options copied field by field from the response. The start
 * and end hooks are overridden with empty bodies.
 */
package app.callback;

import android.content.Intent;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.GameUrlBean;
import com.lorvonia.asiamusic.ui.activity.AccountSecurityActivity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;

import okhttp3.Call;

public class GameUrlCallback3 extends HttpCallback<HttpData<GameUrlBean>> {

    public final AccountSecurityActivity activity;

    public GameUrlCallback3(final AccountSecurityActivity activity, final OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    /**
     * The body is empty and does not call super, so the base class's start handling does not run
     * for this request.
     */
    @Override
    public void onStart(Call call) {

    }

    @Override
    public void onSucceed(HttpData<GameUrlBean> result) {
        final HttpData<GameUrlBean> d = (HttpData<GameUrlBean>) result;
        // A null response or null payload returns quietly without opening anything.
        if (d == null || d.getData() == null) return;

        Intent intent = new Intent(activity.getActivity(), WebviewActivity.class);
        // The fixed route and query are appended as a hash fragment to whatever address the server
        // returns.
        intent.putExtra("url", d.getData().getUrl() + "#/box?isHome=false&checkBox=1");
        intent.putExtra(WebviewActivity.GAME_KEY, true);
        // The game id is fixed to "1" rather than taken from the response.
        intent.putExtra(WebviewActivity.GAME_ID_KEY, "1");
        intent.putExtra(WebviewActivity.SCREEN_KEY, d.getData().getScreen_direction());
        intent.putExtra(WebviewActivity.SHOW_BACK_BTN_KEY, d.getData().getIf_btn());
        intent.putExtra(WebviewActivity.IF_CALL_KEY, d.getData().getIf_call());
        intent.putExtra(WebviewActivity.LOGOUT_URL_KEY, d.getData().getLogout_url());
        intent.putExtra(WebviewActivity.STATUS_BAR_KEY, d.getData().getStatus_bar());
        intent.putExtra(WebviewActivity.SCREEN_ROTATION_KEY, d.getData().getScreen_rotation());
        intent.putExtra(WebviewActivity.IS_FULL_KEY, d.getData().getIs_full());
        activity.startActivity(intent);
    }

    /**
     * Like onStart, this is empty with no super call, so the base end handling is skipped as well.
     */
    @Override
    public void onEnd(Call call) {

    }
}
