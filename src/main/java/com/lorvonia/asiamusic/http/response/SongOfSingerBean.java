/*
 * Pairs one singer's VideoBean with a list of VideoBean entries and an int count. count is stored
 * apart from the list, so nothing keeps it equal to list.size(), and an unset count reads 0.
 */
package com.lorvonia.asiamusic.http.response;

import java.util.List;

public final class SongOfSingerBean {
    public int count;
    public VideoBean singerInfo;
    public List<VideoBean> list;

    public int getCount() {
        return count;
    }

    public List<VideoBean> getList() {
        return list;
    }

    public VideoBean getSingerInfo() {
        return singerInfo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<VideoBean> list) {
        this.list = list;
    }

    public void setSingerInfo(VideoBean singerInfo) {
        this.singerInfo = singerInfo;
    }
}
