// Stand-in for GSYVideoPlayer's GSYVideoType (com.shuyu.gsyvideoplayer.utils): the app-wide way
// videos are fitted into the player (0 default, 1 16:9, 2 4:3, 4 full, -4 full crop).
package com.shuyu.gsyvideoplayer.utils;

public final class GSYVideoType {

    public static void setShowType(int type) {
    }
}
