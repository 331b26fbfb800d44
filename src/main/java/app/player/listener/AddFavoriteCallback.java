/*
 * Handles the reply to an add-favorite request on the music player. On success it shows the server
 * message, sets the favorite button to the ic_collection_yes image, marks the audio entry with
 * flag "1" and writes it back into the jukebox view.
 */
package app.player.listener;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.lorvonia.asiamusic.ui.player.MusicPlayerActivity;
import com.hjq.http.exception.TokenException;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.music.player.lib.bean.BaseAudioInfo;

public class AddFavoriteCallback extends HttpCallback<HttpData<Integer>> {
    public final MusicPlayerActivity activity;
    public final BaseAudioInfo video;

    /**
     * The activity and entry are kept so onSucceed changes the button and the same BaseAudioInfo
     * object the request was made for.
     */
    public AddFavoriteCallback(MusicPlayerActivity activity , OnHttpListener requestConfig, BaseAudioInfo video) {
        super(requestConfig);
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void onSucceed(HttpData<Integer> result) {
        com.hjq.toast.ToastUtils.show(result.getMsg());
        activity.favoriteButton.setBackgroundResource(R.drawable.ic_collection_yes);
        video.setIs_favorites("1");
        // Writes the changed entry back at the jukebox's current item index, so the flag stored
        // there matches the button.
        activity.jukeBoxView.updateData(activity.jukeBoxView.getCurrentItem() , video);
    }

    @Override
    public void onFail(Exception e) {
        // Only this exception type shows its message, stores "need_finish" true and opens phone
        // login. Other failures go to the base handler.
        if (e instanceof TokenException) {
            com.hjq.toast.ToastUtils.show(e.getMessage());
            app.util2.AppUtils.putLocalBoolean(activity, "need_finish", true);
            activity.startActivity(PhoneLoginActivity.class);
        } else {
            super.onFail(e);
        }
    }


}
