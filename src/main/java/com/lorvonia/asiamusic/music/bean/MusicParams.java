/*
 * Wraps a list of VideoBean entries so a playlist can be passed as one object; toString prints
 * each entry through VideoBean's own toString.
 */
package com.lorvonia.asiamusic.music.bean;

import com.lorvonia.asiamusic.http.response.VideoBean;

import java.util.List;

public class MusicParams {

    public List<VideoBean> audioInfos;

    public List<VideoBean> getAudioInfos() {
        return audioInfos;
    }

    public void setAudioInfos(List<VideoBean> audioInfos) {
        this.audioInfos = audioInfos;
    }

    @Override
    public String toString() {
        return "MusicParams{" +
                "audioInfos=" + audioInfos +
                '}';
    }
}
