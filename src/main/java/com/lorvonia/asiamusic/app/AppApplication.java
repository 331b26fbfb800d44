package com.lorvonia.asiamusic.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import c.g.e1.x;
import c.g.l0;
import c.k.c.g.j_2;
import c.k.g.k;
import c.k.g.l;
import c.o.a.a.a.a.c_2;
import c.o.a.a.b.b.b_2;
import c.o.a.a.b.b.d_2;
import c.o.a.a.b.b.f_2;
import c.o.a.a.b.g.a;

import com.hjq.bar.TitleBar;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.RequestHandler;
import com.lorvonia.asiamusic.http.server.ReleaseServer;
import com.lorvonia.asiamusic.other.SmartBallPulseFooter;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import common.local.app.crash.CrashHandler;
import app.lifecycle.ForegroundTracker;
import common.local.app.manager.ActivityStack;
import common.local.app.manager.AppConfig;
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

/**
 *    desc   : 自定义应用程序
 */
@NBSInstrumented
public final class AppApplication extends Application implements LifecycleOwner {

    /**
     * The registry is owned by the application itself, so it only ever receives ON_CREATE here and
     * its observers live as long as the process.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void attachBaseContext(Context base) {
        // The superclass stores the context returned by c.k.d.d_2.f, not base itself. The NBS
        // begin and end calls bracket exactly that step.
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(c.k.d.d_2.f(base));
        NBSAppInstrumentation.attachBaseContextEndIns();
    }

    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();
        // ON_CREATE is dispatched right after super.onCreate and before any SDK setup, so
        // observers of this owner see creation first.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        // 用自带字体替换默认的等宽字体
        Typeface tp = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");

        // Reflection replaces the static MONOSPACE field, so later reads of Typeface.MONOSPACE
        // return the bundled Roboto face. If the field is missing or locked, the error is only
        // printed and the platform default stays.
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

        // This tracer name must match the endTracer call after the network setup, so the trace
        // covers every step in between.
        NBSAppAgent.beginTracer("初始化各种SDK");

        PushInitializer.initAccs(this);
        PushInitializer.initUmeng(getApplicationContext());

        c.d.a.a.a.a config = new c.d.a.a.a.a("YOUR_APP_KEY");
        // The config is installed only when its field a is non-empty. Otherwise b.a.q.a.a_4 keeps
        // its previous value.
        if (!TextUtils.isEmpty(config.a)) {
            b.a.q.a.a_4 = config;
        }
        l0.o(getApplicationContext());
        x.a(this);

        c.k.d.d_2.a_4 = this;
        registerComponentCallbacks(new c.k.d.c_2());
        b.a.q.a.r0(this);
        registerActivityLifecycleCallbacks(new c.k.d.a());

        // 首次启动时默认使用英文
        if (TextUtils.isEmpty(c.k.d.d_2.Q(getApplicationContext(), "is_first_launch_app", ""))) {
            c.k.d.d_2.A0(getApplicationContext(), "is_first_launch_app", "1");
            c.k.d.d_2.F0(getApplicationContext(), Locale.ENGLISH);
        }

        // 初始化吐司
        c.k.g.n.d_2 intercept = l.c_4;
        l.a = this;
        k strategy = new k();
        l.b = strategy;
        // The strategy shares the application set on l.a and keeps the lifecycle callbacks it
        // registers.
        Application application = strategy.a = l.a;
        c.k.g.b_2 toastLifecycle = new c.k.g.b_2();
        application.registerActivityLifecycleCallbacks(toastLifecycle);
        strategy.b = toastLifecycle;
        // 设置 Toast 拦截器
        if (intercept == null) {
            intercept = new c.k.g.o.a();
        }
        l.c_4 = intercept;
        ((k) l.b).d = intercept;

        TitleBar.setDefaultStyle(new TitleBarStyle());

        // 异常捕捉
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        // These static defaults apply only to SmartRefreshLayout instances created afterwards, so
        // they are set before any activity can inflate one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(AppApplication::createRefreshHeader);
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new SmartBallPulseFooter(context));
        SmartRefreshLayout.setDefaultRefreshInitializer(AppApplication::initRefreshLayout);

        ActivityStack activityStack = ActivityStack.getInstance();
        // The application is assigned before registration, so the stack already has it when the
        // first activity event arrives.
        activityStack.application = this;
        registerActivityLifecycleCallbacks(activityStack);

        c.m.a.a.h.a.a = false;

        // 配置网络请求框架
        ReleaseServer mProjectReleaseServer = new ReleaseServer();
        OkHttpClient mOkHttpClient = NBSOkHttp3Instrumentation.init();

        c.k.c.a configStore = new c.k.c.a(mOkHttpClient);
        configStore.g = false;
        // 设置请求服务器地址
        configStore.a = mProjectReleaseServer;
        // 设置请求处理策略
        configStore.b = new RequestHandler(this);

        // 设置请求参数
        configStore.a("token", c.k.d.d_2.R(this));
        configStore.a("version", "3.0");
        configStore.a("phone", "2");
        configStore.a("lang", AppConfig.getLanguage());

        // The checks run after every field is set. A missing client, server or handler, or a host
        // plus path that does not parse as a URL, aborts startup with IllegalArgumentException.
        if (configStore.d == null) {
            throw new IllegalArgumentException("The OkHttp client object cannot be empty");
        }
        if (configStore.a == null) {
            throw new IllegalArgumentException("The host configuration cannot be empty");
        }
        if (configStore.b == null) {
            throw new IllegalArgumentException("The object being processed by the request cannot be empty");
        }
        try {
            String url = configStore.a.getHost() + configStore.a.getPath();
            new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("The configured host path url address is not correct");
        }
        // Field c is optional and defaults to a new j_2.
        if (configStore.c == null) {
            configStore.c = new j_2();
        }
        // The config is published as the static instance only after all checks have passed.
        c.k.c.a.j = configStore;

        ConnectivityManager connectivityManager = ContextCompat.getSystemService(this, ConnectivityManager.class);
        if (connectivityManager != null) {
            // registerDefaultNetworkCallback exists from API 24 on, so older devices get no
            // network callback.
            if (Build.VERSION.SDK_INT >= 24) {
                NetworkStateCallback networkCallback = new NetworkStateCallback();
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            }
        }
        NBSAppAgent.endTracer("初始化各种SDK");

        // 获取当前进程名
        String processName = null;
        // The process name comes from matching this pid in the running process list. It stays null
        // if the list is null or has no match.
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
            // The tracker is created and registered once. Each main-process onCreate adds another
            // AppForegroundListener to it.
            if (ForegroundTracker.instance == null) {
                registerActivityLifecycleCallbacks(ForegroundTracker.instance = new ForegroundTracker());
            }
            ForegroundTracker tracker = ForegroundTracker.instance;
            AppForegroundListener listener = new AppForegroundListener(this);
            tracker.listeners.add(listener);
        }
        NBSAppInstrumentation.applicationCreateEndIns();
    }

    public static d_2 createRefreshHeader(Context context, f_2 layout) {
        MaterialHeader header = new MaterialHeader(context);
        // 设置主题颜色
        int[] colors = {ContextCompat.getColor(context, R.color.home_loading)};
        // colors holds one entry, so index 0 is its only valid index.
        c_2.a ring = header.g.b;
        ring.i = colors;
        ring.a(0);
        return header;
    }

    public static void initRefreshLayout(Context context, f_2 layout) {
        // 刷新布局的全局默认配置
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) layout;
        refreshLayout.F = true;
        refreshLayout.Q0 = true;
        refreshLayout.G = true;
        refreshLayout.R0 = true;
        refreshLayout.H = true;
        refreshLayout.J0 = false;
        b_2 refreshContent = refreshLayout.n1;
        // When n1 is null, the content setting is skipped.
        if (refreshContent != null) {
            ((a) refreshContent).i.c_4 = false;
        }
        refreshLayout.K = false;
    }
}
