/*
 * Tests the settings, language and about screens against a local server whose config each test may
 * edit before launching. The update_info object decides whether the new-version hint shows and
 * where the version row leads. Stored or server-fetched init info supplies the legal page links
 * and the hotline. Screens are reached through helpers such as signIn, meTab and
 * MeScreens.settings, and the intents they fire are read back with started() or next(). A language
 * change is checked four ways: the saved language, the HTTP client's "lang" parameter, the
 * restarted screen's locale and a translated tab label.
 */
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

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.config.AppConfig;
import app.util2.AppUtils;

/** Jobs 10 (language) and 27 (settings, update row, about pages, contact dialogs). */
public class SettingsJobsTest extends AppRunner {

    @Test
    public void job27_settingsShowVersionAndLeadOn() {
        MainActivity main = meTab(signIn());
        SettingActivity settings = MeScreens.settings(main);
        // With the seeded config, the shown version is V3.0, the new-version hint is hidden and
        // the version row is disabled.
        assertTrue(texts(settings).contains("V3.0"));
        assertEquals(View.GONE, settings.findViewById(R.id.tv_new_version_tips).getVisibility());
        assertFalse(settings.findViewById(R.id.ll_version).isEnabled());

        click(settings, R.id.ll_account_security);
        assertEquals(AccountSecurityActivity.class.getName(), started().getComponent().getClassName());
        click(settings, R.id.ll_language);
        assertEquals(LanguageActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void settingsLoggedOutHideTheAccountRows() {
        SettingActivity settings = MeScreens.settings(meTab(launch()));
        assertEquals(View.GONE, settings.findViewById(R.id.ll_account_security).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.tv_logout).getVisibility());
    }

    @Test
    public void updateRowOpensTheDownloadPageWhenANewerVersionIsOut() {
        // The server's config is edited in place before launch, so reporting 3.1, newer than the
        // shown 3.0, makes the hint visible and the row clickable.
        update().addProperty("new_version", "3.1");
        SettingActivity settings = MeScreens.settings(meTab(launch()));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_new_version_tips).getVisibility());
        click(settings, R.id.ll_version);
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The row opens the served download URL, a page under the local server's base URL, with
        // ACTION_VIEW.
        assertEquals(server.baseUrl() + "/page/about", view.getDataString());
    }

    @Test
    public void updateWithoutDownloadUrlOpensTheStore() {
        update().addProperty("new_version", "3.1");
        // An empty download_url makes the row fall back to a view intent aimed at the store
        // package instead.
        update().addProperty("download_url", "");
        SettingActivity settings = MeScreens.settings(meTab(launch()));
        click(settings, R.id.ll_version);
        Intent view = started();
        assertEquals("com.android.vending", view.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=com.lorvonia.asiamusic", view.getDataString());
    }

    @Test
    public void job10_changeLanguage() {
        MainActivity main = meTab(launch());
        click(MeScreens.settings(main), R.id.ll_language);
        LanguageActivity language = next();
        assertTrue(selected(language, R.id.iv_english));

        click(language, R.id.ll_khmer);
        MainActivity restarted = next();
        // Picking Khmer finishes the old main screen and starts a new one; the saved code is "kh"
        // while the resulting locale language is "km", so both are asserted.
        assertTrue(main.isFinishing());
        assertEquals("kh", AppConfig.getLanguage());
        assertEquals("kh", EasyConfig.getInstance().getParams().get("lang"));
        assertEquals("km", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("ខ្ញុំ", text(meTab(restarted), R.id.tv_home_tab_me));

        click(MeScreens.settings(restarted), R.id.ll_language);
        language = next();
        assertTrue(selected(language, R.id.iv_khmer));
        click(language, R.id.ll_khmer);
        // Picking the language already in use must start no screen, so startedSoFar() stays null.
        assertNull("the language in use restarts nothing", startedSoFar());
        click(language, R.id.ll_english);
        assertEquals("Me", text(meTab(next()), R.id.tv_home_tab_me));
        assertEquals("en", AppConfig.getLanguage());
        assertEquals("en", EasyConfig.getInstance().getParams().get("lang"));
    }

    @Test
    public void job27_aboutPagesAndHotline() {
        MainActivity main = meTab(launch());
        click(main, R.id.ll_about);
        AboutAsiaMusicActivity about = next();
        assertEquals(server.baseUrl() + "/page/terms", page(about, R.id.ll_terms));
        assertEquals(server.baseUrl() + "/page/privacy", page(about, R.id.ll_privacy_policy));
        assertEquals(server.baseUrl() + "/page/about", page(about, R.id.ll_about_us));

        click(about, R.id.ll_contact);
        assertEquals("023 900 100", dialogText(R.id.secondText));
        clickDialog(R.id.cancel_text);
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:023 900 100", dial.getDataString());
    }

    @Test
    public void aboutAsksTheServerWhenNothingIsStored() {
        // A maintenance message makes the splash flow show a dialog; the test waits for it and the
        // main screen, then clears the message so later requests are answered normally.
        server.state().config.addProperty("maintenance", "Back soon");
        splash();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        MainActivity main = awaitScreen(MainActivity.class);
        server.state().config.addProperty("maintenance", "");
        // No terms link is stored at this point, so the links checked next must come from the
        // server.
        assertNull(AppUtils.getInitInfo(main, "Terms of Service"));

        click(meTab(main), R.id.ll_about);
        AboutAsiaMusicActivity about = next();
        assertEquals(server.baseUrl() + "/page/terms", page(about, R.id.ll_terms));
        // After the terms row is tapped, the privacy link is found stored under the
        // "private_police" key.
        assertEquals(server.baseUrl() + "/page/privacy", AppUtils.getInitInfo(about, "private_police"));
        click(about, R.id.ll_contact);
        assertEquals("023 900 100", dialogText(R.id.secondText));
        clickDialog(R.id.cancel_text);
        assertEquals("tel:023 900 100", started().getDataString());
    }

    @Test
    public void contactListDialsTheStoredNumber() {
        PhoneLoginActivity login = phoneLogin(launch());
        // A blocked number brings up the confirm dialog, and "yes" opens a list of contact numbers
        // that fills in asynchronously, hence the wait for its one row.
        submitNumber(login, AccountSteps.BLOCKED);
        clickDialog(R.id.button_confirm_yes);
        RecyclerView list = dialogWith(R.id.phone_list).findViewById(R.id.phone_list);
        waitFor(() -> list.getChildCount() == 1);
        click(list.getChildAt(0));
        // The call intent is checked only after the permissions are granted through
        // MeScreens.grantPermissions.
        MeScreens.grantPermissions(login);
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:023 900 100", call.getDataString());
    }

    /**
     * Returns the server's live config object, so properties added to it change what the server
     * sends from then on.
     */
    private JsonObject update() {
        return server.state().config.getAsJsonObject("update_info");
    }

    /** Taps a row of the about screen; returns the page the web screen it opens is given. */
    private static String page(AboutAsiaMusicActivity about, int row) {
        // Asserts that the row opens the web screen and returns its "url" extra.
        click(about, row);
        Intent intent = started();
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    private static boolean selected(Activity screen, int flag) {
        // Robolectric's shadow reports which drawable resource the flag image was created from;
        // the selected language's flag uses ic_language_select.
        return shadowOf(((ImageView) screen.findViewById(flag)).getDrawable()).getCreatedFromResId() == R.drawable.ic_language_select;
    }
}
