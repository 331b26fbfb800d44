/*
 * Groups the response for one video: videoInfo holds the video itself and recommend holds related
 * entries of the same VideoBean type, either of which stays null unless set.
 */
package com.lorvonia.asiamusic.http.response;

import java.util.List;

public final class VideoDetailBean {

    public VideoBean videoInfo;
    public List<VideoBean> recommend;

    public VideoBean getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    public List<VideoBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<VideoBean> recommend) {
        this.recommend = recommend;
    }
}
