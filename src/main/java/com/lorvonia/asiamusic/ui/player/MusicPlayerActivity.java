/*
 * Shows and drives the shared MusicPlayerManager. initData registers the screen as an event
 * listener and onDestroy removes it; in between, the player's callbacks write the views while taps
 * and the seek bar send commands back to the manager. Every callback reads the views bound in
 * initView, so they must be found before initData registers the listener. The screen holds no copy
 * of the queue: song, list and position are read from the manager each time.
 */
package com.lorvonia.asiamusic.ui.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetAudioDetailApi;
import com.lorvonia.asiamusic.http.request.RemoveCollectionApi;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.player.queue.PlayQueue;
import com.music.player.lib.bean.BaseAudioInfo;
import com.music.player.lib.constants.MusicConstants;
import com.music.player.lib.listener.MusicPlayerEventListener;
import com.music.player.lib.manager.MusicPlayerManager;
import com.music.player.lib.util.MusicUtils;
import com.music.player.lib.view.MusicJukeBoxView;

import java.util.Collections;

import app.player.listener.AddFavoriteCallback;
import app.player.listener.CancelFavoriteCallback;
import app.player.listener.LyricSyncTask;
import app.util.Helpers;

/**
 * The full-screen music player: the song the player is on (title, singer, lyrics), its progress,
 * play/pause, previous/next, the play mode and the favourite button. Opened with KEY_MUSIC_ID, it
 * first loads and plays that song unless the player is already on it.
 */
public class MusicPlayerActivity extends AppActivity implements MusicPlayerEventListener {

    public TextView titleView;
    public TextView singerView;
    public ImageView favoriteButton;
    public MusicJukeBoxView jukeBoxView;
    public TextView currentTimeView;
    public TextView totalTimeView;
    public SeekBar seekBar;
    public ImageView playModeButton;
    public ImageView playButton;
    /** True while the user drags the seek bar; progress updates then leave the time labels alone. */
    public boolean isDragging;
    /** The last progress (ms) shown in the time labels. */
    public long lastProgress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_music_player;
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.music_title);
        singerView = findViewById(R.id.music_singer);
        favoriteButton = findViewById(R.id.music_collection);
        jukeBoxView = findViewById(R.id.music_jukebox);
        currentTimeView = findViewById(R.id.music_current_time);
        totalTimeView = findViewById(R.id.music_total_time);
        seekBar = findViewById(R.id.music_seek_bar);
        playModeButton = findViewById(R.id.iv_playMode);
        playButton = findViewById(R.id.music_play);
        // Seek bar units are milliseconds, since onPrepared and onProgressChanged set its max to
        // the duration. Dragging to 60000 of 215000 updates the label and, on release, seeks to
        // 60000 ms.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user moves rewrite the label here. The programmatic setProgress calls made
                // on player progress report fromUser as false.
                if (fromUser) {
                    currentTimeView.setText(MusicUtils.getInstance().stringForAudioTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // While this is set, player progress no longer moves the thumb, so it does not
                // jump back under the finger.
                isDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                isDragging = false;
                // Seeking only on release sends one seek per drag rather than one per step.
                MusicPlayerManager.getInstance().seekTo(bar.getProgress());
            }
        });
        setOnClickListener(R.id.music_back, R.id.music_collection, R.id.iv_playMode, R.id.music_last,
                R.id.music_play, R.id.music_next);
    }

    @Override
    public void initData() {
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        manager.addOnPlayerEventListener(this);
        // Calls the callbacks by hand so the screen matches the player before any event arrives.
        // showToast is false so that opening the screen shows no toast, and onPlayModeChanged does
        // not read the alarm mode argument.
        onPlayModeChanged(manager.getPlayMode(), MusicConstants.MUSIC_ALARM_MODEL_0, false);
        onPlayerStateChanged(manager.getPlayerState(), null);
        showMusic(manager.getCurrentPlayerMusic(), manager.getCurrentIndex());
        // An absent extra reads as 0, which the check below treats as no request. With id 42 while
        // the player is already on 42, nothing is fetched; otherwise the song's details are
        // loaded.
        long musicId = getIntent().getLongExtra("KEY_MUSIC_ID", 0L);
        BaseAudioInfo current = manager.getCurrentPlayerMusic();
        if (musicId > 0 && (current == null || current.getId() != musicId)) {
            PostRequest request = new PostRequest(this);
            request.api(new GetAudioDetailApi().setAudio_id(musicId));
            request.request(new HttpCallback<HttpData<VideoBean>>(this) {
                @Override
                public void onSucceed(HttpData<VideoBean> result) {
                    // A reply with no data starts nothing; otherwise the song is started as a
                    // one-item play list at index 0.
                    if (result.getData() != null) {
                        MusicPlayerManager.getInstance().startPlayMusic(Collections.singletonList(result.getData()), 0);
                    }
                }
            });
        }
    }

    /** Shows the song at position of the player's list, or an empty screen for none. */
    public void showMusic(BaseAudioInfo music, int position) {
        titleView.setText(music == null ? "" : music.getName());
        singerView.setText(music == null ? "" : music.getSinger_name());
        // Only the flag "1" counts as collected. Null music or any other value shows the empty
        // icon.
        favoriteButton.setBackgroundResource(music != null && "1".equals(music.getIs_favorites())
                ? R.drawable.ic_collection_yes : R.drawable.ic_collection_music_no);
        jukeBoxView.setNewData(MusicPlayerManager.getInstance().getCurrentPlayList(), position);
        // Progress and both time labels restart at zero for the new song until onPrepared supplies
        // the duration.
        seekBar.setProgress(0);
        currentTimeView.setText(MusicUtils.getInstance().stringForAudioTime(0));
        totalTimeView.setText(MusicUtils.getInstance().stringForAudioTime(0));
    }

    @Override
    public void onClick(View view) {
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        int id = view.getId();
        if (id == R.id.music_back) {
            finish();
        } else if (id == R.id.music_play) {
            manager.playOrPause();
        } else if (id == R.id.music_last) {
            manager.playLastMusic();
        } else if (id == R.id.music_next) {
            manager.playNextMusic();
        } else if (id == R.id.iv_playMode) {
            manager.switchPlayMode();
        } else if (id == R.id.music_collection) {
            BaseAudioInfo music = manager.getCurrentPlayerMusic();
            // With no current song, the favourite tap does nothing.
            if (music == null) {
                return;
            }
            // Songs are collected as type 1; a collected song ("1") is removed by its id.
            PostRequest request = new PostRequest(this);
            if ("1".equals(music.getIs_favorites())) {
                request.api(new RemoveCollectionApi().setId(music.getId()));
                request.request(new CancelFavoriteCallback(this, this, music));
            } else {
                request.api(Helpers.addCollectionApi(1).setId(String.valueOf(music.getId())));
                request.request(new AddFavoriteCallback(this, this, music));
            }
        }
    }

    @Override
    public void onPlayerStateChanged(int state, String message) {
        // Every state other than playing, such as paused or error, shows the play icon.
        playButton.setImageResource(state == MusicConstants.MUSIC_PLAYER_PLAYING
                ? R.drawable.ic_pause_white_24dp : R.drawable.ic_play_arrow_white_24dp);
    }

    @Override
    public void onPrepared(long duration) {
        // The duration in ms is cast to int, which holds values up to 2147483647 ms, about 596
        // hours.
        seekBar.setMax((int) duration);
        totalTimeView.setText(MusicUtils.getInstance().stringForAudioTime(duration));
    }

    @Override
    public void onPlayMusicInfo(BaseAudioInfo musicInfo, int position) {
        showMusic(musicInfo, position);
    }

    @Override
    public void onMusicPathInvalid(BaseAudioInfo musicInfo, int position) {
        // The player also reports MUSIC_PLAYER_ERROR, which resets the play button.
    }

    @Override
    public void onProgressChanged(long position, long duration, long bufferedPosition, int bufferPercent) {
        // The thumb and max are left alone during a drag, and the lyric task below is posted
        // either way.
        if (!isDragging) {
            seekBar.setMax((int) duration);
            seekBar.setProgress((int) position);
        }
        // The time labels and the lyrics follow on the main thread.
        post(new LyricSyncTask(this, position, duration));
    }

    @Override
    public void onPlayModeChanged(int playMode, int alarmMode, boolean showToast) {
        // Single and random modes have their own icons; any other mode shows the loop icon.
        playModeButton.setImageResource(PlayQueue.getInstance().getPlayModeIcon(playMode));
        if (showToast) {
            ToastUtils.show(PlayQueue.getInstance().getPlayModeName(this, playMode));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops the long-lived manager from calling into this finished
        // screen's views or keeping it referenced.
        MusicPlayerManager.getInstance().removeOnPlayerEventListener(this);
        super.onDestroy();
    }
}
