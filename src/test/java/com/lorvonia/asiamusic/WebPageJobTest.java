/*
 * Opens the about-us web screen from the Me tab and checks it through Robolectric's WebView
 * shadow. It checks the loaded address and JavaScript setting, and how the WebViewClient handles
 * same-server links, tel: links and load errors. It also checks what the methods of the object
 * registered as JSInterface answer and do. aboutPage gives the screen's intent, and call invokes a
 * bridge method by reflection. request and error build the fake failure handed to onReceivedError.
 */
package com.lorvonia.asiamusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvonia.asiamusic.ui.activity.AboutAsiaMusicActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import app.util2.AppUtils;

/** Job 43: the in-app web page screen, its links, its error page and its JavaScript bridge. */
public class WebPageJobTest extends AppRunner {

    @Test
    public void job43_pageLoadsDialsAndShowsItsErrorPage() {
        WebviewActivity web = start(aboutPage(meTab(launch())));
        WebView view = web.findViewById(R.id.browser_view);
        assertEquals(server.baseUrl() + "/page/about", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        WebViewClient client = shadowOf(view).getWebViewClient();

        // A link on the same server stays in the web view (false), while a tel: link is handed off
        // as an ACTION_VIEW intent (true).
        assertFalse(client.shouldOverrideUrlLoading(view, server.baseUrl() + "/page/terms"));
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:023900100"));
        Intent dial = started();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:023900100", dial.getDataString());

        // A failure of a part of the page (not the main frame) leaves the page shown; only a
        // main-frame failure hides the view and shows the network error text.
        client.onReceivedError(view, request(false), error());
        assertEquals("a failed picture keeps the page", View.VISIBLE, view.getVisibility());
        client.onReceivedError(view, request(true), error());
        assertEquals(View.GONE, view.getVisibility());
        assertTrue(texts(web).contains(web.getString(R.string.network_error)));
    }

    @Test
    public void bridgeAnswersThePage() {
        Intent page = aboutPage(meTab(signIn()));
        WebviewActivity web = start(page);
        WebView view = web.findViewById(R.id.browser_view);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // IsOrigin's answer depends on the host of the last started page: the app's server gets
        // the non-empty token, another host gets an empty string.
        client.onPageStarted(view, shadowOf(view).getLastLoadedUrl(), null);
        assertEquals(AppUtils.getToken(web), call(web, "IsOrigin"));
        assertTrue(AppUtils.getToken(web).length() > 0);
        client.onPageStarted(view, "https://elsewhere.invalid/page", null);
        assertEquals("a page on another host gets no token", "", call(web, "IsOrigin"));

        bridge(web, "ActivityScratchData", "{\"serial_number\":\"SN-7\",\"pay_out_money\":\"5.00\"}");
        assertEquals("SN-7", AppUtils.getLocalString(web, "register_free_ticket_number", null));
        assertEquals("5.00", AppUtils.getLocalString(web, "free_ticket_payout_money", null));
        // Text that is not JSON changes nothing: the stored values remain and the screen stays
        // open.
        bridge(web, "ActivityScratchData", "not json");
        assertEquals("SN-7", AppUtils.getLocalString(web, "register_free_ticket_number", null));
        assertFalse(web.isFinishing());

        // ActivityScratchRegister opens phone login, marked with isFormWebView, and closes this
        // screen.
        bridge(web, "ActivityScratchRegister");
        Intent login = started();
        assertEquals(PhoneLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isFormWebView", false));
        assertTrue(web.isFinishing());

        // Each of these three bridge methods closes a fresh screen of its own.
        for (String closer : new String[]{"GoBack", "TopupSuccess", "Logout"}) {
            WebviewActivity another = start(page);
            bridge(another, closer);
            assertTrue(closer, another.isFinishing());
        }
        // After the login intent was taken, none of the closers started another screen.
        assertNull(startedSoFar());
    }

    /** From the Me tab, about, about us: the web screen's intent. */
    private static Intent aboutPage(MainActivity main) {
        click(main, R.id.ll_about);
        AboutAsiaMusicActivity about = next();
        click(about, R.id.ll_about_us);
        return started();
    }

    /** The page calls a method of the object the screen registered as "JSInterface". */
    private static Object call(WebviewActivity web, String method, ReflectionHelpers.ClassParameter<?>... args) {
        WebView view = web.findViewById(R.id.browser_view);
        Object bridge = shadowOf(view).getJavascriptInterface("JSInterface");
        // The method is called by reflection with the given typed arguments, and idle(0) runs
        // before the answer is returned, so the caller checks what the call left behind.
        Object answer = ReflectionHelpers.callInstanceMethod(bridge, method, args);
        idle(0);
        return answer;
    }

    private static void bridge(WebviewActivity web, String method) {
        call(web, method);
    }

    private static void bridge(WebviewActivity web, String method, String json) {
        call(web, method, ReflectionHelpers.ClassParameter.from(String.class, json));
    }

    /**
     * The request points at an unreachable host; mainFrame decides whether the failure is the
     * page's own or one of its parts.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://unreachable.invalid/"); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    private static WebResourceError error() {
        return new WebResourceError() {
            // A host-lookup failure, the kind a name that cannot be resolved gives.
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
    }
}
