/*
 * Shows a static splash image while an init-info request runs, then moves on to MainActivity.
 * initView hides the launch video view, shows the image and posts GetInitInfoApi with a
 * SplashInitCallback that holds this activity. The handler's message codes 0 and 1 both lead to
 * goToMainActivity, which writes the first-launch flag as false and starts the main screen.
 * onAttachedToWindow separately detects a display cutout and stores the result in its own
 * preferences file. The remaining lifecycle overrides wrap the superclass calls in instrumentation
 * hooks, and back presses are swallowed so the splash cannot be left early.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.manager.ActivityStack;
import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import app.callback.SplashInitCallback;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.GetInitInfoApi;
import com.lorvonia.asiamusic.widget.LaunchVideoView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.lang.reflect.Method;

@NBSInstrumented
public class SplashActivity extends AppActivity {

    /**
     * Dispatches on msg.what: code 0 passes the stored "switch_app" init value and code 1 passes
     * the literal "0". Any other code is ignored. Both handled codes end in the same navigation,
     * because handleInitResult goes to the main screen whatever value it gets.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    handleInitResult(SplashActivity.this, AppUtils.getInitInfo(getApplicationContext(), "switch_app"));
                    break;
                case 1:
                    handleInitResult(SplashActivity.this, "0");
                    break;
            }
        }
    };
    public static void handleInitResult(@NonNull SplashActivity splashActivity, String switch_info) {
        // The switch value is not evaluated; the main screen is always opened
        splashActivity.goToMainActivity();
    }

    /**
     * 启动下一个 Activity
     */
    public final void goToMainActivity() {
        // The flag is written before navigation. apply updates the in-memory preferences at once,
        // so later reads in this process already see false while the disk write finishes in the
        // background.
        ActivityStack.getInstance().finishAllActivities(SplashActivity.class);
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("init info", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("first luanch app", false);
        editor.apply();
        startActivity(MainActivity.class);
        // finish closes the splash so it does not stay under MainActivity in the back stack.
        finish();
    }

    @Override
    public void initActivity() {
        // A non-root instance that was started by a launcher MAIN intent finishes at once.
        // Returning here skips super.initActivity entirely for that instance.
        if (!isTaskRoot()) {
            // 如果当前 Activity 不是任务栈中的根 Activity
            Intent intent = getIntent();
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN.equals(intent.getAction())) {
                // 说明当前的 Activity 是从桌面启动的
                finish();
                return;
            }
        }
        super.initActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    public ImageView splashImage;
    public LaunchVideoView launchVideoView;
    public MediaPlayer mediaPlayer;
    public long startTime;

    @Override
    public void initView() {
        launchVideoView = findViewById(R.id.launch_vv_view);
        splashImage = findViewById(R.id.launch_iv_icon);

        launchVideoView.setVisibility(View.GONE);
        splashImage.setVisibility(View.VISIBLE);

        // The request carries channel "2" and the device token from AppUtils. The response is
        // handled by SplashInitCallback, which receives this activity in both of its arguments.
        PostRequest httpRequest = new PostRequest(SplashActivity.this);
        httpRequest.api(new GetInitInfoApi()
                .setChannel_id("2")
                .setUnique_token(AppUtils.getUniqueToken(this)));
        httpRequest.request(new SplashInitCallback(SplashActivity.this, this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    /**
     * Runs on attach because getRootWindowInsets returns null before the decor view is attached. A
     * null there throws inside the try and counts as no notch.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        boolean isNotch = false;
        if (Build.VERSION.SDK_INT >= 28 /* Build.VERSION_CODES.P */) {
            try {
                WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    isNotch = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                isNotch = false;
            }
        } else {
            // Below API 28 the check is chosen by Build.MANUFACTURER, compared case-insensitively.
            // An empty manufacturer, or a maker not listed below, leaves isNotch false.
            String manufacturer = Build.MANUFACTURER;
            if (!AppUtils.isEmpty(manufacturer)) {
                if (manufacturer.equalsIgnoreCase("HUAWEI")) {
                    try {
                        ClassLoader cl = getClassLoader();
                        // The class is loaded through reflection because it is not part of the
                        // platform SDK. Any failure in the lookup or the invoke, including a
                        // missing class, gives false.
                        Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                        Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");//取得 Method
                        isNotch = (boolean) get.invoke(HwNotchSizeUtil);//执行hasNotchInScreen
                    } catch (Exception e) {
                        isNotch = false;
                    }
                } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
                    try {
                        Class SystemProperties = Class.forName("android.os.SystemProperties");
                        Method getInt = SystemProperties.getMethod("getInt", String.class, int.class);
                        // The second argument is the fallback that getInt returns when the
                        // property is unset, so such a device counts as notched. Only a result
                        // other than 1 clears the flag.
                        Object invoke = getInt.invoke(SystemProperties, "ro.miui.notch", 1);
                        if ((int) invoke == 1) {
                            isNotch = true;
                        } else {
                            isNotch = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        isNotch = false;
                    }
                } else if (manufacturer.equalsIgnoreCase("oppo")) {
                    PackageManager pm = getPackageManager();
                    // No reflection is needed here: the result is a plain system-feature lookup,
                    // which is false when the feature is not declared.
                    isNotch = pm.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
                } else if (manufacturer.equalsIgnoreCase("vivo")) {
                    try {
                        Class vivo = Class.forName("android.util.FtFeature");
                        Method method = vivo.getMethod("isFeatureSupport", int.class);
                        isNotch = (boolean) method.invoke(vivo, 0x00000020);
                    } catch (Exception e) {
                        e.printStackTrace();
                        isNotch = false;
                    }
                }
            }
        }
        // A stored true is never overwritten, because the value is written only when the key is
        // absent or currently false. For example, stored false with detected true becomes true,
        // while stored true with detected false stays true.
        SharedPreferences myPrefer = getSharedPreferences("MY_NOTCH_SP", MODE_PRIVATE);
        SharedPreferences.Editor myEditor = myPrefer.edit();

        if (!myPrefer.contains("KEY_IS_NOTCH_SCREEN")) {
            myEditor.putBoolean("KEY_IS_NOTCH_SCREEN", isNotch);
        } else if (myPrefer.contains("KEY_IS_NOTCH_SCREEN")
                && !myPrefer.getBoolean("KEY_IS_NOTCH_SCREEN", false)) {
            myEditor.putBoolean("KEY_IS_NOTCH_SCREEN", isNotch);
        }
        // commit writes synchronously and returns only after the value is persisted, unlike apply.
        myEditor.commit();//不要用applay
    }

    @Override
    public void onClick(View v) {
        // Only the instrumentation enter/exit pair runs; no view click has any other action in
        // this activity.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDestroy() {
        // The player is released before super.onDestroy, and the field is nulled so a repeated
        // call does nothing.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Begin hooks run before each superclass lifecycle call and end hooks run after it, so the
        // measured span covers the superclass work. The overrides below follow the same pattern.
        NBSTraceEngine.startTracing(SplashActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,SplashActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SplashActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SplashActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SplashActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SplashActivity.class.getName());
        super.onStop();
    }
}
