/*
 * Holds one video or track entry returned by the API. It extends BaseAudioInfo, so it can be
 * handed to the player library, and it adds fields for singer, numbering, favourite count, source
 * id and per-resolution links. The fields are public and have matching getters and setters.
 * BitrateBean carries one string per resolution, read through Gson's SerializedName from JSON keys
 * named by the pixel height.
 */
package com.lorvonia.asiamusic.http.response;

import com.music.player.lib.bean.BaseAudioInfo;

import com.google.gson.annotations.SerializedName;

public final class VideoBean extends BaseAudioInfo {

    @Override
    public String toString() {
        super.toString();
        // The returned text covers only number, singer_avatar, song_number, singer_summary and
        // hd_photo. It leaves out bitrate, favorites_num, source_id and every inherited field.
        return "VideoBean{" +
                "number='" + number + '\'' +
                ", singer_avatar='" + singer_avatar + '\'' +
                ", song_number='" + song_number + '\'' +
                ", singer_summary='" + singer_summary + '\'' +
                ", hd_photo='" + hd_photo + '\'' +
                '}';
    }

    public String number;
    public String singer_avatar;
    public String song_number;
    public String singer_summary;
    public String hd_photo;
    public BitrateBean bitrate;
    public String favorites_num;
    public long source_id;

    public long getSource_id() {
        return source_id;
    }

    public void setSource_id(long source_id) {
        this.source_id = source_id;
    }

    public String getFavorites_num() {
        return favorites_num;
    }

    public void setFavorites_num(String favorites_num) {
        this.favorites_num = favorites_num;
    }

    public BitrateBean getBitrate() {
        return bitrate;
    }

    public void setBitrate(BitrateBean bitrate) {
        this.bitrate = bitrate;
    }


    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSinger_avatar() {
        return singer_avatar;
    }

    public void setSinger_avatar(String singer_avatar) {
        this.singer_avatar = singer_avatar;
    }

    public String getSong_number() {
        return song_number;
    }

    public void setSong_number(String song_number) {
        this.song_number = song_number;
    }

    public String getSinger_summary() {
        return singer_summary;
    }

    public void setSinger_summary(String singer_summary) {
        this.singer_summary = singer_summary;
    }

    public String getHd_photo() {
        return hd_photo;
    }

    public void setHd_photo(String hd_photo) {
        this.hd_photo = hd_photo;
    }

    /**
     * Nested so the JSON object under bitrate maps straight onto it; any resolution missing from
     * the response leaves its field null.
     */
    public static class BitrateBean {

        /**
         * Java names cannot start with a digit, so each field has a legal name while
         * SerializedName binds it to the numeric key, for example "720" to _$720.
         */
        @SerializedName("360")
        public String _$360;
        @SerializedName("480")
        public String _$480;
        @SerializedName("720")
        public String _$720;
        @SerializedName("1080")
        public String _$1080;

        public String get_$360() {
            return _$360;
        }

        public void set_$360(String _$360) {
            this._$360 = _$360;
        }

        public String get_$480() {
            return _$480;
        }

        public void set_$480(String _$480) {
            this._$480 = _$480;
        }

        public String get_$720() {
            return _$720;
        }

        public void set_$720(String _$720) {
            this._$720 = _$720;
        }

        public String get_$1080() {
            return _$1080;
        }

        public void set_$1080(String _$1080) {
            this._$1080 = _$1080;
        }
    }

    /**
     * Keeps a no-argument form available next to the full constructor, so an empty instance can be
     * created and its fields set afterwards.
     */
    public VideoBean() {
    }

    /**
     * Passes all thirteen values unchanged to the BaseAudioInfo constructor; the fields declared
     * in this class stay null or zero until they are set.
     */
    public VideoBean(long id, String name, String url, String resolution, String coverUrl, String duration, String artistName, String artistId, String albumName, String albumId, String size, String duration1, String duration2) {
        super(id, name, url, resolution, coverUrl, duration, artistName, artistId, albumName, albumId, size, duration1, duration2);
    }
}
