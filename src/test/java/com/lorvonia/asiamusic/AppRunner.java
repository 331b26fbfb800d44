package com.lorvonia.asiamusic;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.aop.ClickGuard;
import app.lifecycle.ForegroundTracker;
import app.manager.ActivityStack;
import app.report.AppReporter;
import app.util2.AppUtils;
import app.util2.LanguageConfig;

import com.app.music.util.ClickUtils;
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.facebook.login.LoginManager;
import com.hjq.http.request.BaseRequest;
import com.lorvonia.asiamusic.http.server.ServerHost;
import com.lorvonia.asiamusic.ui.activity.LoginInputPwdActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.lorvonia.asiamusic.ui.activity.SplashActivity;
import com.music.player.lib.manager.MusicPlayerManager;
import com.music.player.lib.util.MusicUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import localserver.LocalServer;

/**
 * The host's part, as Android and the backend would do it, and a user's steps. Each test class
 * extends it: each test gets a fresh seeded server replacement with the app's hosts pointed at it,
 * and the app's process-wide state as a new process has it; its screens are closed when it ends.
 * The steps start the launcher activity, follow the activities the app starts, tap and type as a
 * user does, and read what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRunner {

    /** The seeded user (stubs/src/main/resources/localserver/seed.json); the pay password is the same. */
    public static final String PHONE = "012345678";
    public static final String PASSWORD = "123456";

    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    /** The answers a test may give the sign-in, scan and install-link stand-ins. */
    private static final String[] STAND_IN_ANSWERS = {LoginManager.IDENTITY_PROPERTY,
            TikTokOpenApi.AUTH_CODE_PROPERTY, CaptureFragment.SCAN_IMAGE_PROPERTY, "asiamusic.umlink.install"};

    private static LocalServer running;
    /** The screens started in this test. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** This test's server replacement. */
    protected LocalServer server;

    @Before
    public void startAppServer() throws IOException {
        server = startServer();
    }

    /** The test's screens close as its process would end; its language and stand-in answers end with it. */
    @After
    public void endAppTest() {
        closeScreens();
        LanguageConfig.appLocale = null;
        Locale.setDefault(Locale.US);
        for (String answer : STAND_IN_ANSWERS) {
            System.clearProperty(answer);
        }
    }

    @AfterClass
    public static void stopAppServer() {
        stopServer();
    }

    /**
     * A fresh server replacement (seeded state), with the app pointed at it, and the app's
     * process-wide state as a new process has it.
     */
    public static LocalServer startServer() throws IOException {
        freshProcess();
        stopServer();
        running = LocalServer.start(0);
        System.setProperty(ServerHost.PROPERTY, running.baseUrl());
        return running;
    }

    public static void stopServer() {
        if (running != null) {
            running.stop();
            running = null;
        }
    }

    /**
     * Robolectric makes a new Application for each test but keeps the statics of the last one:
     * its screen registry, cached settings, tap guards, report flags, players and play mode are dropped here, and the
     * device is online (Robolectric's default network offers no internet).
     */
    public static void freshProcess() {
        closeScreens();
        ActivityStack.getInstance().activityMap.clear();
        AppUtils.localConfigPrefs = null;
        LanguageConfig.appLocale = null;
        ClickGuard.aspectOf().lastClickTime = 0;
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastBackPressTime", 0L);
        ForegroundTracker.instance = null;
        AppReporter.startReportEnabled = true;
        AppReporter.useTimeReportEnabled = true;
        MusicPlayerManager.getInstance().unInitialize(null, true);
        ReflectionHelpers.setField(MusicPlayerManager.getInstance(), "playMode", -1);
        ReflectionHelpers.setField(MusicUtils.getInstance(), "preferences", null);
        GSYVideoManager.releaseAllVideos();
        online(true);
    }

    /** Closes the screens started so far, so that their late replies and requests end there. */
    public static void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                if (!screens.get(i).get().isDestroyed()) {
                    screens.get(i).pause().stop().destroy();
                }
            } catch (RuntimeException e) {
                // a screen torn down with its test's application
            }
        }
        screens.clear();
    }

    /** The device's network: with or without internet access. */
    public static void online(boolean internet) {
        ConnectivityManager network = app().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (internet) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), capabilities);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static String string(int id) {
        return app().getString(id);
    }

    /** A password as the app sends it (MD5, hex). */
    public static String md5(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- screens ----

    /** Starts the launcher activity as the launcher does. */
    public static Activity splash() {
        return start(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), SplashActivity.class.getName()));
    }

    /** Starts the launcher activity, and returns the main screen the splash opens. */
    public static MainActivity launch() {
        splash();
        return awaitScreen(MainActivity.class);
    }

    /** Creates, starts and resumes the activity the intent names, as Android does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            screens.add(controller);
            controller.setup();
            idle(0);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(new Intent(app(), type));
    }

    /**
     * Waits for the next intent the app hands to Android (the queue is one for the whole app),
     * passing over permission requests, and takes it.
     */
    public static Intent started() {
        return awaitStarted(intent -> !PERMISSIONS.equals(intent.getAction()));
    }

    /** The next intent the app has handed to Android so far (permission requests passed over), or null. */
    public static Intent startedSoFar() {
        idle(0);
        Intent intent;
        do {
            intent = shadowOf(app()).getNextStartedActivity();
        } while (intent != null && PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    /** Waits until the app asks for a screen of this type (passing over the others it asked for), and takes the intent. */
    public static Intent awaitIntent(Class<? extends Activity> type) {
        return awaitStarted(intent -> intent.getComponent() != null
                && type.getName().equals(intent.getComponent().getClassName()));
    }

    /** Waits until the app asks for a screen of this type (passing over the others it asked for), and starts it. */
    public static <T extends Activity> T awaitScreen(Class<T> type) {
        return start(awaitIntent(type));
    }

    /** Waits for the next of the app's own screens it asks for (passing over Android's), and starts it. */
    public static <T extends Activity> T next() {
        return start(awaitStarted(intent -> intent.getComponent() != null));
    }

    private static Intent awaitStarted(Predicate<Intent> wanted) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent intent; found[0] == null && (intent = shadowOf(app()).getNextStartedActivity()) != null; ) {
                if (wanted.test(intent)) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The screen goes to the background: another screen covers it, or the user leaves the app. */
    public static void leave(Activity screen) {
        Instrumentation android = ShadowInstrumentation.getInstrumentation();
        android.callActivityOnPause(screen);
        android.callActivityOnStop(screen);
        idle(0);
    }

    /** The screen comes back to the front; a singleTask screen the app asked for again gets that intent first. */
    public static void backTo(Activity screen, Intent intent) {
        Instrumentation android = ShadowInstrumentation.getInstrumentation();
        if (intent != null) {
            assertTrue(intent.getComponent().getClassName().equals(screen.getClass().getName()));
            android.callActivityOnNewIntent(screen, intent);
        }
        android.callActivityOnRestart(screen);
        android.callActivityOnStart(screen);
        android.callActivityOnResume(screen);
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "onPostResume");
        idle(0);
    }

    public static void backTo(Activity screen) {
        backTo(screen, null);
    }

    // ---- a user's steps ----

    /** Taps a view as a user does, who can't tap a hidden or disabled view, or one that has no area on screen. */
    public static void click(View view) {
        assertNotNull("no such view", view);
        assertTrue("a user can't tap a hidden view: " + view, view.isShown());
        for (View shown = view; shown != null; shown = shown.getParent() instanceof View ? (View) shown.getParent() : null) {
            assertTrue("a user can't tap a view that has no area on screen: " + view + " in " + shown,
                    shown.getWidth() > 0 && shown.getHeight() > 0);
        }
        assertTrue("a user can't tap a disabled view: " + view, view.isEnabled());
        waitOutTapGuards(view);
        assertTrue("nothing listens to " + view, view.performClick());
        idle(0);
    }

    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Taps a view of the showing dialog that holds it (the one shown last, if several do); returns the dialog. */
    public static Dialog clickDialog(int id) {
        Dialog dialog = dialogWith(id);
        click(dialog.findViewById(id));
        return dialog;
    }

    /**
     * A user's taps come more than a second apart, as the app's double-tap guards want: the
     * {@code @SingleClick} guard drops a second tap on the same view within a second of the wall
     * clock, ClickUtils any tap within a second of the app's clock.
     */
    private static void waitOutTapGuards(View view) {
        ClickGuard guard = ClickGuard.aspectOf();
        long wait = guard.lastClickTime + 1001 - System.currentTimeMillis();
        if (view.getId() == guard.lastClickViewId && wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        long last = ReflectionHelpers.getStaticField(ClickUtils.class, "lastClickTime");
        long since = SystemClock.elapsedRealtime() - last;
        if (last != 0 && since < 1001) {
            idle(1001 - since);
        }
    }

    public static void type(TextView field, String text) {
        field.setText(text);
        idle(0);
    }

    public static void type(Activity screen, int id, String text) {
        type((TextView) screen.findViewById(id), text);
    }

    /** Drags a finger down (dy > 0: pull to refresh) or up (dy < 0: load more) across a view, and lets go. */
    public static void pull(View view, int dy) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = dy > 0 ? 10 : view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle(0);
    }

    /** Scrolls a list to its end, then pulls up its refresh layout for more. */
    public static void loadMore(View refreshLayout, RecyclerView list) {
        list.scrollBy(0, 100000);
        idle(20);
        pull(refreshLayout, -800);
    }

    /** The row of a list that shows this adapter position, once the list shows it. */
    public static View row(RecyclerView list, int position) {
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAdapterPosition(list.getChildAt(i)) == position) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    // ---- signing in as the seeded user ----

    /** Opens the Me tab of the main screen. */
    public static MainActivity meTab(MainActivity main) {
        click(main, R.id.ll_home_tab_me);
        return main;
    }

    /** From the main screen: the Me tab, "log in with phone", the phone-login screen. */
    public static PhoneLoginActivity phoneLogin(MainActivity main) {
        click(meTab(main), R.id.login_phone);
        return awaitScreen(PhoneLoginActivity.class);
    }

    /** On the phone-login screen: the number, "send code", and the user agreement accepted. */
    public static void submitNumber(PhoneLoginActivity login, String number) {
        type(login, R.id.et_phone_number, number);
        click(login, R.id.bt_login_send_code);
        clickDialog(R.id.agreement_agree_button);
    }

    /** On the phone-login screen: the seeded user's number, then the password screen's password and "log in". */
    public static void submitLogin(PhoneLoginActivity login) {
        submitNumber(login, PHONE);
        LoginInputPwdActivity password = awaitScreen(LoginInputPwdActivity.class);
        type(password, R.id.et_login_pwd, PASSWORD);
        click(password, R.id.btn_login);
    }

    /** Signs in as the seeded user from the main screen's Me tab; returns the main screen the app opens then. */
    public static MainActivity signIn(MainActivity main) {
        submitLogin(phoneLogin(main));
        return awaitScreen(MainActivity.class);
    }

    /** From the app's start, signs in as the seeded user; returns the main screen the app opens then. */
    public static MainActivity signIn() {
        return signIn(launch());
    }

    // ---- what the app shows ----

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text (for most replies, the server's msg); a later wait needs a new one. */
    public static void awaitToast(String text) {
        waitFor(() -> text.equals(toast()));
        ShadowToast.reset();
    }

    /** The showing dialog that holds the view (the one shown last, if several do), or null. */
    public static Dialog showing(int id) {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                found = dialog;
            }
        }
        return found;
    }

    /** Waits for a shown dialog that holds the view (the one shown last, if several do). */
    public static Dialog dialogWith(int id) {
        waitFor(() -> showing(id) != null);
        return showing(id);
    }

    /** The text of a view of the showing dialog that holds it (waits for the dialog). */
    public static String dialogText(int id) {
        return ((TextView) dialogWith(id).findViewById(id)).getText().toString();
    }

    /** The texts the dialog shown last shows, none if no dialog was shown. */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? new ArrayList<>() : texts(dialog);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The texts of the visible text views of a screen, in layout order. */
    public static List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    public static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** The texts of the visible text views under a view (a list row, a list), in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    // ---- time ----

    /** Runs the main looper, and the app's clock with it, for the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper, and the app's clock with it, until the condition holds (network
     * replies arrive on other threads).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle(50);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Waits until the app has taken the replies to all the requests it sent: none is under way
     * (twice in a row, a request just handed on is not missed) and the main looper has nothing due.
     * For what a reply must not do.
     */
    public static void settle() {
        ThreadPoolExecutor requests = ReflectionHelpers.getStaticField(BaseRequest.class, "EXECUTOR");
        BooleanSupplier quiet = () -> requests.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        boolean[] before = {false};
        waitFor(() -> {
            boolean now = quiet.getAsBoolean();
            boolean settled = before[0] && now;
            before[0] = now;
            return settled;
        });
    }

    /** Waits until the server has had this many calls to the path, and the app has taken the replies. */
    public static void answered(String path, int calls) {
        waitFor(() -> running.state().count("call " + path) >= calls);
        settle();
    }
}
