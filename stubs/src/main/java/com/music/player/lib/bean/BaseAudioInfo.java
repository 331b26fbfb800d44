// Stand-in for the music-player library's BaseAudioInfo (com.music.player.lib, obfuscated c.m.a.a.b.a):
// the playable item the player queue holds. The app's VideoBean extends it and Gson fills these
// fields from the server's item JSON (id, name, singer_name, thumb, play_url ...).
package com.music.player.lib.bean;

import java.io.Serializable;

public class BaseAudioInfo implements Serializable {

    public long id;
    public String name;
    public String singer_name;
    public String thumb;
    public String play_url;
    public String mv_url;
    public String video_id;
    public String share_url;
    public String is_favorites;
    public String music_type;
    public String play_time;
    public String audioDescribe;
    public String lrc;
    /** UI flag: the row of the item the player is on. */
    public boolean selected;

    public BaseAudioInfo() {
    }

    public BaseAudioInfo(long id, String name, String singer_name, String thumb, String play_url, String mv_url,
                         String video_id, String share_url, String is_favorites, String music_type, String play_time,
                         String audioDescribe, String lrc) {
        this.id = id;
        this.name = name;
        this.singer_name = singer_name;
        this.thumb = thumb;
        this.play_url = play_url;
        this.mv_url = mv_url;
        this.video_id = video_id;
        this.share_url = share_url;
        this.is_favorites = is_favorites;
        this.music_type = music_type;
        this.play_time = play_time;
        this.audioDescribe = audioDescribe;
        this.lrc = lrc;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPlay_url() {
        return play_url;
    }

    public String getMv_url() {
        return mv_url;
    }

    public void setMv_url(String mv_url) {
        this.mv_url = mv_url;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getIs_favorites() {
        return is_favorites;
    }

    public void setIs_favorites(String is_favorites) {
        this.is_favorites = is_favorites;
    }

    public String getMusic_type() {
        return music_type;
    }

    public String getPlay_time() {
        return play_time;
    }

    public String getAudioDescribe() {
        return audioDescribe;
    }

    public String getLrc() {
        return lrc;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "BaseAudioInfo{id=" + id + ", name='" + name + "', singer_name='" + singer_name
                + "', play_url='" + play_url + "', is_favorites='" + is_favorites + "', music_type='" + music_type + "'}";
    }
}
