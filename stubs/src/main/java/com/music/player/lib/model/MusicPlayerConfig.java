// Stand-in for the music-player library's MusicPlayerConfig (com.music.player.lib, obfuscated
// c.m.a.a.f.b_2): the defaults the player starts from.
package com.music.player.lib.model;

public class MusicPlayerConfig {

    public int defaultAlarmModel;
    public int defaultPlayModel;

    public MusicPlayerConfig setDefaultAlarmModel(int alarmModel) {
        this.defaultAlarmModel = alarmModel;
        return this;
    }

    public MusicPlayerConfig setDefaultPlayModel(int playModel) {
        this.defaultPlayModel = playModel;
        return this;
    }
}
