// Stand-in for the music-player library's MusicPlayerEventListener (com.music.player.lib): the
// player's events for the screens that show it (state, prepared, item, progress, play mode).
package com.music.player.lib.listener;

import com.music.player.lib.bean.BaseAudioInfo;

public interface MusicPlayerEventListener {

    /** state is one of MusicConstants.MUSIC_PLAYER_*; message says what happened (error text). */
    void onPlayerStateChanged(int state, String message);

    /** The item is ready; duration in milliseconds. */
    void onPrepared(long duration);

    /** Buffering progress of a network source, in percent. */
    default void onBufferingUpdate(int percent) {
    }

    /** The player has moved to the item at this position of its list. */
    void onPlayMusicInfo(BaseAudioInfo musicInfo, int position);

    /** The item has no playable address. */
    void onMusicPathInvalid(BaseAudioInfo musicInfo, int position);

    /** Every half second while playing; times in milliseconds. */
    void onProgressChanged(long position, long duration, long bufferedPosition, int bufferPercent);

    /** playMode is one of MusicConstants.MUSIC_MODEL_*. */
    void onPlayModeChanged(int playMode, int alarmMode, boolean showToast);
}
