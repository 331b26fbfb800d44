/*
 * Starts playing a fetched list on the recommend screen: for a non-null, non-empty list it copies
 * each item's video id into its mv_url field, then hands the list and the activity's simpleName to
 * startPlayItAll.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.RecommendActivity;

import java.util.ArrayList;
import java.util.List;

public class RecommendPlayAllCallback extends HttpCallback<HttpData<List<VideoBean>>> {
    public final RecommendActivity activity;

    public RecommendPlayAllCallback(RecommendActivity activity, OnHttpListener requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<List<VideoBean>> result) {
        HttpData data = (HttpData) result;
        // A null or empty list stops here and nothing is played.
        if ((data.getData()) != null) {
            if (((List<VideoBean>) data.getData()).size() != 0) {
                // The cast requires the parsed list to be an ArrayList; any other List type throws
                // ClassCastException here.
                ArrayList<VideoBean> newArrayList = (ArrayList<VideoBean>) data.getData();
                for (int i = 0; i < newArrayList.size(); i++) {
                    // Items are changed in place, so a video_id of "abc" also becomes that item's
                    // mv_url "abc".
                    String videoID = newArrayList.get(i).getVideo_id();
                    newArrayList.get(i).setMv_url(videoID);
                }
                activity.startPlayItAll(newArrayList, activity.simpleName);
            }
        }
    }
}
