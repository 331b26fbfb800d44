// Stand-in for the music-player library's MusicConstants (com.music.player.lib): player states and
// play modes, as the app's screens test them (modes 0, 1 and 3 have labels and icons).
package com.music.player.lib.constants;

public interface MusicConstants {

    int MUSIC_PLAYER_STOP = 0;
    int MUSIC_PLAYER_PREPARE = 1;
    int MUSIC_PLAYER_BUFFER = 2;
    int MUSIC_PLAYER_PLAYING = 3;
    int MUSIC_PLAYER_PAUSE = 4;
    int MUSIC_PLAYER_ERROR = 5;

    /** Play the list in order and start over after the last item. */
    int MUSIC_MODEL_LOOP = 0;
    /** Repeat the current item. */
    int MUSIC_MODEL_SINGLE = 3;
    /** Pick the next item at random. */
    int MUSIC_MODEL_RANDOM = 1;

    int MUSIC_ALARM_MODEL_0 = 0;
}
