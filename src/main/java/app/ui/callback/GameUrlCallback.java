/*
 * Opens the web view screen for a game once its URL request succeeds. Every field read from the
 * returned GameUrlBean is copied into intent extras under WebviewActivity's keys, together with a
 * game flag and the title given at construction, and the fragment then starts the activity. A null
 * response or payload starts nothing.
 */
package app.ui.callback;

import android.content.Intent;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.GameUrlBean;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;
import com.lorvonia.asiamusic.ui.fragment.DiscoveryFragment;

import okhttp3.Call;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class GameUrlCallback extends HttpCallback<HttpData<GameUrlBean>> {
    public final DiscoveryFragment fragment;
    public final String title;
    public GameUrlCallback(DiscoveryFragment fragment, OnHttpListener requestConfig, String title) {
        super(requestConfig);
        this.fragment = fragment;
        // The title is sent under GAME_ID_KEY, not as a page title.
        this.title = title;
    }

    @Override
    public void onSucceed(HttpData<GameUrlBean> bean) {
        HttpData gameUrl = (HttpData<GameUrlBean>) bean;
        if (gameUrl != null && gameUrl.getData() != null) {

            Intent i_game = new Intent(fragment.getActivity(), WebviewActivity.class);
            i_game.putExtra("url", ((GameUrlBean)gameUrl.getData()).getUrl());
            // This flag is set to true on every launch from this callback.
            i_game.putExtra(WebviewActivity.GAME_KEY, true);
            i_game.putExtra(WebviewActivity.GAME_ID_KEY, title);
            i_game.putExtra(WebviewActivity.SCREEN_KEY, ((GameUrlBean)gameUrl.getData()).getScreen_direction());
            i_game.putExtra(WebviewActivity.SHOW_BACK_BTN_KEY, ((GameUrlBean)gameUrl.getData()).getIf_btn());
            i_game.putExtra(WebviewActivity.IF_CALL_KEY, ((GameUrlBean)gameUrl.getData()).getIf_call());
            i_game.putExtra(WebviewActivity.LOGOUT_URL_KEY, ((GameUrlBean)gameUrl.getData()).getLogout_url());
            i_game.putExtra(WebviewActivity.STATUS_BAR_KEY, ((GameUrlBean)gameUrl.getData()).getStatus_bar());
            i_game.putExtra(WebviewActivity.SCREEN_ROTATION_KEY, ((GameUrlBean)gameUrl.getData()).getScreen_rotation());
            i_game.putExtra(WebviewActivity.IS_FULL_KEY, ((GameUrlBean)gameUrl.getData()).getIs_full());
            // Starting from the fragment rather than its activity needs the fragment to still be
            // attached when the response arrives.
            fragment.startActivity(i_game);
        }
    }

    /**
     * The empty overrides do not call super, so the base class's start handling does not run for
     * this request.
     */
    @Override
    public void onStart(Call call) {
    }

    /**
     * The end handling is likewise replaced with nothing.
     */
    @Override
    public void onEnd(Call call) {
    }
}
