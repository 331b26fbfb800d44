/*
 * Opens a game page in WebviewActivity from the URL reply requested by the cancel-verify screen
 * and copies each display setting from the reply into an Intent extra. onStart and onEnd are
 * overridden with empty bodies that do not call super, so the base class's start and end handling
 * does not run for this request.
 */
package app.callback;

import android.content.Intent;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.GameUrlBean;
import com.lorvonia.asiamusic.ui.activity.AccountCancelVerifyPwdActivity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;

import okhttp3.Call;

public class GameUrlCallback2 extends HttpCallback<HttpData<GameUrlBean>> {

    public final AccountCancelVerifyPwdActivity activity;

    public GameUrlCallback2(AccountCancelVerifyPwdActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onStart(Call call) {
    }

    @Override
    public void onEnd(Call call) {
    }

    @Override
    public void onSucceed(HttpData<GameUrlBean> bean) {
        // A null reply or null data opens nothing.
        if (bean != null && bean.getData() != null) {
            Intent intent = new Intent(activity.getActivity(), WebviewActivity.class);
            // A fixed fragment is appended to the URL the server returned before it is passed as
            // the url extra.
            intent.putExtra("url", bean.getData().getUrl() + "#/box?isHome=false&checkBox=1");
            intent.putExtra(WebviewActivity.GAME_KEY, true);
            // The game id extra is always the fixed string "1" here.
            intent.putExtra(WebviewActivity.GAME_ID_KEY, "1");
            intent.putExtra(WebviewActivity.SCREEN_KEY, bean.getData().getScreen_direction());
            intent.putExtra(WebviewActivity.SHOW_BACK_BTN_KEY, bean.getData().getIf_btn());
            intent.putExtra(WebviewActivity.IF_CALL_KEY, bean.getData().getIf_call());
            intent.putExtra(WebviewActivity.LOGOUT_URL_KEY, bean.getData().getLogout_url());
            intent.putExtra(WebviewActivity.STATUS_BAR_KEY, bean.getData().getStatus_bar());
            intent.putExtra(WebviewActivity.SCREEN_ROTATION_KEY, bean.getData().getScreen_rotation());
            intent.putExtra(WebviewActivity.IS_FULL_KEY, bean.getData().getIs_full());
            activity.startActivity(intent);
        }
    }
}
