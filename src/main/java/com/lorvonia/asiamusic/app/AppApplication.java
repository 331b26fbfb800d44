/*
 * Sets up process-wide state once per process: it acts as its own LifecycleOwner, wraps the base
 * context for locale in attachBaseContext, and in onCreate configures fonts, third-party SDKs,
 * locale handling, toasts, crash handling, refresh-layout defaults, the activity stack and the
 * HTTP framework. Much of this works by writing static fields and singletons
 * (AppUtils.application, ToastUtils, ActivityStack, EasyConfig, ForegroundTracker) that code
 * elsewhere reads later, so it all has to happen here before any activity starts. The NBS begin
 * and end calls bracket attachBaseContext and the whole of onCreate. The foreground listener is
 * registered only when the running process is the main app process.
 */
package com.lorvonia.asiamusic.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
import com.hjq.http.config.LogStrategy;
import com.hjq.toast.ToastStrategy;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.hjq.bar.TitleBar;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.RequestHandler;
import com.lorvonia.asiamusic.http.server.ReleaseServer;
import com.lorvonia.asiamusic.other.SmartBallPulseFooter;
import com.music.player.lib.util.Logger;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory;
import com.bytedance.sdk.open.tiktok.TikTokOpenConfig;

import common.local.app.crash.CrashHandler;
import app.lifecycle.ForegroundTracker;
import app.manager.ActivityStack;
import app.config.AppConfig;
import app.push.PushInitializer;
import common.local.app.support.AppForegroundListener;
import common.local.app.support.NetworkStateCallback;
import common.local.app.support.TitleBarStyle;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import com.hjq.http.EasyConfig;

/**
 *    desc   : 自定义应用程序
 */
@NBSInstrumented
public final class AppApplication extends Application implements LifecycleOwner {

    /**
     * onCreate dispatches ON_CREATE and this class sends no other event, so observers of this
     * owner see the CREATED state.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void attachBaseContext(Context base) {
        // The superclass stores the context returned by AppUtils.wrapLocale, not base itself. The NBS
        // begin and end calls bracket exactly that step.
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(app.util2.AppUtils.wrapLocale(base));
        NBSAppInstrumentation.attachBaseContextEndIns();
    }

    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();
        // Sent right after super.onCreate, before any SDK setup, so observers added during that
        // setup are caught up to CREATED by the registry.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        // 用自带字体替换默认的等宽字体
        Typeface tp = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");

        // Swaps the static Typeface.MONOSPACE through reflection, so any text that asks for
        // monospace gets the Roboto asset. If the field is missing or not writable, the stack
        // trace is printed and the system font stays in place.
        try {
            Field staticField = Typeface.class
                    .getDeclaredField("MONOSPACE");
            staticField.setAccessible(true);
            staticField.set(null, tp);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The endTracer call after network setup closes this span using the same name, so both
        // strings must match.
        NBSAppAgent.beginTracer("初始化各种SDK");

        // The push channel is initialised before the Umeng call that follows, which is given the
        // application context.
        PushInitializer.initAccs(this);
        PushInitializer.initUmeng(getApplicationContext());

        TikTokOpenConfig config = new TikTokOpenConfig("YOUR_APP_KEY");
        // The config is installed only when its clientKey is non-empty. Otherwise the factory keeps
        // its previous config.
        if (!TextUtils.isEmpty(config.clientKey)) {
            TikTokOpenApiFactory.init(config);
        }
        // The SDK is initialised before activateApp so that app events are logged against an
        // initialised SDK.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        // The static application reference is assigned before the locale callbacks are registered.
        app.util2.AppUtils.application = this;
        registerComponentCallbacks(new app.util2.LocaleComponentCallbacks());
        // LocaleList exists only from API 24, so on older devices the default locale is left as
        // the system set it.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList.setDefault(getResources().getConfiguration().getLocales());
        }
        registerActivityLifecycleCallbacks(new app.util2.LocaleActivityCallbacks());

        // 首次启动时默认使用英文
        if (TextUtils.isEmpty(app.util2.AppUtils.getLocalString(getApplicationContext(), "is_first_launch_app", ""))) {
            // The flag is written before the language is set, so English is forced only while the
            // stored value is empty. On a fresh install "" is read, "1" is stored and English is
            // applied. On the next launch "1" is read and the block is skipped, so the language
            // chosen since then is kept.
            app.util2.AppUtils.putLocalString(getApplicationContext(), "is_first_launch_app", "1");
            app.util2.AppUtils.setAppLanguage(getApplicationContext(), Locale.ENGLISH);
        }

        // 初始化吐司
        com.hjq.toast.config.IToastInterceptor intercept = ToastUtils.interceptor;
        ToastUtils.application = this;
        ToastStrategy strategy = new ToastStrategy();
        ToastUtils.strategy = strategy;
        Application application = strategy.application = ToastUtils.application;
        com.hjq.toast.ActivityStack toastLifecycle = new com.hjq.toast.ActivityStack();
        // The strategy tracks activities through its own stack, fed by these lifecycle callbacks.
        application.registerActivityLifecycleCallbacks(toastLifecycle);
        strategy.activityStack = toastLifecycle;
        // 设置 Toast 拦截器
        if (intercept == null) {
            intercept = new com.hjq.toast.ToastLogInterceptor();
        }
        ToastUtils.interceptor = intercept;
        ((ToastStrategy) ToastUtils.strategy).interceptor = intercept;

        TitleBar.setDefaultStyle(new TitleBarStyle());

        // 异常捕捉
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        // These static creators apply to every SmartRefreshLayout built afterwards, so they must
        // be set before the first layout is inflated.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(AppApplication::createRefreshHeader);
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new SmartBallPulseFooter(context));
        SmartRefreshLayout.setDefaultRefreshInitializer(AppApplication::initRefreshLayout);

        // The shared ActivityStack gets the application and then receives the lifecycle callbacks
        // of every activity.
        ActivityStack activityStack = ActivityStack.getInstance();
        activityStack.application = this;
        registerActivityLifecycleCallbacks(activityStack);

        Logger.IS_DEBUG = false;

        // 配置网络请求框架
        ReleaseServer mProjectReleaseServer = new ReleaseServer();
        OkHttpClient mOkHttpClient = NBSOkHttp3Instrumentation.init();

        EasyConfig configStore = new EasyConfig(mOkHttpClient);
        configStore.setLogEnabled(false);
        // 设置请求服务器地址
        configStore.setServer(mProjectReleaseServer);
        // 设置请求处理策略
        configStore.setHandler(new RequestHandler(this));

        // 设置请求参数
        configStore.addParam("token", app.util2.AppUtils.getToken(this));
        configStore.addParam("version", "3.0");
        configStore.addParam("phone", "2");
        configStore.addParam("lang", AppConfig.getLanguage());

        // The checks run after every setter and before setInstance, so a missing client, server or
        // handler, or a malformed URL, stops startup with IllegalArgumentException instead of
        // installing a broken config.
        if (configStore.getClient() == null) {
            throw new IllegalArgumentException("The OkHttp client object cannot be empty");
        }
        if (configStore.getServer() == null) {
            throw new IllegalArgumentException("The host configuration cannot be empty");
        }
        if (configStore.getHandler() == null) {
            throw new IllegalArgumentException("The object being processed by the request cannot be empty");
        }
        try {
            // Host and path are joined by plain concatenation, and only URL syntax is checked, not
            // whether the server can be reached.
            String url = configStore.getServer().getHost() + configStore.getServer().getPath();
            new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("The configured host path url address is not correct");
        }
        if (configStore.getLogStrategy() == null) {
            configStore.setLogStrategy(new LogStrategy());
        }
        // Installed last, so only a config that passed every check becomes the shared instance.
        EasyConfig.setInstance(configStore);

        ConnectivityManager connectivityManager = ContextCompat.getSystemService(this, ConnectivityManager.class);
        if (connectivityManager != null) {
            // registerDefaultNetworkCallback requires API 24, so older devices get no
            // network-state callback.
            if (Build.VERSION.SDK_INT >= 24) {
                NetworkStateCallback networkCallback = new NetworkStateCallback();
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            }
        }
        NBSAppAgent.endTracer("初始化各种SDK");

        // 获取当前进程名
        String processName = null;
        // The process name is found by matching this pid in the running-process list. If the list
        // is null or nothing matches, processName stays null, TextUtils.equals returns false and
        // no foreground listener is registered.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
                if (runningAppProcess.pid == pid) {
                    processName = runningAppProcess.processName;
                    break;
                }
            }
        }
        pid = android.os.Process.myPid();
        // 只在主进程中注册前后台监听
        if (TextUtils.equals(processName, "com.lorvonia.asiamusic")) {
            // The tracker is created and registered only when the static instance is empty, so its
            // activity callbacks are registered at most once while a listener is added on each
            // pass.
            if (ForegroundTracker.instance == null) {
                registerActivityLifecycleCallbacks(ForegroundTracker.instance = new ForegroundTracker());
            }
            ForegroundTracker tracker = ForegroundTracker.instance;
            AppForegroundListener listener = new AppForegroundListener(this);
            tracker.listeners.add(listener);
        }
        NBSAppInstrumentation.applicationCreateEndIns();
    }

    /**
     * Builds the default header as a MaterialHeader whose spinner uses the single home_loading
     * colour.
     */
    public static RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        MaterialHeader header = new MaterialHeader(context);
        // 设置主题颜色
        int[] colors = {ContextCompat.getColor(context, R.color.home_loading)};
        header.setColorSchemeColors(colors);
        return header;
    }

    public static void initRefreshLayout(Context context, RefreshLayout layout) {
        // 刷新布局的全局默认配置
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) layout;
        // Content moves together with the header and footer, the footer stays visible once no more
        // data remains, load-more is off when content does not fill the screen, and overscroll
        // drag is disabled.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setEnableFooterTranslationContent(true);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableOverScrollDrag(false);
    }
}
