/*
 * Collects three lists, of Audio, Singer and Video records, into one object, with each record type
 * declared here as a static nested class. The lists are stored and returned by reference through
 * plain accessors, so they stay null until set and are shared, not copied. Each record keeps its
 * ids and counts as text.
 */
package com.lorvonia.asiamusic.http.response;

import java.util.List;

/**
 * The class is not final, and none of its types override equals or hashCode, so records are
 * matched by identity unless a caller compares their fields.
 */
public class MediaSourceBean {

    public List<Audio> audio;
    public List<Singer> singer;
    public List<Video> video;

    public List<Audio> getAudio() {
        return audio;
    }

    public List<Singer> getSinger() {
        return singer;
    }

    public List<Video> getVideo() {
        return video;
    }

    public void setAudio(List<Audio> audio) {
        this.audio = audio;
    }

    public void setSinger(List<Singer> singer) {
        this.singer = singer;
    }

    public void setVideo(List<Video> video) {
        this.video = video;
    }

    /**
     * 普通视频
     */

    public static class Video {

        /**
         * id is text, so two Video ids must be compared with equals; == only tests whether both
         * are the same String object.
         */
        public String id;
        public String name;
        public String singer_name;
        public String thumb;
        public String play_time;
        /**
         * number and play_time are text; nothing here parses them or checks that they hold digits.
         */
        public String number;
        public String mv_url;
        public String share_url;//分享的链接

        /**
         * isSelect is the only non-String field in each of the three record types; it defaults to
         * false and is read through isSelect() rather than a get name.
         */
        public boolean isSelect;

        public String getId() {
            return id;
        }

        public String getMv_url() {
            return mv_url;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getPlay_time() {
            return play_time;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getSinger_name() {
            return singer_name;
        }

        public String getThumb() {
            return thumb;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMv_url(String mv_url) {
            this.mv_url = mv_url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPlay_time(String play_time) {
            this.play_time = play_time;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setSinger_name(String singer_name) {
            this.singer_name = singer_name;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }

    /**
     * 普通音频
     */
    public static class Audio {

        public String id;
        public String name;
        public String singer_name;
        public String thumb;
        public String number;
        /**
         * play_url, mv_url and video_id are independent text fields; nothing here links video_id
         * to a Video record or checks that either address is present.
         */
        public String play_url;
        public String mv_url;
        public String video_id;

        /**
         * Audio and Video each declare their own share_url, so setting one has no effect on the
         * other.
         */
        public String share_url;//分享的链接

        public boolean isSelect;
        /**
         * hd_photo and thumb are separate fields with no fallback between them, so a caller that
         * wants one when the other is null must choose for itself.
         */
        public String hd_photo;

        public String getHd_photo() {
            return hd_photo;
        }

        public String getId() {
            return id;
        }

        public String getMv_url() {
            return mv_url;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getPlay_url() {
            return play_url;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getSinger_name() {
            return singer_name;
        }

        public String getThumb() {
            return thumb;
        }

        public String getVideo_id() {
            return video_id;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setHd_photo(String hd_photo) {
            this.hd_photo = hd_photo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMv_url(String mv_url) {
            this.mv_url = mv_url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPlay_url(String play_url) {
            this.play_url = play_url;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setSinger_name(String singer_name) {
            this.singer_name = singer_name;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }
    }


    /**
     * 歌手数据
     */

    public static class Singer {

        /**
         * Singer keeps its name in singer_name, and song_number is text, so counting or sorting by
         * it needs parsing first.
         */
        public String id;
        public String singer_name;
        public String singer_avatar;
        public String singer_summary;
        public String song_number;
        /**
         * Like the other records, Singer's isSelect starts false and changes only through
         * setSelect or direct assignment.
         */
        public boolean isSelect;
        public String hd_photo;

        public String getHd_photo() {
            return hd_photo;
        }

        public String getId() {
            return id;
        }

        public String getSinger_avatar() {
            return singer_avatar;
        }

        public String getSinger_name() {
            return singer_name;
        }

        public String getSinger_summary() {
            return singer_summary;
        }

        public String getSong_number() {
            return song_number;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setHd_photo(String hd_photo) {
            this.hd_photo = hd_photo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setSinger_avatar(String singer_avatar) {
            this.singer_avatar = singer_avatar;
        }

        public void setSinger_name(String singer_name) {
            this.singer_name = singer_name;
        }

        public void setSinger_summary(String singer_summary) {
            this.singer_summary = singer_summary;
        }

        public void setSong_number(String song_number) {
            this.song_number = song_number;
        }
    }


}
