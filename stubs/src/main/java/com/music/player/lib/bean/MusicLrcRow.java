// Stand-in for the music-player library's lyric line (com.music.player.lib, obfuscated c.m.a.a.b.c_2):
// one timed line of an LRC lyric, as MusicLrcView holds them.
package com.music.player.lib.bean;

public class MusicLrcRow {

    /** Start time of the line in milliseconds. */
    public long time;
    public String content;

    public MusicLrcRow(long time, String content) {
        this.time = time;
        this.content = content;
    }
}
