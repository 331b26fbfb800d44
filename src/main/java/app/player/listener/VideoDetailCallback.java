/*
 * Turns a successful video-detail reply into a playing screen. It fills the activity's title,
 * singer, play count and recommendations, and builds the play URL from the activity's bitrate. It
 * then styles the player, attaches listeners, configures and starts playback, and locates the
 * current video among the recommendations to set the page number and the previous/next buttons.
 * Everything it writes lives on the activity and its player.
 */
package app.player.listener;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.VideoDetailBean;
import com.lorvonia.asiamusic.player.gsywidget.KomsanVideoPlayer;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.HashMap;

public class VideoDetailCallback extends HttpCallback<HttpData<VideoDetailBean>> {
    public final VideoPlayerActivity activity;
    public VideoDetailCallback(VideoPlayerActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onFail(Exception e) {
        // Failure defers to the base callback, so none of the layout or player setup below
        // happens.
        super.onFail(e);
    }

    @Override
    public void onSucceed(HttpData<VideoDetailBean> date) {
        final HttpData<VideoDetailBean> bean = (HttpData<VideoDetailBean>) date;
        activity.rootLayout.setVisibility(View.GONE);
        activity.bottomLayout.setVisibility(View.VISIBLE);

        //设置推荐
        activity.recommendAdapter.data = bean.getData().getRecommend();
        activity.recommendAdapter.notifyDataSetChanged();
        activity.titleView.setText(bean.getData().getVideoInfo().getName());//设置标题
        activity.singerView.setText(bean.getData().getVideoInfo().getSinger_name());//设置歌手名
        activity.numberView.setText(bean.getData().getVideoInfo().getNumber() + " " + activity.getString(R.string.video_player_plays));//设置播放次数
        // recommendList is appended to without clearing, so its contents build up across
        // successes; the index search below walks the whole list.
        activity.recommendList.addAll(bean.getData().getRecommend());
        // currentVideo is set here because the favourite check and the index search below read it
        // from the activity.
        activity.currentVideo = bean.getData().getVideoInfo();
        // The same bitrate-dependent URL feeds the cover loader and the option builder.
        String kok = activity.getPlayUrl(activity.bitrate);//获取播放路径

        String name = bean.getData().getVideoInfo().getName();
        Debuger.enable();//打开调试日志

        //取消控制器进度条的样式
        activity.player.setBottomProgressBarDrawable(activity.getDrawable(R.drawable.video_transparent_bg));

        //进度条样式
        KomsanVideoPlayer player = activity.player;
        Drawable progressDrawable = activity.getDrawable(R.drawable.video_transparent_bg);
        Drawable thumbDrawable = activity.getDrawable(R.drawable.video_progress_thumb);
        // The drawables are kept on the player fields and, only when the seek bar is non-null,
        // also set on it directly.
        player.progressDrawable = progressDrawable;
        player.thumbDrawable = thumbDrawable;
        SeekBar progressBar = player.mProgressBar;
        if (progressBar != null) {
            progressBar.setProgressDrawable(progressDrawable);
            player.mProgressBar.setThumb(thumbDrawable);
        }

        //设置音量dialog
        activity.player.setDialogVolumeProgressBar(activity.getDrawable(R.drawable.video_dialog_progressbar));
        //增加封面
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.ic_video_cover);
        // Glide takes the frame at 1,000,000 microseconds (one second) of the video as the cover.
        // The loading placeholder shows meanwhile, and the background colour shows on error,
        // replacing the static cover resource set just above.
        Glide.with(activity.getApplicationContext())
          .setDefaultRequestOptions(new RequestOptions()
          .frame(1000000)
          .centerCrop()
          .error(R.color.ic_launcher_background)
          .placeholder(R.drawable.ic_loading_video)
        ).load(kok)
        .into(imageView);
        //增加封面
        activity.player.setThumbImageView(imageView);
        //隐藏title
        activity.player.getTitleTextView().setVisibility(View.GONE);
        //设置返回键
        activity.player.getBackButton().setVisibility(View.VISIBLE);
        //设置旋转
        activity.orientationUtils = new OrientationUtils(activity, activity.player);
        //关闭自动旋转
        activity.orientationUtils.setEnable(false);
        //失去音频焦点时不释放
        activity.player.setReleaseWhenLossAudio(false);
        // These headers reach the player through setMapHeadData together with the URL.
        HashMap<String, String> header = new HashMap<>();
        header.put("ee", "33");
        header.put("allowCrossProtocolRedirects", "true");
        header.put("User-Agent", "GSY");
        // is_favorites is compared as the string "1"; any other value, including null, shows the
        // unselected icon.
        if ("1".equals(activity.currentVideo.getIs_favorites())) {
            activity.player.setCollectionButtonImage(R.drawable.ic_play_favorite_selected);
        } else {
            activity.player.setCollectionButtonImage(R.drawable.ic_play_favorite);
        }
        // The clarity label is the bitrate plus P, e.g. bitrate 720 gives "720P".
        activity.player.setClarity(activity.bitrate + "P");
        // Two separate VideoPlayerEventListener instances are made: one is the general listener
        // and one handles repeat control.
        activity.player.setOnListener(new VideoPlayerEventListener(activity));
        activity.player.getBackButton().setOnClickListener(new BackButtonListener(activity));
        //设置全屏按键功能
        activity.player.getFullscreenButton().setOnClickListener(new FullscreenClickListener(activity));
        activity.player.setRepeatControllerListener(new VideoPlayerEventListener(activity));
        activity.player.setClickMoreListener(new VideoPlayerStateListener(activity));
        /**设置视频参数*/

        activity.loadingDialog = new GSYVideoOptionBuilder();
        activity.loadingDialog.setThumbImageView(imageView)//封面
          .setIsTouchWiget(true)//支持手势
          .setRotateViewAuto(false)//转向
          .setRotateWithSystem(true)//跟随系统旋转
          .setLockLand(true)//全屏锁定横屏
          .setAutoFullWithSize(true)//根据视频尺寸自动全屏
          .setShowFullAnimation(false)//全屏动画
          .setNeedLockFull(false)//不需要锁屏
          .setUrl(kok)//设置视频播放地址
          .setMapHeadData(header)//设置请求头
          .setCacheWithPlay(false)//不边播边缓存
          .setVideoTitle(name)
          .setFullHideStatusBar(false)//全屏不隐藏statusBar
          .setVideoAllCallBack(new VideoPlayerCallback(activity))
          .setLockClickListener(new VideoPlayerErrorListener(activity))
          .setGSYVideoProgressListener(new VideoPlayerSimpleListener(activity))
          .build(activity.player);
        activity.player.startPlayLogic();
        // Matches by id; the loop never stops early, so with duplicate ids the last match wins.
        // With no match, selectedIndex keeps whatever value it already had.
        if(activity.recommendList != null && activity.recommendList.size() != 0) {
            for (int i = 0; i < activity.recommendList.size(); i++) {
                if(activity.currentVideo.getId() == activity.recommendList.get(i).getId()) {
                    activity.selectedIndex = i;
                }
            }
        }
        // Example: a match at index 3 gives pageNumber 3 and enables previous, while a match at
        // index 0 gives pageNumber 0 and leaves previous disabled.
        if(activity.selectedIndex != -1) {
            activity.pageNumber = activity.selectedIndex;
        } else {
            activity.pageNumber = 0;
        }
        activity.player.setLastVideoBtnEnable(activity.selectedIndex > 0);
        // Next is enabled whenever any recommendation exists, whatever the current position.
        activity.player.setNextVideoBtnEnable(activity.recommendList != null && activity.recommendList.size() != 0);
    }
}
