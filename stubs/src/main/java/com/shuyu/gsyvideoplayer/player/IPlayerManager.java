// Stand-in for GSYVideoPlayer's IPlayerManager (com.shuyu.gsyvideoplayer.player, obfuscated
// c.p.a.h.c_2): the type of a decoding engine. The app only names the type; this stand-in always
// plays through the platform's MediaPlayer (see GSYVideoManager).
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
