/*
 * Checks deep links and push messages against the running app. Links are LINK plus a query and
 * reach the app in one of three ways: handed to the running main screen through onNewIntent, sent
 * as a cold-start intent, or set as an install link through a system property. Tests then check
 * the pager page, the skip id kept in local storage and how many "skip" requests the server
 * counted. Push messages are broadcast as the push service's MESSAGE action; tests read the tray,
 * fire a notification's content or delete intent and match log lines under tag "a" to tell which
 * handler ran.
 */
package com.lorvonia.asiamusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.lorvonia.asiamusic.ui.activity.RegisterSuccessActivity;
import com.lorvonia.asiamusic.ui.activity.SettingActivity;
import com.lorvonia.asiamusic.ui.activity.SplashActivity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import app.util2.AppUtils;

/** Jobs 41 (deep links and install parameters) and 42 (push). */
public class DeepLinkPushJobsTest extends AppRunner {

    private static final String LINK = "https://asiamusic.example/moha/asiamusic?";

    @Test
    public void job41_deepLinkOpensGameAndSendsSkipIdOnce() {
        MainActivity main = launch();
        link(main, "type=5&game_id=2&produce_id=4&skip_id=S1");
        WebviewActivity game = awaitScreen(WebviewActivity.class);
        // The link's game_id and produce_id turn into the id and product_id parameters of the game
        // page URL.
        assertTrue(shadowOf(game.webView).getLastLoadedUrl().endsWith("/page/game?id=2&product_id=4"));
        waitFor(() -> server.state().count("skip S1") == 1);

        // A later link of type 3 moves the pager to page 3 and stores S2, but settle confirms that
        // the server counted no skip request for it.
        link(main, "type=3&skip_id=S2");
        assertEquals(3, main.pager.getCurrentItem());
        assertEquals("S2", AppUtils.getLocalString(main, "deep_link_skip_id", ""));
        settle();
        assertEquals(0, server.state().count("skip S2"));
    }

    @Test
    public void linkTypesAndForeignLinks() {
        // On a cold start the link comes in as the launch intent, selects page 3 and sends its
        // skip id C1 once.
        MainActivity cold = start(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK + "type=3&skip_id=C1"))
                .setClassName(app(), MainActivity.class.getName()));
        assertEquals(3, cold.pager.getCurrentItem());
        waitFor(() -> server.state().count("skip C1") == 1);

        MainActivity main = launch();
        link(main, "type=2");
        assertEquals(2, main.pager.getCurrentItem());
        // Type 7 falls back to page 0 but still stores its skip id, which the foreign link below
        // leaves as S7.
        link(main, "type=7&skip_id=S7");
        assertEquals(0, main.pager.getCurrentItem());
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://asiamusic.example/other?type=3&skip_id=X")));
        idle(100);
        assertEquals(0, main.pager.getCurrentItem());
        assertEquals("S7", AppUtils.getLocalString(main, "deep_link_skip_id", ""));
        // Type 4 opens the web screen with the isTopup extra set to true, and neither S7 nor X is
        // ever sent.
        link(main, "type=4");
        assertTrue(awaitIntent(WebviewActivity.class).getBooleanExtra("isTopup", false));
        settle();
        assertEquals(0, server.state().count("skip S7") + server.state().count("skip X"));
    }

    @Test
    public void installLinkAppliesOnFirstStart() {
        // The install link, given as a system property, acts on the first launch: it sends its
        // skip once, selects page 3, stores the id and sets a preference flag recording that
        // install params were fetched.
        System.setProperty("asiamusic.umlink.install", LINK + "type=3&skip_id=INSTALL7");
        MainActivity main = launch();
        waitFor(() -> server.state().count("skip INSTALL7") == 1);
        assertEquals(3, main.pager.getCurrentItem());
        assertEquals("INSTALL7", AppUtils.getLocalString(main, "deep_link_skip_id", ""));
        assertTrue(main.getSharedPreferences("MY_PREFERENCE", Context.MODE_PRIVATE).getBoolean("key_Has_Get_InstallParams", false));
    }

    @Test
    public void job42_registrationSendsStoredPushToken() {
        PhoneLoginActivity login = phoneLogin(launch());
        String token = AppUtils.getLocalString(login, "umeng_push_device_token", "");
        // The push token is already stored locally before sign-up, 44 characters long, and
        // registering copies it to the new user's device_token.
        assertEquals(44, token.length());
        submitNumber(login, "987000333");
        AccountSteps.registerWithCode(server, "0987000333", "Kanha", "abc123");
        awaitScreen(RegisterSuccessActivity.class);
        assertEquals(token, server.state().userByPhone("0987000333").get("device_token").getAsString());
    }

    @Test
    public void pushMessagesAndTaps() throws Exception {
        launch();
        NotificationManager tray = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        push("{\"msg_id\":\"m1\",\"display_type\":\"custom\",\"body\":{\"custom\":\"refresh\"}}");
        // A custom message only reaches the custom receiver's log; nothing appears in the tray.
        assertEquals(0, shadowOf(tray).size());
        assertTrue(logged("custom receiver:{\"msg_id\":\"m1\""));

        push("{\"msg_id\":\"m2\",\"display_type\":\"notification\",\"body\":{\"title\":\"New songs\",\"text\":\"Listen now\",\"after_open\":\"go_app\"}}");
        assertTrue(logged("notification receiver:{\"msg_id\":\"m2\""));
        // Tapping a go_app notification runs its content intent, which starts the splash screen
        // and logs launchApp.
        shown(tray, "New songs").contentIntent.send();
        idle(0);
        awaitIntent(SplashActivity.class);
        assertTrue(logged("click launchApp: {\"msg_id\":\"m2\""));

        push("{\"msg_id\":\"m3\",\"display_type\":\"notification\",\"body\":{\"title\":\"Old news\",\"after_open\":\"go_app\"}}");
        shown(tray, "Old news").deleteIntent.send();
        idle(0);
        assertTrue(logged("click dismissNotification: {\"msg_id\":\"m3\""));

        // A go_activity message names the activity class to open; tapping it opens that screen and
        // logs openActivity, not launchApp.
        push("{\"msg_id\":\"m4\",\"display_type\":\"notification\",\"body\":{\"title\":\"Settings\",\"after_open\":\"go_activity\","
                + "\"activity\":\"" + SettingActivity.class.getName() + "\"}}");
        shown(tray, "Settings").contentIntent.send();
        idle(0);
        awaitIntent(SettingActivity.class);
        assertTrue(logged("click openActivity: {\"msg_id\":\"m4\""));
        assertFalse(logged("click launchApp: {\"msg_id\":\"m4\""));
    }

    /** A link the user opens while the app runs: Android hands it to the running main screen. */
    private static void link(MainActivity main, String query) {
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK + query)));
        // The 100 ms idle lets the work posted by the new intent run before the test reads the
        // pager.
        idle(100);
    }

    /** A message as the push service delivers it to the app. */
    private static void push(String json) {
        // setPackage keeps the broadcast inside the app, so only the app's own receiver gets the
        // message body.
        app().sendBroadcast(new Intent("com.umeng.message.MESSAGE")
                .setPackage(app().getPackageName()).putExtra("body", json));
        idle(0);
    }

    /** The notification in the tray with this title. */
    private static Notification shown(NotificationManager tray, String title) {
        // No notification with this title throws NoSuchElementException; String.valueOf turns a
        // missing title into "null" rather than failing.
        return shadowOf(tray).getAllNotifications().stream()
                .filter(n -> title.equals(String.valueOf(shadowOf(n).getContentTitle()))).findFirst().orElseThrow();
    }

    private static boolean logged(String start) {
        // A prefix match suffices because each log line begins with the handler name and the start
        // of the message JSON.
        return ShadowLog.getLogsForTag("a").stream().anyMatch(l -> l.msg.startsWith(start));
    }
}
