// Stand-in for GSYVideoPlayer's GSYVideoProgressListener (com.shuyu.gsyvideoplayer.listener,
// obfuscated c.p.a.f.e_2): told the playing position every second.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {

    /** progress and secProgress in percent, positions in milliseconds. */
    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}
