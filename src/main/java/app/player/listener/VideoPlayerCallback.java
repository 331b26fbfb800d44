/*
 * Drives the video screen from player events. When a video is prepared, it sets the previous and
 * next buttons, starts play-time tracking and hides the up-next panel. Entering and leaving
 * fullscreen toggles the title and the fullscreen button. When a video ends, it either binds the
 * current video again while repeats remain, or picks the next recommended video, shows its cover,
 * name and singer during a three-second countdown, and then binds it. All shared state lives in
 * the activity's public fields.
 */
package app.player.listener;

import android.os.CountDownTimer;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * Callback for the video screen: prepared, entering and quitting fullscreen, auto-complete and
 * play error.
 */
public class VideoPlayerCallback extends GSYSampleCallBack {

     public VideoPlayerCallback(VideoPlayerActivity activity) {
        super();
        this.activity = activity;
    }

    public final VideoPlayerActivity activity;

    @Override
    public void onPrepared(String url, Object... objects) {
        // Previous is enabled only past the first index; next is enabled whenever the recommend
        // list is non-empty.
        activity.player.setLastVideoBtnEnable(activity.selectedIndex > 0);
        activity.player.setNextVideoBtnEnable(activity.recommendList != null && activity.recommendList.size() != 0);
        activity.isTimeTracking = true;
        activity.playStartTime = System.currentTimeMillis();
        activity.playedTime = 0;
        // playStartTime and playedTime are reset just before, so playTimeRunnable, posted for 30
        // seconds later, sees this start.
        com.hjq.base.action.HandlerAction.HANDLER.postDelayed(activity.playTimeRunnable, 30000);
        // These lines read objects[0] and objects[1], so the player must pass at least two extra
        // arguments.
        Debuger.printfError("***** onPrepared **** " + objects[0]);
        Debuger.printfError("***** onPrepared **** " + objects[1]);
        Debuger.printfError("***** onPrepared **** url:" + url);
        activity.orientationUtils.setEnable(activity.player.isRotateWithSystem());
        activity.playerReady = true;
        activity.controlLayout.setVisibility(View.GONE);
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        activity.player.getTitleTextView().setVisibility(View.VISIBLE);
        activity.player.getFullscreenButton().setVisibility(View.GONE);
        Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);
        Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);
        if (activity.orientationUtils != null) {
            activity.orientationUtils.backToProtVideo();
            activity.player.getTitleTextView().setVisibility(View.GONE);
            activity.player.getFullscreenButton().setVisibility(View.VISIBLE);
        }
        // FLAG_FULLSCREEN is set on the window again 200 ms later, whether or not orientationUtils
        // was null.
        activity.postDelayed(new FullscreenFlagTask(activity), 200);
    }

     @Override
    public void onAutoComplete(String url, Object... objects) {
        // playMode counts the runs left: with hasShownPrompt true and playMode 2, two endings bind
        // the current video again (2 to 1, then 1 to 0), and the third ending goes to the
        // next-video branch.
        if (activity.hasShownPrompt && activity.playMode > 0) {
            activity.bindVideo();
            activity.playMode--;
        } else {
            // Leaving repeat mode resets the player's repeat counter to 1.
            activity.player.repeatCountText.setText("1");
            activity.player.repeatCount = 1;
            if (activity.recommendList != null && activity.recommendList.size() != 0) {
                if (activity.selectedIndex != -1) {
                    activity.selectedIndex++;
                    // With selectedIndex 9 and pageNumber 0, the increment gives 10, and 10 - 0 >=
                    // 10, so nothing is picked and no countdown starts.
                    if (activity.selectedIndex - activity.pageNumber >= 10) {
                        return;
                    }
                    // The modulo wraps past the end: with 4 items and selectedIndex now 5, item 1
                    // is picked.
                    activity.pendingVideo = activity.recommendList.get(activity.selectedIndex % activity.recommendList.size());
                } else {
                    activity.selectedIndex = 0;
                    activity.pendingVideo = activity.recommendList.get(0);
                }
                activity.controlLayout.setVisibility(View.VISIBLE);
                ((RequestBuilder<Drawable>) Glide.with(activity).load(activity.pendingVideo.getThumb())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.m_window_placeholder)
                        .error(R.drawable.load_failed_drawable)
                        .transform(new CenterCrop(), new RoundedCorners(5))
                        .thumbnail(0.1f))
                        .into(activity.coverImage);
                activity.hintView.setText(activity.pendingVideo.getName());
                activity.timeView.setText(activity.pendingVideo.getSinger_name());
                activity.countDownTimer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long l) {
                        // l is the remaining milliseconds; integer division turns 2600 into "2".
                        activity.tipView.setText(String.format(activity.getString(R.string.play_prompt_tip_2), String.valueOf(l / 1000)));
                    }

                    @Override
                    public void onFinish() {
                        activity.controlLayout.setVisibility(View.GONE);
                        // pendingVideo becomes currentVideo only when the countdown ends.
                        activity.currentVideo = activity.pendingVideo;
                        activity.bindVideo();
                    }
                };
                activity.countDownTimer.start();
            }
        }
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }
}
