/*
 * Requests video details from /source/videoDetail. video_id is a String, unlike the long id used
 * by GetAudioDetailApi.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 视频详情
 */
public final class GetVideoDetailApi implements IRequestApi {
    //视频ID
    public String video_id;

    public GetVideoDetailApi setVideo_id(String video_id) {
        this.video_id = video_id;
        return this;
    }

    @Override
    public String getApi() {
        return "/source/videoDetail";
    }
}
