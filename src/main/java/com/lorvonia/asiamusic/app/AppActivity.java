package com.lorvonia.asiamusic.app;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.http.exception.ResultException;
import com.hjq.http.exception.TokenException;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;
import com.lorvonia.asiamusic.ui.player.MusicPlayerActivity;
import com.music.player.lib.bean.BaseAudioInfo;
import com.music.player.lib.manager.MusicPlayerManager;
import com.music.player.lib.manager.MusicWindowManager;

import app.ui.dialog.ConfirmDialog3;
import app.ui.dialog.ConfirmListener;
import app.ui.dialog.MusicPlayerShareDialog;
import app.ui.dialog.SystemMaintenanceDialog;
import app.ui.dialog.UpdateDialog;
import app.ui.dialog.WaitDialog;
import common.local.app.action.TitleBarAction;
import common.local.app.action.ToastAction;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Base of the app's activities: title bar, immersive status bar, wait dialog, default handling of
 * HTTP results, and the hand-offs to the music player. It is also the HTTP listener of the
 * requests its screens send with this as callback: onStart and onEnd show and hide the wait
 * dialog.
 */
public abstract class AppActivity extends BaseActivity
        implements ToastAction, TitleBarAction, OnHttpListener {

    /** Tag of the list the music player is playing now, as given to startToMusicPlayer. */
    private static String playListTag;
    private static final Gson GSON = new Gson();

    /** 标题栏对象 */
    private TitleBar titleBar;
    /** 状态栏沉浸 */
    private ImmersionBar immersionBar;
    /** 加载对话框 */
    private BaseDialog waitDialog;
    /** showDialog calls not yet matched by hideDialog; the dialog closes when it drops to 0. */
    private int dialogCount;
    /** Whether the floating music player may show over this screen. */
    private boolean windowEnable;
    /** The Facebook share dialog; getShareDialog builds it on first use. */
    public ShareDialog shareDialog;
    private CallbackManager shareCallbackManager;

    @Override
    public void initLayout() {
        super.initLayout();
        TitleBar bar = getTitleBar();
        if (bar != null) {
            bar.setOnTitleBarListener(this);
        }
        // 初始化沉浸式状态栏
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
            // 设置标题栏沉浸
            if (bar != null) {
                ImmersionBar.setTitleBar(this, bar);
            }
        }
    }

    /**
     * 是否使用沉浸式状态栏
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * 状态栏字体深色模式
     */
    public boolean isStatusBarDarkFont() {
        return true;
    }

    /**
     * The status bar setup of this screen, built once; init() applies it.
     */
    @NonNull
    public ImmersionBar getStatusBarConfig() {
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this)
                    .statusBarDarkFont(isStatusBarDarkFont(), 0.2F)
                    .navigationBarColor(android.R.color.white)
                    .autoDarkModeEnable(true, 0.2F);
        }
        return immersionBar;
    }

    @Nullable
    @Override
    public TitleBar getTitleBar() {
        if (titleBar == null) {
            titleBar = obtainTitleBar((ViewGroup) getContentView());
        }
        return titleBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        }
    }

    /**
     * The title bar's left (back) part closes the screen as the back key does.
     */
    @Override
    public void onLeftClick(TitleBar bar) {
        onBackPressed();
    }

    @Override
    public void toast(@StringRes int id) {
        ToastAction.super.toast(id);
    }

    @Override
    public void toast(CharSequence text) {
        ToastAction.super.toast(text);
    }

    /**
     * Lets the floating music player show over this screen (true) or keeps it hidden (false),
     * from the next resume on.
     */
    public void setWindowEnable(boolean enable) {
        windowEnable = enable;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (windowEnable) {
            MusicWindowManager.getInstance().onVisible();
        } else {
            MusicWindowManager.getInstance().onInvisible();
        }
    }

    /**
     * 显示加载对话框
     */
    public void showDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        dialogCount++;
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this).create();
        }
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    /**
     * 隐藏加载对话框; it closes once every showDialog call has been matched.
     */
    public void hideDialog() {
        if (dialogCount > 0) {
            dialogCount--;
        }
        if (dialogCount == 0 && waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    // ================= 网络请求开始 =====================
    @Override
    public void onStart(Call call) {
        showDialog();
    }

    // ================= 网络请求结束 =====================
    @Override
    public void onEnd(Call call) {
        hideDialog();
    }

    // =================== 网络请求成功============================
    @Override
    public void onSucceed(Object result) {
        // Every HttpData success shows its msg. Subclasses override this to stay silent.
        if (result instanceof HttpData) {
            ToastUtils.show(((HttpData) result).getMsg());
        }
    }

    // =================== 网络请求失败============================
    @Override
    public void onFail(Exception e) {
        // A token failure shows its message and then opens PhoneLoginActivity.
        if (e instanceof TokenException) {
            ToastUtils.show(e.getMessage());
            startActivity(PhoneLoginActivity.class);
        } else if (e instanceof ResultException) {
            // Codes are tested in order: balance, then 4005, then 1004, and anything else shows
            // the message, as does any exception in this branch.
            try {
                HttpData data = (HttpData) ((ResultException) e).getData();
                if (data != null && ResultCode.BALANCE_NOT_ENOUGH.equals(data.getCode())) {
                    ConfirmDialog3 confirmDialog3 = new ConfirmDialog3(this);
                    confirmDialog3.setTitleRes(R.string.purchase_bilang_load_wallet);
                    confirmDialog3.setTitleText(R.string.go_load_money);
                    confirmDialog3.listener = new ConfirmListener() {
                        @Override
                        public void onNegative(BaseDialog dialog) {
                            // The negative button opens the top-up page.
                            WebviewActivity.openTopupOrWithdraw(AppActivity.this, true, false);
                        }
                    };
                    confirmDialog3.show();
                } else if (data != null && ResultCode.CODE_4005.equals(data.getCode())) {
                    new UpdateDialog(this).show();
                } else if (data != null && ResultCode.CODE_1004.equals(data.getCode())) {
                    SystemMaintenanceDialog maintenanceDialog = new SystemMaintenanceDialog(this);
                    maintenanceDialog.titleView.setText(data.getMsg());
                    maintenanceDialog.show();
                } else {
                    ToastUtils.show(e.getMessage());
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                ToastUtils.show(e.getMessage());
            }
        } else {
            ToastUtils.show(e.getMessage());
        }
    }

    /**
     * Opens the player screen on the song with this id.
     */
    public void startToMusicPlayer(long musicId) {
        Intent intent = new Intent(this, MusicPlayerActivity.class);
        intent.putExtra("KEY_MUSIC_ID", musicId);
        startActivity(intent);
    }

    /**
     * Plays playList from item (the first item when item is not in it) and opens the player.
     * tag names the list the songs came from, for updateIsFavoritesOfPlayList.
     */
    public void startToMusicPlayer(BaseAudioInfo item, List<? extends BaseAudioInfo> playList, String tag) {
        if (item == null || playList == null || playList.isEmpty()) {
            return;
        }
        List<BaseAudioInfo> songs = new ArrayList<>();
        int index = -1;
        for (int i = 0; i < playList.size(); i++) {
            songs.add(song(playList.get(i)));
            if (index < 0 && songs.get(i).getId() == song(item).getId()) {
                index = i;
            }
        }
        index = Math.max(index, 0);
        playListTag = tag;
        MusicPlayerManager.getInstance().startPlayMusic(songs, index);
        startToMusicPlayer(songs.get(index).getId());
    }

    /**
     * The song a list row stands for. Rows of the favourite and recently-played lists carry their
     * list record's id and the song's id in source_id; the player plays, records and compares songs
     * by the song's id, so such a row is played as a copy with the song's id.
     */
    private static BaseAudioInfo song(BaseAudioInfo row) {
        if (!(row instanceof VideoBean) || ((VideoBean) row).getSource_id() == 0
                || ((VideoBean) row).getSource_id() == row.getId()) {
            return row;
        }
        VideoBean song = GSON.fromJson(GSON.toJson(row), VideoBean.class);
        song.setId(song.getSource_id());
        return song;
    }

    /**
     * Plays the whole list from its first song and opens the player.
     */
    public void startPlayItAll(List<? extends BaseAudioInfo> playList, String tag) {
        if (playList == null || playList.isEmpty()) {
            return;
        }
        startToMusicPlayer(playList.get(0), playList, tag);
    }

    /**
     * Queues the song to play after the current one.
     */
    public void playLater(BaseAudioInfo item) {
        MusicPlayerManager.getInstance().addPlayMusicToNext(item);
    }

    /**
     * A favourite flag changed in the list named tag: when the player plays that list, its copy
     * of the song gets the new flag too.
     */
    public void updateIsFavoritesOfPlayList(String tag, long id, String isFavorites) {
        if (tag == null || !tag.equals(playListTag)) {
            return;
        }
        for (BaseAudioInfo item : MusicPlayerManager.getInstance().getCurrentPlayList()) {
            if (item.getId() == id) {
                item.setIs_favorites(isFavorites);
            }
        }
    }

    /**
     * Offers url to Facebook or the system share sheet. Over a video (video true) the floating
     * music player is left as it is; otherwise it is hidden while the dialog shows.
     */
    public void showShareDialog(String url, boolean video) {
        getShareDialog();
        MusicPlayerShareDialog dialog = new MusicPlayerShareDialog(this);
        dialog.listener = new ShareCallback(this, url);
        if (!video) {
            MusicWindowManager.getInstance().onInvisible();
            dialog.addOnDismissListener(d -> {
                if (windowEnable) {
                    MusicWindowManager.getInstance().onVisible();
                }
            });
        }
        dialog.show();
    }

    /** The Facebook share dialog; built, with its result callback, on first use. */
    public ShareDialog getShareDialog() {
        if (shareDialog == null) {
            CallbackManagerImpl callbackManager = new CallbackManagerImpl();
            shareCallbackManager = callbackManager;
            shareDialog = new ShareDialog(this);
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    Toast.makeText(AppActivity.this, R.string.share_success, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel() {
                    Toast.makeText(AppActivity.this, R.string.share_cancel, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(FacebookException error) {
                    Toast.makeText(AppActivity.this, R.string.share_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
        return shareDialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareCallbackManager != null) {
            shareCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = null;
        super.onDestroy();
    }
}
