/*
 * Callback for a video request. Success clears the activity's isTimeTracking flag; failure, start
 * and end have empty bodies, so none of them reach the base handler.
 */
package app.player.listener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;

import okhttp3.Call;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class VideoRequestCallback extends HttpCallback<HttpData<Object>> {

    public final VideoPlayerActivity activity;

    public VideoRequestCallback(VideoPlayerActivity activity, OnHttpListener requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<Object> result) {
        // The flag is cleared only here, so a failed request leaves tracking on.
        activity.isTimeTracking = false;
    }

    @Override
    public void onFail(Exception e) {

    }

    @Override
    public void onStart(Call call) {

    }

    @Override
    public void onEnd(Call call) {

    }

}
