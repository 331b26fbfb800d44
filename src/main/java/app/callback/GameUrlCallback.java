/*
 * Turns a game URL response into a launch of WebviewActivity in game mode. The returned
 * GameUrlBean supplies the URL and the display options: screen direction, back button, call flag,
 * logout URL, status bar, rotation and full screen. Each is copied into an intent extra under
 * WebviewActivity's key constants, and the label given at construction is passed as the game id.
 * The start and end hooks are overridden with empty bodies, so the base start and end handling
 * does not run for this request.
 */
package app.callback;

import android.content.Intent;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.GameUrlBean;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;

import okhttp3.Call;

public class GameUrlCallback extends HttpCallback<HttpData<GameUrlBean>> {

    public final MainActivity activity;
    /**
     * Sent to WebviewActivity as the game id extra and fixed at construction.
     */
    public final String label;

    public GameUrlCallback(MainActivity activity, OnHttpListener requestConfig, String label) {
        super(requestConfig);
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onStart(Call call) {

    }

    @Override
    public void onEnd(Call call) {

    }

    @Override
    public void onSucceed(HttpData<GameUrlBean> data) {
        HttpData<GameUrlBean> model = ((HttpData<GameUrlBean>) data);
        // A null response or a null data body ends the callback quietly, and no screen is opened.
        if (model != null) {
            if (model.getData() != null) {
                String url = model.getData().getUrl();
                Intent intent = new Intent(activity.getActivity(), WebviewActivity.class);
                intent.putExtra("url", model.getData().getUrl());
                intent.putExtra(WebviewActivity.GAME_KEY, true);
                intent.putExtra(WebviewActivity.GAME_ID_KEY, label);
                intent.putExtra(WebviewActivity.SCREEN_KEY, model.getData().getScreen_direction());
                intent.putExtra(WebviewActivity.SHOW_BACK_BTN_KEY, model.getData().getIf_btn());
                intent.putExtra(WebviewActivity.IF_CALL_KEY, model.getData().getIf_call());
                intent.putExtra(WebviewActivity.LOGOUT_URL_KEY, model.getData().getLogout_url());
                intent.putExtra(WebviewActivity.STATUS_BAR_KEY, model.getData().getStatus_bar());
                intent.putExtra(WebviewActivity.SCREEN_ROTATION_KEY, model.getData().getScreen_rotation());
                intent.putExtra(WebviewActivity.IS_FULL_KEY, model.getData().getIs_full());
                activity.startActivity(intent);
            }
        }
    }
}
