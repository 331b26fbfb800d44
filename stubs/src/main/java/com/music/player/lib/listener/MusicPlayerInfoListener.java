// Stand-in for the music-player library's MusicPlayerInfoListener (com.music.player.lib, obfuscated
// c.m.a.a.d.g_2): told which item the player has moved to.
package com.music.player.lib.listener;

import com.music.player.lib.bean.BaseAudioInfo;

public interface MusicPlayerInfoListener {

    void onPlayMusicInfo(BaseAudioInfo musicInfo, int position);
}
