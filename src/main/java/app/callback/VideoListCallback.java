/*
 * Takes a video list reply for the home-more screen, copies each video's video_id into its mv_url,
 * and starts playing the whole list with the screen's tag.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.CommonHomeMoreActivity;

import java.util.ArrayList;
import java.util.List;

public class VideoListCallback extends HttpCallback<HttpData<List<VideoBean>>> {

    public final CommonHomeMoreActivity activity;

    public VideoListCallback(CommonHomeMoreActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<List<VideoBean>> bean) {
        // A null or empty list ends the method here, so nothing plays.
        if(bean.getData() == null || bean.getData().size() == 0){
            return;
        }
        // 用 video_id 作为 mv_url
        List<VideoBean> videoBeanList = (ArrayList<VideoBean>) bean.getData();
        // The beans are changed in place, so startPlayItAll receives the reply's own list with
        // mv_url filled in.
        for (int i=0;i<videoBeanList.size();i++){
            String url = videoBeanList.get(i).getVideo_id();
            videoBeanList.get(i).setMv_url(url);
        }
        activity.startPlayItAll(videoBeanList, activity.tag);
    }
}
