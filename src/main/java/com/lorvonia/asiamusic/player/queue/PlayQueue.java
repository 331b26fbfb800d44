package com.lorvonia.asiamusic.player.queue;

import android.content.Context;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.music.player.lib.constants.MusicConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens' helper for the music player: the play list handed to the player from a list on
 * screen, the row of an item, and the icon and name of a play mode.
 */
public final class PlayQueue {

    private static final PlayQueue INSTANCE = new PlayQueue();

    public static PlayQueue getInstance() {
        return INSTANCE;
    }

    /**
     * The play list for a tap on the row at position: a copy of the list, so that reloading the
     * screen's list does not change what the player plays. The tapped row stays at position.
     */
    public ArrayList<VideoBean> buildPlayList(List<VideoBean> list, int position) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The first row whose id is id, or -100 (the list adapters' "no row selected"). */
    public int indexOf(List<VideoBean> list, long id) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == id) {
                    return i;
                }
            }
        }
        return -100;
    }

    public int getPlayModeIcon(int playMode) {
        if (playMode == MusicConstants.MUSIC_MODEL_SINGLE) {
            return R.drawable.ic_model_single_gray;
        } else if (playMode == MusicConstants.MUSIC_MODEL_RANDOM) {
            return R.drawable.ic_model_random_gray;
        }
        return R.drawable.ic_model_loop_gray;
    }

    public String getPlayModeName(Context context, int playMode) {
        if (playMode == MusicConstants.MUSIC_MODEL_SINGLE) {
            return context.getString(R.string.single_loop);
        } else if (playMode == MusicConstants.MUSIC_MODEL_RANDOM) {
            return context.getString(R.string.shuffle);
        }
        return context.getString(R.string.list_loop);
    }
}
