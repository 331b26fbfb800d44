/*
 * Holds a search reply: single MediaBean results for audio and video, plus two VideoBean lists,
 * singer and recommen. Fields are public and getters return the same references, so edits made
 * through a getter change the bean.
 */
package com.lorvonia.asiamusic.http.response;

import java.util.List;

/**
 * 通过内容搜索返回信息
 */
public final class SearchResultBean {
    public MediaBean audio;
    public MediaBean video;
    /**
     * Either list stays null when unset; the getters do not substitute an empty list.
     */
    public List<VideoBean> singer;
    public List<VideoBean> recommen;

    public MediaBean getAudio() {
        return audio;
    }

    public List<VideoBean> getRecommen() {
        return recommen;
    }

    public List<VideoBean> getSinger() {
        return singer;
    }

    public MediaBean getVideo() {
        return video;
    }

    public void setAudio(MediaBean audio) {
        this.audio = audio;
    }

    public void setRecommen(List<VideoBean> recommen) {
        this.recommen = recommen;
    }

    public void setSinger(List<VideoBean> singer) {
        this.singer = singer;
    }

    public void setVideo(MediaBean video) {
        this.video = video;
    }
}
