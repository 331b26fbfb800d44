// Stand-in for the music-player library's MusicInitializeCallBack (com.music.player.lib, obfuscated
// c.m.a.a.d.a): told when MusicPlayerManager.initialize has set the player up.
package com.music.player.lib.listener;

public interface MusicInitializeCallBack {

    void onSuccess();
}
