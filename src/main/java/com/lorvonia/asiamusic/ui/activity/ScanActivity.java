/*
 * Runs a QR scanner screen. A CaptureFragment decodes codes and hands the text to scanCallback,
 * which plays a short sound and posts the text to ScanPayoutApi. A successful reply fills the
 * amount line and the result panel through showScanResult. The header shows the stored username,
 * avatar and wallet, and requestBalance refreshes the wallet on each resume and writes it back to
 * storage. A scan-line animation, built one second after onCreate, is cancelled in onPause and
 * restarted in onResume, while network monitoring hooks wrap the lifecycle, click and key methods.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.hjq.toast.ToastUtils;

import app.aop.SingleClick;
import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetBanlanceApi;
import com.lorvonia.asiamusic.http.response.UserInfoBean;
import com.lorvonia.asiamusic.ui.scratch.request.ScanPayoutApi;
import com.lorvonia.asiamusic.ui.scratch.response.ScanPayoutBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.IOException;

import okhttp3.Call;
import com.hjq.http.listener.HttpCallback;

@NBSInstrumented
public class ScanActivity extends AppActivity {
    /**
     * Used as the log tag for camera init errors.
     */
    public final String simpleName = ScanActivity.class.getSimpleName();

    public View scanCornerLeft;
    public View scanCornerRight;
    public View scanLineView;

    public TextView headerText;
    public ConstraintLayout resultLayout;
    public ConstraintLayout detailLayout;
    public LinearLayout toolbarLayout;

    public TextView nameText;
    public TextView serialText;
    public TextView safeCodeText;
    public TextView hintText;
    public TextView levelText;
    public TextView statusText;
    public TextView cashTimeText;
    /** The paid-out amount line, filled when a payout succeeds. */
    public TextView amountText;

    public ImageView avatarView;
    public TextView usernameText;
    public TextView walletText;
    public ImageView soundIcon;
    /**
     * Index 0 is shown while soundOn is false and index 1 while it is true, as set in onClick.
     */
    public int[] soundIconIds = {R.drawable.sound, R.drawable.silent};
    /**
     * Despite the name, this flag tracks whether the iv_menubar tap last turned the torch on
     * through AppUtils.setTorch; onPause reads it to switch the torch off.
     */
    public boolean soundOn = false;

    /**
     * Stays null until the delayed task in onCreate builds it, which is why onPause and onResume
     * check for null first.
     */
    public AnimatorSet scanAnimator;
    public CaptureFragment captureFragment;

    /**
     * onAnalyzeSuccess receives the decoded text, and onAnalyzeFailed is the failure path that
     * shows a toast.
     */
    public CodeUtils.AnalyzeCallback scanCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String scanResult) {
            // Starts the sound only when it is idle, so a second decode arriving mid-playback does
            // not restart it; the payout request is sent in either case.
            if (!scanSound.isPlaying()) {
                scanSound.start();
            }
            requestScanPayout(scanResult);
        }

        @Override
        public void onAnalyzeFailed() {
            onFail();
        }
    };

    private void requestScanPayout(String scanResult) {
        PostRequest call = new PostRequest(this);
        // The raw decoded text is sent unchanged as scan_info; the server reply decides the amount
        // and details.
        call.api(new ScanPayoutApi().setScan_info(scanResult));
        call.request(new HttpCallback<HttpData<ScanPayoutBean>>(this) {
            @Override
            public void onSucceed(HttpData<ScanPayoutBean> data) {
                // The amount line is set before showScanResult makes the result and detail layouts
                // visible, so it is already filled when they appear.
                amountText.setText(getString(R.string.currency_symbol) + " " + AppUtils.formatAmount(data.getData().getAmount()));
                showScanResult(data.getData());
            }
        });
    }


    public BaseDialog dialog = null;

    /**
     * Created with the activity but only given a data source and prepared in initView; onDestroy
     * stops and releases it.
     */
    public MediaPlayer scanSound = new MediaPlayer();


    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        toolbarLayout = findViewById(R.id.toolbar);
        headerText = findViewById(R.id.txt_header);

        resultLayout = findViewById(R.id.layout_result);
        detailLayout = findViewById(R.id.layout_detail);

        nameText = findViewById(R.id.txt_name);
        serialText = findViewById(R.id.txt_serial);
        safeCodeText = findViewById(R.id.txt_safecode);
        levelText = findViewById(R.id.txv_level);
        statusText = findViewById(R.id.txv_status);
        cashTimeText = findViewById(R.id.txv_cashtime);
        amountText = findViewById(R.id.txt_amount);
        hintText = findViewById(R.id.txt_scan_hint);

        avatarView = findViewById(R.id.avatarView);
        usernameText = findViewById(R.id.usernameText);
        walletText = findViewById(R.id.walletText);
        soundIcon = findViewById(R.id.iv_menubar);

        usernameText.setText(AppUtils.getUserString(getContext(), "username"));
        // Shows the last balance saved under "wallet" until requestBalance, run from onResume,
        // replaces it with a fresh value.
        walletText.setText(AppUtils.formatAmount(AppUtils.getUserString(getContext(), "wallet")));

        String avator = AppUtils.getUserString(getContext(), "avator");
        // A null or empty avatar string loads the bundled default drawable; any other value is
        // loaded as a remote image, with the same drawable as placeholder and error fallback,
        // cropped to a circle.
        if (avator == null || avator.isEmpty()) {
            GlideApp.with(this).load(R.drawable.avatar_default).placeholder(R.drawable.avatar_default)
                    .circleCrop().into(avatarView);
        } else {
            GlideApp.with(this).load(avator).placeholder(R.drawable.avatar_default)
                    .error(R.drawable.avatar_default)
                    .circleCrop().into(avatarView);
        }

        AssetManager assetManager = getContext().getAssets();
        try {
            // The asset descriptor gives the offset and length of the mp3 inside the APK, so the
            // player reads just that slice; the descriptor is closed once setDataSource has it.
            AssetFileDescriptor afd = assetManager.openFd("scan_sound.mp3");
            scanSound.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
            afd.close();
            scanSound.prepare();
        } catch (IOException e) {
            // An IOException is only printed, which leaves the player without a prepared source.
            e.printStackTrace();
        }

        // Only these three views route taps to onClick.
        setOnClickListener(R.id.txv_dep_with_draw, R.id.iv_menubar, R.id.iv_back);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The instrumentation enter and exit calls bracket the whole switch so every handled tap
        // is timed.
        switch (v.getId()) {
            case R.id.txv_dep_with_draw:
                WebviewActivity.openTopupOrWithdraw(this, true, false);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menubar:
                // Each tap flips the flag, switches the torch to match and swaps the icon, so two
                // taps return to the starting state.
                if (soundOn) {
                    soundOn = false;
                    AppUtils.setTorch(false);
                    soundIcon.setImageResource(soundIconIds[0]);
                } else {
                    soundOn = true;
                    AppUtils.setTorch(true);
                    soundIcon.setImageResource(soundIconIds[1]);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ScanActivity.class.getName());
        super.onCreate(savedInstanceState);

        FrameLayout scannerLayout = findViewById(R.id.layout_scanner);
        scanLineView = findViewById(R.id.scan_line);
        scanCornerLeft = findViewById(R.id.scanner_corner_left);
        scanCornerRight = findViewById(R.id.scanner_corner_right);

        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        Bundle bundle = new Bundle();
        // Passes a custom layout to CaptureFragment through its "layout_id" argument.
        bundle.putInt("layout_id", R.layout.fragment_capture);
        captureFragment.setArguments(bundle);
        captureFragment.setAnalyzeCallback(scanCallback);
        // replace rather than add, so the container holds just this one capture fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.scan_fragment_container,
                captureFragment).commit();

        // Camera init errors are logged only, with no message shown to the user.
        captureFragment.setCameraInitCallBack(error -> Log.e(simpleName, String.valueOf(error)));

        // Start the scan line animation
        postDelayed(() -> {
            // The 1000 ms delay lets the corner views be laid out, so getY returns their on-screen
            // positions instead of zero; the line then moves from the left corner's y to the right
            // corner's y.
            ObjectAnimator animator = ObjectAnimator.ofFloat(scanLineView, "y",
                    scanCornerLeft.getY(), scanCornerRight.getY());
            // 2000 ms for each sweep, repeating forever and reversing, so the line moves down then
            // back up in a 4000 ms cycle.
            animator.setDuration(2000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            scanAnimator = new AnimatorSet();
            scanAnimator.play(animator);
            scanAnimator.start();
            // The line is made visible only once it is animating.
            scanLineView.setVisibility(View.VISIBLE);
        }, 1000);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped, then released, so it cannot be used again after this.
        scanSound.stop();
        scanSound.release();
    }


    @Override
    public void onPause() {
        super.onPause();
        // The torch is switched off while paused, but soundOn keeps its value.
        if (soundOn) AppUtils.setTorch(false);
        if (scanAnimator != null) {
            scanAnimator.cancel();
            // The line is hidden while its animation is stopped.
            scanLineView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ScanActivity.class.getName());
        super.onResume();
        // isRunning guards against starting twice; before the delayed task has run, scanAnimator
        // is null and this is skipped.
        if (scanAnimator != null && !scanAnimator.isRunning()) {
            scanAnimator.start();
            scanLineView.setVisibility(View.VISIBLE);
        }
        // Runs on every resume, so returning from the top-up or withdraw page refreshes the
        // wallet.
        requestBalance();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    // Refreshes the wallet balance shown in the header
    public final void requestBalance() {
        PostRequest call = new PostRequest(this);
        call.api(new GetBanlanceApi());
        call.request(new HttpCallback<HttpData<UserInfoBean>>(this) {
            @Override
            public void onSucceed(HttpData<UserInfoBean> data) {
                // The balance is written back under "wallet" so initView shows it the next time
                // the screen opens.
                AppUtils.putUserString(getContext(), "wallet", data.getData().getBalance());
                walletText.setText(AppUtils.formatAmount(data.getData().getBalance()));
            }

            // The empty onStart and onEnd bodies override the callback's start and end handling
            // without calling super.
            @Override
            public void onStart(Call call) {

            }

            @Override
            public void onEnd(Call call) {

            }
        });

    }

    /**
     * 扫码失败回调
     */
    private void onFail() {
        // Called from onAnalyzeFailed; no request is made on this path.
        ToastUtils.show(R.string.toast_get_qrcode_fail);
    }

    /**
     * Fills the result panel from a payout reply; it is called only after the amount line has been
     * set.
     */
    public final void showScanResult(ScanPayoutBean result) {
        resultLayout.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.VISIBLE);
        nameText.setText(result.getsName());
        serialText.setText(result.getsSerialNum());
        safeCodeText.setText(result.getsSafeCode());
        // A level of 3 shows as "Lv3".
        levelText.setText(new StringBuilder("Lv").append(result.getLevel()).toString());

        String status = result.getCashStatus();
        // Status "0" and "1" both show the unpaid text and "2" shows pending; any other value,
        // null included, is shown as received.
        if ("1".equals(status)) {
            statusText.setText(getString(R.string.cashout_status_unpaid));
        } else if ("2".equals(status)) {
            statusText.setText(getString(R.string.cashout_status_pending));
        } else if ("0".equals(status)) {
            statusText.setText(getString(R.string.cashout_status_unpaid));
        } else statusText.setText(status);
        // The time uses the pattern hours:minutes:seconds then day-month-year.
        cashTimeText.setText(AppUtils.formatTimestamp(result.getCashTime(), "HH:mm:ss dd-MM-yyyy"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is reported to the monitor and then handled by the base class as usual.
        NBSActionInstrumentation.onKeyDownAction(keyCode, ScanActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ScanActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // The state monitor is told the activity started before super.onStart runs, and onStop
        // reports the stop the same way.
        NBSApplicationStateMonitor.getInstance().activityStarted(ScanActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ScanActivity.class.getName());
        super.onStop();
    }
}
