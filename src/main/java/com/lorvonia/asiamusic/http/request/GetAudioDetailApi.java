/*
 * Requests audio details from /source/audioDetail using a long audio_id.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 音频详情
 */
public final class GetAudioDetailApi implements IRequestApi {
    //音频ID
    public long audio_id;

    //是否是歌手入口进入
    public int is_via_singer;

    public GetAudioDetailApi setAudio_id(long audio_id) {
        this.audio_id = audio_id;
        return this;
    }

    /**
     * is_via_singer is an int flag that stays 0 unless this setter is called, so leaving it unset
     * still yields a value.
     */
    public GetAudioDetailApi setIs_via_singer(int is_via_singer) {
        this.is_via_singer = is_via_singer;
        return this;
    }

    @Override
    public String getApi() {
        return "/source/audioDetail";
    }
}
