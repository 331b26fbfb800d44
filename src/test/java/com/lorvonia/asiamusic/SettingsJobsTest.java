package com.lorvonia.asiamusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.http.EasyConfig;
import com.lorvonia.asiamusic.ui.activity.AboutAsiaMusicActivity;
import com.lorvonia.asiamusic.ui.activity.AccountSecurityActivity;
import com.lorvonia.asiamusic.ui.activity.LanguageActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.lorvonia.asiamusic.ui.activity.SettingActivity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import app.config.AppConfig;
import app.util2.AppUtils;
import app.util2.LanguageConfig;
import localserver.LocalServer;

/** Jobs 10 (language) and 27 (settings, update row, about pages, contact dialogs). */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = MeScreens.freshStart();
    }

    /** The chosen locale is held in a static; the next test's app starts without a choice. */
    @After
    public void tearDown() {
        MeScreens.closeScreens();
        LanguageConfig.appLocale = null;
        Locale.setDefault(Locale.US);
    }

    @AfterClass
    public static void stop() {
        AppRunner.stopServer();
    }

    @Test
    public void job27_settingsShowVersionAndLeadOn() {
        MainActivity main = MeScreens.meTab(true);
        SettingActivity settings = openSettings(main);
        assertTrue(AppRunner.texts(settings).contains("V3.0"));
        assertEquals(View.GONE, settings.findViewById(R.id.tv_new_version_tips).getVisibility());
        assertFalse(settings.findViewById(R.id.ll_version).isEnabled());

        MeScreens.click(settings, R.id.ll_account_security);
        assertEquals(AccountSecurityActivity.class.getName(), MeScreens.started().getComponent().getClassName());
        MeScreens.click(settings, R.id.ll_language);
        assertEquals(LanguageActivity.class.getName(), MeScreens.started().getComponent().getClassName());
    }

    @Test
    public void settingsLoggedOutHideTheAccountRows() {
        SettingActivity settings = openSettings(MeScreens.meTab(false));
        assertEquals(View.GONE, settings.findViewById(R.id.ll_account_security).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.tv_logout).getVisibility());
    }

    @Test
    public void updateRowOpensTheDownloadPageWhenANewerVersionIsOut() {
        update().addProperty("new_version", "3.1");
        SettingActivity settings = openSettings(MeScreens.meTab(false));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_new_version_tips).getVisibility());
        MeScreens.click(settings, R.id.ll_version);
        Intent view = MeScreens.started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.baseUrl() + "/page/about", view.getDataString());
    }

    @Test
    public void updateWithoutDownloadUrlOpensTheStore() {
        update().addProperty("new_version", "3.1");
        update().addProperty("download_url", "");
        SettingActivity settings = openSettings(MeScreens.meTab(false));
        MeScreens.click(settings, R.id.ll_version);
        Intent view = MeScreens.started();
        assertEquals("com.android.vending", view.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=com.lorvonia.asiamusic", view.getDataString());
    }

    @Test
    public void job10_changeLanguage() {
        MainActivity main = MeScreens.meTab(false);
        MeScreens.click(openSettings(main), R.id.ll_language);
        LanguageActivity language = MeScreens.next();
        assertTrue(selected(language, R.id.iv_english));

        MeScreens.click(language, R.id.ll_khmer);
        MainActivity restarted = MeScreens.next();
        assertTrue(main.isFinishing());
        assertEquals("kh", AppConfig.getLanguage());
        assertEquals("kh", EasyConfig.getInstance().getParams().get("lang"));
        assertEquals("km", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());

        MeScreens.click(restarted, R.id.ll_home_tab_me);
        MeScreens.click(openSettings(restarted), R.id.ll_language);
        language = MeScreens.next();
        assertTrue(selected(language, R.id.iv_khmer));
        MeScreens.click(language, R.id.ll_khmer);
        assertNull("the language in use restarts nothing", MeScreens.nextScreen());
        MeScreens.click(language, R.id.ll_english);
        MeScreens.next();
        assertEquals("en", AppConfig.getLanguage());
        assertEquals("en", EasyConfig.getInstance().getParams().get("lang"));
    }

    @Test
    public void job27_aboutPagesAndHotline() {
        MainActivity main = MeScreens.meTab(false);
        MeScreens.click(main, R.id.ll_about);
        AboutAsiaMusicActivity about = MeScreens.next();
        assertEquals(server.baseUrl() + "/page/terms", page(about, R.id.ll_terms));
        assertEquals(server.baseUrl() + "/page/privacy", page(about, R.id.ll_privacy_policy));
        assertEquals(server.baseUrl() + "/page/about", page(about, R.id.ll_about_us));

        MeScreens.click(about, R.id.ll_contact);
        assertEquals("023 900 100", MeScreens.dialogText(R.id.secondText));
        MeScreens.clickDialog(R.id.cancel_text);
        Intent dial = MeScreens.started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:023 900 100", dial.getDataString());
    }

    @Test
    public void aboutAsksTheServerWhenNothingIsStored() {
        server.state().config.addProperty("maintenance", "Back soon");
        Activity splash = AppRunner.splash();
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        MainActivity main = (MainActivity) AppRunner.follow(splash);
        server.state().config.addProperty("maintenance", "");
        assertNull(AppUtils.getInitInfo(main, "Terms of Service"));

        MeScreens.click(main, R.id.ll_home_tab_me);
        MeScreens.click(main, R.id.ll_about);
        AboutAsiaMusicActivity about = MeScreens.next();
        assertEquals(server.baseUrl() + "/page/terms", page(about, R.id.ll_terms));
        assertEquals(server.baseUrl() + "/page/privacy", AppUtils.getInitInfo(about, "private_police"));
        MeScreens.click(about, R.id.ll_contact);
        assertEquals("023 900 100", MeScreens.dialogText(R.id.secondText));
        MeScreens.clickDialog(R.id.cancel_text);
        assertEquals("tel:023 900 100", MeScreens.started().getDataString());
    }

    @Test
    public void contactListDialsTheStoredNumber() {
        MainActivity main = MeScreens.meTab(false);
        MeScreens.click(main, R.id.login_phone);
        PhoneLoginActivity login = MeScreens.next();
        MeScreens.type(login, R.id.et_phone_number, "098765432");
        MeScreens.click(login, R.id.bt_login_send_code);
        MeScreens.clickDialog(R.id.agreement_agree_button);
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm_yes) != null);
        MeScreens.clickDialog(R.id.button_confirm_yes);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.phone_list);
        AppRunner.waitFor(() -> list.getChildCount() == 1);
        assertTrue(list.getChildAt(0).performClick());
        MeScreens.grantPermissions(login);
        Intent call = MeScreens.started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:023 900 100", call.getDataString());
    }

    private JsonObject update() {
        return server.state().config.getAsJsonObject("update_info");
    }

    private static SettingActivity openSettings(MainActivity main) {
        MeScreens.click(main, R.id.ll_settings);
        return MeScreens.next();
    }

    /** Taps a row of the about screen; returns the page the web screen it opens is given. */
    private static String page(AboutAsiaMusicActivity about, int row) {
        MeScreens.click(about, row);
        Intent intent = MeScreens.started();
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    private static boolean selected(Activity screen, int flag) {
        return shadowOf(((ImageView) screen.findViewById(flag)).getDrawable()).getCreatedFromResId() == R.drawable.ic_language_select;
    }
}
