/*
 * Hosts the app's four-page home screen and routes the user into it from several entry points. A
 * ViewPager holds the media, scratch, discovery and me fragments, with a bottom tab bar restyled
 * by the select/reset helpers. Deep links and install referrals from the link SDK arrive through
 * linkListener, and a clipboard or stored scan code is checked on every resume. Both can switch
 * pages and fire POST requests whose callbacks receive this activity. The field currentPage is the
 * shared record of the visible page, and every navigation path updates it before moving the pager
 * and restyling the tabs.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.music.player.lib.model.MusicPlayerConfig;
import com.music.player.lib.util.MusicUtils;
import com.music.player.lib.manager.MusicPlayerManager;
import app.manager.ActivityStack;
import com.app.music.util.ClickUtils;
import app.report.AppReporter;
import app.callback.GameUrlCallback;
import app.callback.MainActivityCallback;
import app.callback.MainOptionListener;
import app.callback.ScratchGuideCallback;
import app.callback.MainSuccessCallback;
import app.callback.UserInfoCallback;

import com.hjq.base.BaseDialog;
import com.hjq.base.FragmentPagerAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.app.AppFragment;
import com.lorvonia.asiamusic.http.request.GetGameUrlApi;
import com.lorvonia.asiamusic.http.request.GetUserInfoApi;
import com.lorvonia.asiamusic.http.request.SkipDownloadApi;
import com.lorvonia.asiamusic.ui.fragment.DiscoveryFragment;
import com.lorvonia.asiamusic.ui.fragment.MeFragment;
import com.lorvonia.asiamusic.ui.fragment.MediaFragment;
import com.lorvonia.asiamusic.ui.fragment.ScratchFragment;
import com.lorvonia.asiamusic.ui.player.MusicPlayerActivity;
import com.lorvonia.asiamusic.ui.scratch.request.ScanPayoutApi;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.umeng.message.PushAgent;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;

import java.util.HashMap;
import java.util.List;
import com.hjq.http.EasyHttp;

/**
 *    desc   : 首页
 */
@NBSInstrumented
public class MainActivity extends AppActivity {

    /**
     * Fragment order in initData fixes the page indices used everywhere else: 0 media, 1 scratch,
     * 2 discovery, 3 me.
     */
    public FragmentPagerAdapter<AppFragment> adapter;
    public ViewPager pager;
    public LinearLayout homeTab;
    public ImageView homeIcon;
    public TextView homeLabel;
    public LinearLayout discoveryTab;
    public ImageView discoveryIcon;
    public TextView discoveryLabel;
    public LinearLayout meTab;
    public ImageView meIcon;
    public TextView meLabel;
    public BaseDialog dialog;
    public NavigationCallback callback;
    /**
     * Filled by onInstall only when install params are non-empty; onLink and onInstall read
     * skip_id from it while the first-launch flag is still unset.
     */
    public HashMap<String, String> installParams;
    public String logTag = MainActivity.class.getSimpleName();
    /**
     * Mirrors the pager index; click handlers compare against it so tapping the tab already shown
     * does nothing.
     */
    public int currentPage = 0;
    /**
     * Kept so onActivityResult can forward results to this fragment's callbackManager.
     */
    public MeFragment meFragment;

    /**
     * No-op result handler for the notification permission request, so the outcome is ignored.
     */
    public static void emptyAction(List list, boolean all) {}

    /**
     * Finds a scan code and acts on it: login when signed out, or a payout request when signed in.
     * Called after a 500 ms delay from onResume, so it runs on each return to the screen.
     */
    public static void checkClipboard(MainActivity activity) {
        ClipboardManager cm = (ClipboardManager)activity.getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        // Stays empty unless the first clip item has text, which sends control to the stored-guide
        // fallback below.
        String clipboard = "";
        if(cm != null && cm.hasPrimaryClip() && cm.getPrimaryClip().getItemCount() > 0) {
            if(!TextUtils.isEmpty(String.valueOf(cm.getPrimaryClip().getItemAt(0).getText()))){
                clipboard = String.valueOf(cm.getPrimaryClip().getItemAt(0).getText());
            }
        }
        // With no clipboard text, stored guide info is used instead, but only when a token exists;
        // so this fallback never reaches the login branch.
        if(AppUtils.isEmpty(clipboard)) {
            clipboard = AppUtils.getScratchGuideInfo(activity.getContext());
            if(AppUtils.isEmpty(clipboard) || AppUtils.isEmpty(AppUtils.getToken(activity.getContext()))) return;
        } else if(!clipboard.startsWith("KTVKomsanScanLeadCode_")) {
            return;
        } else {
            // Strips the prefix, e.g. prefix followed by ABC123 becomes ABC123; replace removes
            // every occurrence, not only the leading one.
            clipboard = clipboard.replace("KTVKomsanScanLeadCode_", "");
        }

        String accessToken = AppUtils.getToken(activity.getContext());
        if(AppUtils.isEmpty(accessToken)){

            // Signed out: the code is saved under guideInfo in a private preferences file before
            // the login screen opens.
            SharedPreferences preferences = activity.getContext().getSharedPreferences("scratch_guide_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("guideInfo", clipboard);
            editor.apply();

            activity.startActivity(PhoneLoginActivity.class);

        } else {

            // Signed in: moves to the scratch page first. Page 1 has no tab of its own, so
            // selectMediaTab only dims the three tabs.
            if(activity.currentPage != 1){
                activity.currentPage = 1;
                activity.pager.setCurrentItem(activity.currentPage);
                activity.selectMediaTab();
            }

            // The code is sent as scan info, and ScratchGuideCallback receives it too.
            PostRequest request = new PostRequest(activity);
            request.api(new ScanPayoutApi().setScan_info(clipboard));
            request.request(new ScratchGuideCallback(activity, activity, clipboard));

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MainActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initView() {

        PushAgent.getInstance(this).onAppStart();

        // Dark status-bar text; the config must be init()ed for the settings to apply.
        ImmersionBar statusBarConfig = getStatusBarConfig();
        statusBarConfig.statusBarDarkFont(true, 0.2F);
        statusBarConfig.init();
        setWindowEnable(true);

        pager = (ViewPager) findViewById(R.id.vp_home_pager);
        homeTab = (LinearLayout) findViewById(R.id.ll_home_tab_home);
        homeIcon = (ImageView) findViewById(R.id.iv_home_tab_home_icon);
        homeLabel = (TextView) findViewById(R.id.tv_home_tab_home);
        discoveryTab = (LinearLayout) findViewById(R.id.ll_home_tab_discover);
        discoveryIcon = (ImageView) findViewById(R.id.iv_home_tab_discover_icon);
        discoveryLabel = (TextView) findViewById(R.id.tv_home_tab_discover);
        meTab = (LinearLayout) findViewById(R.id.ll_home_tab_me);
        meIcon = (ImageView) findViewById(R.id.iv_home_tab_me_icon);
        meLabel = (TextView) findViewById(R.id.tv_home_tab_me);

        ImageView circleLogo = (ImageView) findViewById(R.id.logo);
        setOnClickListener(homeTab, meTab, discoveryTab);

        // Notification posting is a runtime permission only from Android 13, so older versions
        // skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            XXPermissions permissionRequest = new XXPermissions(this);
            permissionRequest.permission("android.permission.POST_NOTIFICATIONS");
            permissionRequest.request(MainActivity::emptyAction);
        }

        // Discovery is visible only when the app switch is on and both the discovery_switch and
        // ip_switch init values equal "1"; any other combination hides it.
        if(AppUtils.isSwitchOn(this)){
            if("1".equals(AppUtils.getInitInfo(this, "discovery_switch"))){
                if("1".equals(AppUtils.getInitInfo(this, "ip_switch"))){
                    discoveryTab.setVisibility(View.VISIBLE);
                } else {
                    discoveryTab.setVisibility(View.GONE);
                }
            } else {
                discoveryTab.setVisibility(View.GONE);
            }
        } else {
            discoveryTab.setVisibility(View.GONE);
        }

    }

    /// http request
    public static void requestSkipDownload(MainActivity activity, String skip_id){
        // Asks the server about a skip id taken from a deep link or install params; this activity
        // serves as both request owner and callback context.
        PostRequest request = new PostRequest(activity);
        request.api(new SkipDownloadApi().setSkip_id(skip_id));
        request.request(new MainActivityCallback(activity, activity));
    }
    /// http request
    public static void openGameUrl(MainActivity activity, String game_id, String product_id){
        // Requests a game URL for the given ids; game_id is also handed to GameUrlCallback.
        PostRequest request = new PostRequest(activity);
        request.api(new GetGameUrlApi().setGame_id(game_id).setProduct_id(product_id));
        request.request(new GameUrlCallback(activity, activity, game_id));
    }

    // UMENG SDK for deep link
    public final UMLinkListener linkListener = new UMLinkListener() {

        // Handles an opened link. Only URLs containing the app's path are acted on. The type param
        // picks a page or action, and the first link launch may report skip_id. Install params
        // saved by onInstall are processed here only while the first-launch flag is still empty.
        @Override
        public void onLink(String url, HashMap<String,String> params) {

            // ../moha/asiamusic?type=1&produce_id=1&game_id=2&skip_id=3
            if (!url.contains("/moha/asiamusic")) {
                return;
            }

            //打开后再判断用户进行的操作并作相应的跳转
            if (!params.isEmpty()) {
                // The product id is read from the key spelled produce_id, matching the sample link
                // above.
                String type = params.get("type");
                String product_id = params.get("produce_id");
                String game_id = params.get("game_id");
                String skip_id = params.get("skip_id");
                if ("1".equals(type)) {
                    //首页
                    currentPage = 0;
                    pager.setCurrentItem(currentPage);
                    selectHomeTab();
                } else if ("2".equals(type)) {
                    //发现
                    if("1".equals(AppUtils.getInitInfo(MainActivity.this, "discovery_switch"))){
                        // Reached only when discovery_switch is "1"; unlike initView, ip_switch is
                        // not checked here.
                        currentPage = 2;
                        pager.setCurrentItem(currentPage);
                        selectDiscoveryTab();
                    }
                } else if ("3".equals(type)) {
                    //个人
                    currentPage = 3;
                    pager.setCurrentItem(currentPage);
                    selectMeTab();
                } else if ("4".equals(type)) {
                    // Type 4 opens the web page without changing the current page; type 5 requests
                    // a game URL instead.
                    WebviewActivity.openTopupOrWithdraw(MainActivity.this, true, false);
                } else if ("5".equals(type)) {
                    // gameID
                    openGameUrl(MainActivity.this, game_id, product_id);
                } else {
                    //默认首页
                    currentPage = 0;
                    pager.setCurrentItem(currentPage);
                    selectHomeTab();
                }

                // The empty flag marks the first link-driven launch. Setting it to "1" before the
                // request means skip_id is sent at most once, even on repeated links.
                if (TextUtils.isEmpty(AppUtils.getLocalString(MainActivity.this, "is_first_launch_by_link",""))){
                    AppUtils.putLocalString(MainActivity.this, "is_first_launch_by_link", "1");
                    if(!TextUtils.isEmpty(skip_id)){
                        requestSkipDownload(MainActivity.this, skip_id);
                    }
                }
                // Written on every link with params, even when skip_id is absent, so the stored
                // value can become null.
                AppUtils.putLocalString(MainActivity.this, "deep_link_skip_id", skip_id);
            }

            if (!params.isEmpty()) {
                for (String key:params.keySet()) {
                    String value = params.get(key);
                }
            }

            // 安装参数中的 skip_id 只在首次通过链接启动时处理
            if (installParams != null && !installParams.isEmpty()) {
                for (String key:installParams.keySet()) {
                    String value = installParams.get(key);
                }
                // The link branch above may already have set the flag in this same call, and then
                // install params are skipped.
                if (TextUtils.isEmpty(AppUtils.getLocalString(MainActivity.this, "is_first_launch_by_link",""))){
                    AppUtils.putLocalString(MainActivity.this, "is_first_launch_by_link", "1");
                    // Stored even when empty, overwriting any earlier deep_link_skip_id.
                    String skip_id = installParams.get("skip_id");
                    if(!TextUtils.isEmpty(skip_id)){
                        requestSkipDownload(MainActivity.this, skip_id);
                    }
                    AppUtils.putLocalString(MainActivity.this, "deep_link_skip_id", skip_id);
                }
            }
        }

        // Receives first-install params and the launch uri. A non-empty uri is fed back through
        // handleUMLinkURI with this same listener, so its onLink handles routing and skip_id.
        // Without a uri, skip_id from saved install params is reported once, guarded by the same
        // first-launch flag.
        @Override
        public void onInstall(HashMap<String,String> params, Uri uri) {
            //用于区分是否是第一次安装打开
            if (!params.isEmpty() || !uri.toString().isEmpty()) {
                if (!params.isEmpty()) {
                    installParams = params;
                }
                if (!uri.toString().isEmpty()){
                    MobclickLink.handleUMLinkURI(MainActivity.this, uri, linkListener);
                } else if (installParams != null && TextUtils.isEmpty(AppUtils.getLocalString(MainActivity.this, "is_first_launch_by_link",""))) {
                    // Only reachable when the uri is empty; the flag check keeps this from
                    // repeating work onLink already did.
                    AppUtils.putLocalString(MainActivity.this, "is_first_launch_by_link", "1");
                    String skip_id = installParams.get("skip_id");
                    if(!TextUtils.isEmpty(skip_id)){
                        requestSkipDownload(MainActivity.this, skip_id);
                    }
                    AppUtils.putLocalString(MainActivity.this, "deep_link_skip_id", skip_id);
                }
            }

            // 标记
            SharedPreferences.Editor editor = getSharedPreferences("MY_PREFERENCE",Context.MODE_PRIVATE).edit();
            // Set whatever the params held; commit writes synchronously, so initData skips
            // getInstallParams on later launches.
            editor.putBoolean("key_Has_Get_InstallParams", true);
            editor.commit();
        }

        @Override
        public void onError(String error) {
            // SDK errors are shown raw to the user as a toast.
            ToastUtils.show(error);
        }
    };

    /**
     * Builds the pager, configures and starts the music player, then handles launch extras and
     * links. Runs after initView, which must already have found the pager.
     */
    @Override
    public void initData() {

        // init viewpager
        adapter = new FragmentPagerAdapter<AppFragment>(this);
        // The order of these four calls fixes the page indices.
        adapter.addFragment(new MediaFragment(), null);
        adapter.addFragment(new ScratchFragment(), null);
        adapter.addFragment(new DiscoveryFragment(), null);
        meFragment = new MeFragment();
        adapter.addFragment(meFragment, null);
        // Lazy mode lets each fragment delay loading until its page is shown.
        adapter.setLazyMode(true);

        pager.setAdapter(adapter);
        pager.setCurrentItem(currentPage);

        setWindowEnable(true);

        // Both default models are set to 0 before the config is given to the player manager.
        MusicPlayerConfig playerConfig = new MusicPlayerConfig();
        playerConfig.setDefaultAlarmModel(0);
        playerConfig.setDefaultPlayModel(0);

        // init music player
        MusicPlayerManager.getInstance();
        // Shared preferences are set up before the config and initialize calls that follow.
        MusicUtils.getInstance().initSharedPreferencesConfig(getApplicationContext());
        MusicPlayerManager.getInstance().setMusicPlayerConfig(playerConfig);
        MusicPlayerManager.getInstance().setLockForeground(true).setNotificationEnable(true)
                .setPlayerActivityName(MusicPlayerActivity.class.getCanonicalName())
                .setLockActivityName(null).setPlayInfoListener(new MainOptionListener(MainActivity.this))
                .initialize(this, new MainSuccessCallback(MainActivity.this));

        // A positive KEY_MUSIC_ID opens the player for that song; 0, the default when missing,
        // does nothing.
        long song_id = getIntent().getLongExtra("KEY_MUSIC_ID", 0);
        if(song_id > 0){
            startToMusicPlayer(song_id);
        }

        /// 不做界面展示的朋友，可以不调用自定义Activity路径，只需访问如下代码即可，点击后可直接跳转
        Uri data = getIntent().getData();
        // A launch uri goes through the link handler, so onLink may change the page set above.
        if (null != data) {
            MobclickLink.handleUMLinkURI(this, data, linkListener);
        }
        // Install params are asked for only until onInstall has stored its marker once.
        if (!getSharedPreferences("MY_PREFERENCE", Context.MODE_PRIVATE).getBoolean("key_Has_Get_InstallParams",false)){
            //第一次安装打开获取在友盟保存的数据
            MobclickLink.getInstallParams(this, linkListener);
        }
    }

    /**
     * Handles new intents for the running activity. Any data uri goes to the link SDK first. The
     * "is register" extra then decides whether the page changes and whether user info is
     * refreshed.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        /// 不做界面展示的朋友，可以不调用自定义Activity路径，只需访问如下代码即可，点击后可直接跳转
        Uri data = intent.getData();
        if (null != data) {
            MobclickLink.handleUMLinkURI(this, data, linkListener);
        }

        // Key contains a space; senders must use it exactly.
        final boolean is_register = intent.getBooleanExtra("is register", false);
        // View intents return early: the scratch page is shown only if the register extra is true,
        // and user info is never requested.
        if(Intent.ACTION_VIEW.equals(intent.getAction())){
            if(is_register){
                currentPage = 1;
                pager.setCurrentItem(currentPage);
                selectMediaTab();
            }
            return;
        }
        // Without the register extra nothing else happens, including the user info request.
        if(!is_register){
            return;
        }

        // Defaults to 0, so a register intent without page_item shows the media page.
        int cur_page = intent.getIntExtra("page_item", 0);
        if(cur_page != currentPage){
            if(pager != null) {

                currentPage = cur_page;
                pager.setCurrentItem(currentPage);

                // Values outside 0 to 3 still move currentPage and the pager, but leave the tabs
                // unchanged.
                if(currentPage == 0){
                    selectHomeTab();
                } else if (currentPage == 1){
                    selectMediaTab();
                } else if (currentPage == 3){
                    selectMeTab();
                } else if (currentPage == 2){
                    selectDiscoveryTab();
                }
            }
        }

        // getUserInfo
        PostRequest request = new PostRequest(this);
        // Reached on every register intent, whether or not the page changed.
        request.api(new GetUserInfoApi());
        request.request(new UserInfoCallback(this, this));
    }

    /**
     * meFragment's callbackManager gets the result before the superclass does; if meFragment is
     * null only super runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        //参照结果回调
        if(meFragment != null) {
            meFragment.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Written after super so the page index is saved with the rest of the state.
        outState.putInt("last page", currentPage);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("last page", currentPage);
    }

    /**
     * Restores the page saved under "last page", defaulting to 0, and restyles the tabs to match.
     */
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // If views are not yet bound, the saved page is ignored and currentPage keeps its value.
        if(pager == null) return;

        currentPage = savedInstanceState.getInt("last page", 0);
        pager.setCurrentItem(currentPage);

        if(currentPage == 0){
            selectHomeTab();
        } else if (currentPage == 1){
            selectMediaTab();
        } else if (currentPage == 3){
            selectMeTab();
        } else if (currentPage == 2){
            selectDiscoveryTab();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is never passed to super. When ClickUtils.isExitAllowed() returns false, only a hint
        // is shown.
        if(ClickUtils.isExitAllowed()) {
            // Start reporting is turned off before a final report with value 0, and any stored
            // scratch guide is cleared.
            AppReporter.startReportEnabled = false;
            AppReporter.reportStart(0L, getApplicationContext());
            AppUtils.clearScratchGuide(getContext());
            // After 350 ms, the recentlyPlay request is cancelled, the player is uninitialized
            // with true, and every activity in the stack is finished.
            postDelayed(() -> {
                EasyHttp.cancel("recentlyPlay");
                MusicPlayerManager.getInstance().unInitialize(MainActivity.this, true);
                ActivityStack.getInstance().finishAllActivities();
            }, 350L);
        } else {
            ToastUtils.show(R.string.home_exit_hint);
        }
    }

    @Override
    public void onDestroy() {
        // Detaching the adapter before super lets the pager release its fragments; the player is
        // then reset and uninitialized with false, unlike the back-press path.
        pager.setAdapter(null);
        MusicPlayerManager.getInstance().onReset();
        MusicPlayerManager.getInstance().unInitialize(this, false);
        super.onDestroy();
    }

    /**
     * Tab clicks switch pages only when a different tab is tapped; the tracing enter and exit
     * calls wrap the whole switch.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The scratch page has no case here, so it is reached only through code paths.
        switch (v.getId()) {
            case R.id.ll_home_tab_home:
                if (currentPage != 0) {
                    currentPage = 0;
                    pager.setCurrentItem(currentPage);
                    selectHomeTab();
                }
                break;
            case R.id.ll_home_tab_discover:
                if(currentPage != 2){
                    currentPage = 2;
                    pager.setCurrentItem(currentPage);
                    selectDiscoveryTab();
                }
                break;
            case R.id.ll_home_tab_me:
                if (currentPage != 3) {
                    currentPage = 3;
                    pager.setCurrentItem(currentPage);
                    selectMeTab();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Each select method lights one tab and resets the others, leaving exactly one highlighted.
     */
    public final void selectHomeTab() {
        homeIcon.setImageResource(R.drawable.main_tab0);
        homeLabel.setTextColor(getResources().getColor(R.color.color2F5AEF));
        resetMeTab();
        resetDiscoveryTab();
    }

    /**
     * Discovery uses a fixed hex colour rather than the theme colour resource used by the other
     * two tabs.
     */
    public final void selectDiscoveryTab() {
        resetHomeTab();
        resetMeTab();
        discoveryIcon.setImageResource(R.drawable.main_tab1_select);
        discoveryLabel.setTextColor(Color.parseColor("#FFE57B"));
    }

    /**
     * Used for page 1: resets all three tabs, so none is highlighted.
     */
    public final void selectMediaTab(){
        resetHomeTab();
        resetMeTab();
        resetDiscoveryTab();
    }

    public final void selectMeTab() {
        resetHomeTab();
        resetDiscoveryTab();
        meIcon.setImageResource(R.drawable.main_tab2);
        meLabel.setTextColor(getResources().getColor(R.color.color2F5AEF));
    }

    /**
     * The reset methods restore the unselected icon and the grey label colour.
     */
    public final void resetHomeTab() {
        homeIcon.setImageResource(R.drawable.main_tab0_un);
        homeLabel.setTextColor(getResources().getColor(R.color.color999999));
    }

    public final void resetDiscoveryTab() {
        discoveryIcon.setImageResource(R.drawable.main_tab1);
        discoveryLabel.setTextColor(getResources().getColor(R.color.color999999));
    }

    public final void resetMeTab() {
        meIcon.setImageResource(R.drawable.main_tab2_un);
        meLabel.setTextColor(getResources().getColor(R.color.color999999));
    }

    /**
     * 声明回调
     */
    public interface NavigationCallback {}

    /**
     * Tracing hooks wrap super: begin calls come before it and end calls after, so the trace
     * covers the superclass work.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MainActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MainActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MainActivity.class.getName());
        super.onStop();
    }

    /**
     * Every resume, including the first, schedules a clipboard check 500 ms later.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MainActivity.class.getName());
        super.onResume();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                checkClipboard(MainActivity.this);
            }
        }, 500L);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Key presses are logged for tracing and then handled normally by the superclass.
     */
    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MainActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

}
