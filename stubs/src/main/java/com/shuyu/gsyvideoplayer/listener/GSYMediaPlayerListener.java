// Stand-in for GSYVideoPlayer's GSYMediaPlayerListener (com.shuyu.gsyvideoplayer.listener): how
// GSYVideoManager's platform player reports to the player view that owns it.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {

    void onPrepared();

    void onAutoCompletion();

    void onCompletion();

    void onBufferingUpdate(int percent);

    void onError(int what, int extra);

    void onBackFullscreen();
}
