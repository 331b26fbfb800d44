// Stand-in for the music-player library's MusicPlayerManager (com.music.player.lib, obfuscated
// c.m.a.a.e.b_2): the one music player of the app. It keeps the play list, the current item and the
// play mode, plays through the platform's android.media.MediaPlayer and tells the screens about it
// (MusicPlayerInfoListener: the item it moved to; MusicPlayerEventListener: state, progress, mode).
package com.music.player.lib.manager;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.music.player.lib.bean.BaseAudioInfo;
import com.music.player.lib.constants.MusicConstants;
import com.music.player.lib.listener.MusicInitializeCallBack;
import com.music.player.lib.listener.MusicPlayerEventListener;
import com.music.player.lib.listener.MusicPlayerInfoListener;
import com.music.player.lib.model.MusicPlayerConfig;
import com.music.player.lib.util.Logger;
import com.music.player.lib.util.MusicUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class MusicPlayerManager {

    private static final String TAG = "MusicPlayerManager";
    private static final String SP_KEY_PLAYER_MODEL = "SP_KEY_PLAYER_MODEL";
    private static final long PROGRESS_INTERVAL_MS = 500;
    private static MusicPlayerManager instance;

    private final List<BaseAudioInfo> playList = new ArrayList<>();
    private final List<MusicPlayerEventListener> eventListeners = new ArrayList<>();
    private final Random random = new Random();
    private MusicPlayerInfoListener infoListener;
    private MusicPlayerConfig config;
    private Handler handler;
    private MediaPlayer mediaPlayer;
    private int currentIndex = -1;
    private int playMode = -1;
    private int playerState = MusicConstants.MUSIC_PLAYER_STOP;
    private int bufferPercent;
    private boolean lockForeground;
    private boolean notificationEnable;
    private String playerActivityName;
    private String lockActivityName;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null || playerState != MusicConstants.MUSIC_PLAYER_PLAYING) {
                return;
            }
            long duration = mediaPlayer.getDuration();
            long position = mediaPlayer.getCurrentPosition();
            for (MusicPlayerEventListener listener : listeners()) {
                listener.onProgressChanged(position, duration, duration * bufferPercent / 100, bufferPercent);
            }
            handler().postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public static synchronized MusicPlayerManager getInstance() {
        if (instance == null) {
            instance = new MusicPlayerManager();
        }
        return instance;
    }

    private MusicPlayerManager() {
    }

    public MusicPlayerManager setMusicPlayerConfig(MusicPlayerConfig config) {
        this.config = config;
        return this;
    }

    /** Keep the player in a foreground service with a notification (a device matter: only kept). */
    public MusicPlayerManager setLockForeground(boolean enable) {
        this.lockForeground = enable;
        return this;
    }

    public MusicPlayerManager setNotificationEnable(boolean enable) {
        this.notificationEnable = enable;
        return this;
    }

    /** The screen the player's notification opens. */
    public MusicPlayerManager setPlayerActivityName(String className) {
        this.playerActivityName = className;
        return this;
    }

    /** The screen shown over the lock screen while playing; null for none. */
    public MusicPlayerManager setLockActivityName(String className) {
        this.lockActivityName = className;
        return this;
    }

    /** The one listener told which item the player moved to; a later call replaces it. */
    public MusicPlayerManager setPlayInfoListener(MusicPlayerInfoListener listener) {
        this.infoListener = listener;
        return this;
    }

    public void addOnPlayerEventListener(MusicPlayerEventListener listener) {
        if (listener != null && !eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    public void removeOnPlayerEventListener(MusicPlayerEventListener listener) {
        eventListeners.remove(listener);
    }

    /** Sets the player up for the app; the callback hears when it is ready. */
    public void initialize(Context context, MusicInitializeCallBack callBack) {
        Logger.d(TAG, "initialize " + context);
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    /** Drops the screens' listeners; with destroy the playback stops and the list is cleared. */
    public void unInitialize(Activity activity, boolean destroy) {
        eventListeners.clear();
        infoListener = null;
        if (destroy) {
            onReset();
            playList.clear();
            currentIndex = -1;
        }
    }

    /** Replaces the play list and plays the item at index. */
    public void startPlayMusic(List<?> audios, int index) {
        playList.clear();
        for (Object audio : audios) {
            if (audio instanceof BaseAudioInfo) {
                playList.add((BaseAudioInfo) audio);
            }
        }
        startPlayMusic(index);
    }

    /** Plays the item at index of the current play list. */
    public void startPlayMusic(int index) {
        if (index < 0 || index >= playList.size()) {
            return;
        }
        currentIndex = index;
        playCurrent();
    }

    /** Puts the item right after the current one (moving it there if it is already listed). */
    public void addPlayMusicToNext(BaseAudioInfo audio) {
        for (int i = playList.size() - 1; i >= 0; i--) {
            if (playList.get(i).getId() == audio.getId() && i != currentIndex) {
                playList.remove(i);
                if (i < currentIndex) {
                    currentIndex--;
                }
            }
        }
        if (currentIndex < 0 || playList.isEmpty()) {
            playList.add(audio);
            startPlayMusic(playList.size() - 1);
        } else if (playList.get(currentIndex).getId() != audio.getId()) {
            playList.add(currentIndex + 1, audio);
        }
    }

    public void playOrPause() {
        if (playerState == MusicConstants.MUSIC_PLAYER_PLAYING) {
            pause();
        } else {
            play();
        }
    }

    public void pause() {
        if (mediaPlayer != null && playerState == MusicConstants.MUSIC_PLAYER_PLAYING) {
            mediaPlayer.pause();
            setState(MusicConstants.MUSIC_PLAYER_PAUSE, null);
        }
    }

    /** Resumes a paused item, or starts the current item again after a stop or an error. */
    public void play() {
        if (mediaPlayer != null && playerState == MusicConstants.MUSIC_PLAYER_PAUSE) {
            mediaPlayer.start();
            setState(MusicConstants.MUSIC_PLAYER_PLAYING, null);
        } else if (mediaPlayer == null && getCurrentPlayerMusic() != null) {
            playCurrent();
        }
    }

    public void playNextMusic() {
        if (!playList.isEmpty()) {
            startPlayMusic(getPlayMode() == MusicConstants.MUSIC_MODEL_RANDOM
                    ? random.nextInt(playList.size()) : (currentIndex + 1) % playList.size());
        }
    }

    public void playLastMusic() {
        if (!playList.isEmpty()) {
            startPlayMusic(getPlayMode() == MusicConstants.MUSIC_MODEL_RANDOM
                    ? random.nextInt(playList.size()) : (currentIndex - 1 + playList.size()) % playList.size());
        }
    }

    /** Moves to this time (milliseconds) of the current item. */
    public void seekTo(long timeMs) {
        if (mediaPlayer != null && (playerState == MusicConstants.MUSIC_PLAYER_PLAYING
                || playerState == MusicConstants.MUSIC_PLAYER_PAUSE)) {
            mediaPlayer.seekTo((int) timeMs);
        }
    }

    /** Stops and releases the platform player; the play list stays. */
    public void onReset() {
        releasePlayer();
        setState(MusicConstants.MUSIC_PLAYER_STOP, null);
    }

    /** Shows the floating mini player for the current item. */
    public void createWindowJukebox() {
        MusicWindowManager.getInstance().onVisible();
    }

    public int getPlayMode() {
        if (playMode < 0) {
            playMode = MusicUtils.getInstance().getInt(SP_KEY_PLAYER_MODEL,
                    config != null ? config.defaultPlayModel : MusicConstants.MUSIC_MODEL_LOOP);
        }
        return playMode;
    }

    /** Goes to the next play mode (loop, single, random, loop ...), stores it and tells the listeners. */
    public int switchPlayMode() {
        int mode = getPlayMode();
        playMode = mode == MusicConstants.MUSIC_MODEL_LOOP ? MusicConstants.MUSIC_MODEL_SINGLE
                : mode == MusicConstants.MUSIC_MODEL_SINGLE ? MusicConstants.MUSIC_MODEL_RANDOM
                : MusicConstants.MUSIC_MODEL_LOOP;
        MusicUtils.getInstance().putInt(SP_KEY_PLAYER_MODEL, playMode);
        int alarmMode = config != null ? config.defaultAlarmModel : MusicConstants.MUSIC_ALARM_MODEL_0;
        for (MusicPlayerEventListener listener : listeners()) {
            listener.onPlayModeChanged(playMode, alarmMode, true);
        }
        return playMode;
    }

    /** The item the player is on, or null. */
    public BaseAudioInfo getCurrentPlayerMusic() {
        return currentIndex >= 0 && currentIndex < playList.size() ? playList.get(currentIndex) : null;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public List<BaseAudioInfo> getCurrentPlayList() {
        return new ArrayList<>(playList);
    }

    public int getPlayerState() {
        return playerState;
    }

    public boolean isPlaying() {
        return playerState == MusicConstants.MUSIC_PLAYER_PLAYING;
    }

    public long getDuration() {
        return mediaPlayer != null && isPrepared() ? mediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return mediaPlayer != null && isPrepared() ? mediaPlayer.getCurrentPosition() : 0;
    }

    private boolean isPrepared() {
        return playerState == MusicConstants.MUSIC_PLAYER_PLAYING || playerState == MusicConstants.MUSIC_PLAYER_PAUSE;
    }

    private void playCurrent() {
        final BaseAudioInfo audio = getCurrentPlayerMusic();
        releasePlayer();
        if (infoListener != null) {
            infoListener.onPlayMusicInfo(audio, currentIndex);
        }
        for (MusicPlayerEventListener listener : listeners()) {
            listener.onPlayMusicInfo(audio, currentIndex);
        }
        String path = audio.getPlay_url();
        if (TextUtils.isEmpty(path)) {
            setState(MusicConstants.MUSIC_PLAYER_ERROR, "no address to play");
            for (MusicPlayerEventListener listener : listeners()) {
                listener.onMusicPathInvalid(audio, currentIndex);
            }
            return;
        }
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        bufferPercent = 0;
        player.setOnPreparedListener(mp -> {
            mp.start();
            setState(MusicConstants.MUSIC_PLAYER_PLAYING, null);
            for (MusicPlayerEventListener listener : listeners()) {
                listener.onPrepared(mp.getDuration());
            }
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            bufferPercent = percent;
            for (MusicPlayerEventListener listener : listeners()) {
                listener.onBufferingUpdate(percent);
            }
        });
        player.setOnCompletionListener(mp -> onCompletion());
        player.setOnErrorListener((mp, what, extra) -> {
            onError("play error " + what + "/" + extra);
            return true;
        });
        setState(MusicConstants.MUSIC_PLAYER_PREPARE, null);
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            onError(String.valueOf(e.getMessage()));
        }
    }

    private void onCompletion() {
        if (getPlayMode() == MusicConstants.MUSIC_MODEL_SINGLE) {
            playCurrent();
        } else {
            playNextMusic();
        }
    }

    private void onError(String message) {
        Logger.e(TAG, message);
        releasePlayer();
        setState(MusicConstants.MUSIC_PLAYER_ERROR, message);
    }

    private void releasePlayer() {
        handler().removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            player.setOnPreparedListener(null);
            player.setOnCompletionListener(null);
            player.setOnErrorListener(null);
            player.release();
        }
    }

    private void setState(int state, String message) {
        playerState = state;
        handler().removeCallbacks(progressTask);
        if (state == MusicConstants.MUSIC_PLAYER_PLAYING) {
            handler().post(progressTask);
        }
        for (MusicPlayerEventListener listener : listeners()) {
            listener.onPlayerStateChanged(state, message);
        }
    }

    private List<MusicPlayerEventListener> listeners() {
        return new ArrayList<>(eventListeners);
    }

    private Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
