/*
 * Handles a successful video unfavorite request: it shows the server message, sets the player's
 * collection button to its off image, and marks both the current video and its matching entry in
 * the recommend list with flag "0".
 */
package app.player.listener;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class UnfavoriteVideoCallback extends HttpCallback<HttpData<Integer>> {
    public final VideoPlayerActivity activity;

    public UnfavoriteVideoCallback(VideoPlayerActivity activity, OnHttpListener requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<Integer> result) {
        com.hjq.toast.ToastUtils.show(result.getMsg());
        activity.player.setCollectionButtonImage(R.drawable.player_favorite_off);
        activity.currentVideo.setIs_favorites("0");
        // A linear scan by id with ==; only the first matching entry is changed, then the loop
        // stops, and no match leaves the list as it is.
        for (int i = 0; i < activity.recommendList.size(); i++) {
            if (activity.recommendList.get(i).getId() == activity.currentVideo.getId()) {
                activity.recommendList.get(i).setIs_favorites("0");
                break;
            }
        }
    }


}
