/*
 * Shows the settings screen. Account security and logout appear only when a token is stored, a
 * badge and a tappable version row appear only when stored init info names a newer version, and
 * the language row shows an icon for the current language. initView sets loginSuccess from the
 * token and onClick branches on it. Taps open other screens, log out through LogoutApi with
 * SettingLogoutCallback, or open an update page in Google Play or at a stored download URL. Unlike
 * the password screens, clicks here have no single-click guard, so quick repeated taps each run;
 * lifecycle methods wrap their super calls with NBS monitoring.
 */
package com.lorvonia.asiamusic.ui.activity;

import com.lorvonia.asiamusic.R;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;

import com.facebook.login.LoginManager;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.LogoutApi;
import app.config.AppConfig;
import app.report.ReportFlags;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import app.callback.SettingLogoutCallback;

@NBSInstrumented
public class SettingActivity extends AppActivity {
    public TextView versionText;
    public ImageView backButton;
    public LinearLayout accountSecurityLayout;
    public LinearLayout languageLayout;
    public TextView accountSecurityText;
    public ImageView languageIcon;
    public TextView updateBadgeText;
    public LinearLayout updateLayout;
    /**
     * Set only in initView, from whether a token is stored; onClick uses it to pick where the
     * account-security row leads.
     */
    public boolean loginSuccess;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        setWindowEnable(false);
        this.accountSecurityLayout = this.findViewById(R.id.ll_account_security);
        this.languageLayout = this.findViewById(R.id.ll_language);
        this.updateLayout = this.findViewById(R.id.ll_version);
        this.versionText = this.findViewById(R.id.tv_version);
        this.accountSecurityText = this.findViewById(R.id.tv_logout);
        this.languageIcon = this.findViewById(R.id.iv_language);
        this.backButton = this.findViewById(R.id.iv_back);
        this.updateBadgeText = this.findViewById(R.id.tv_new_version_tips);

        // The logout text and the account security row are hidden together when no token is
        // stored, so neither can be tapped while logged out.
        if (AppUtils.isEmpty(AppUtils.getToken(this.getContext()))) {
            this.loginSuccess = false;
            this.accountSecurityText.setVisibility(View.GONE);
            this.accountSecurityLayout.setVisibility(View.GONE);
        } else {
            this.loginSuccess = true;
            this.accountSecurityText.setVisibility(View.VISIBLE);
            this.accountSecurityLayout.setVisibility(View.VISIBLE);
        }

        // Detect version updates
        String version = AppUtils.getInitInfo(this, "update_dialog_new_version");
        // The badge shows and the row is enabled only when the stored version is newer than "3.0";
        // nothing stored or an unreadable value hides it. A stored "3.1" shows it. Keep this literal in step
        // with the "V3.0" label set in initData.
        if (isNewerVersion(version, "3.0")) {
            this.updateBadgeText.setVisibility(View.VISIBLE);
            this.updateLayout.setEnabled(true);
        } else {
            this.updateBadgeText.setVisibility(View.GONE);
            this.updateLayout.setEnabled(false);
        }

        this.setOnClickListener(this.accountSecurityLayout, this.languageLayout, this.accountSecurityText, this.backButton, this.updateLayout);
    }

    /**
     * Compares dot-separated numeric versions segment by segment, treating missing segments as
     * zero. "3.0.1" against "3.0" reaches the third segment, finds 1 > 0 and returns true, while
     * "3" against "3.0" is equal and returns false. Any segment that does not parse as an int,
     * such as "3.x" or the empty middle of "3..1", returns false. split drops trailing empty
     * parts, so "3.0." counts as "3.0".
     */
    private static boolean isNewerVersion(String candidate, String current) {
        if (TextUtils.isEmpty(candidate)) {
            return false;
        }
        String[] a = candidate.trim().split("\\.");
        String[] b = current.split("\\.");
        try {
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
                int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
                if (x != y) {
                    return x > y;
                }
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return false;
    }

    @Override
    public void initData() {
        AppUtils.getUserString(this, "avator");
        this.versionText.setText("V3.0");
        String language = AppConfig.getLanguage();
        // Only the exact value "kh" selects the Khmer icon; any other language gets the English
        // icon.
        if (language.equals("kh")) {
            this.languageIcon.setBackgroundResource(R.drawable.ic_khmer);
        } else {
            this.languageIcon.setBackgroundResource(R.drawable.ic_english);
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.ll_account_security:
                // Logged-in users go to account security; everyone else goes to phone login.
                if (this.loginSuccess) {
                    this.startActivity(AccountSecurityActivity.class);
                } else {
                    this.startActivity(PhoneLoginActivity.class);
                }
                break;
            case R.id.ll_language:
                this.startActivity(LanguageActivity.class);
                break;
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_logout:
                // The stored tip flag and tip content are cleared before the logout request is
                // sent, so they are reset whatever the server answers.
                AppUtils.putLocalString(this, "need_show_tips", "0");
                AppUtils.putLocalString(this, "show_tips_content", "");
                // Also log out of Facebook when enabled
                if (ReportFlags.enabled) {
                    LoginManager.getInstance().logOut();
                }
                // The server logout runs whether or not the Facebook step ran, and
                // SettingLogoutCallback handles its reply.
                PostRequest request = new PostRequest(this);
                request.api(new LogoutApi());
                request.request(new SettingLogoutCallback(this, this));
                break;
            case R.id.ll_version:
                // Reached only when initView enabled the row, because a disabled view gets no
                // clicks. An empty stored download URL sends the user to this app's store page
                // instead.
                String downloadUrl = AppUtils.getInitInfo(this, "update_dialog_download_url");
                if (TextUtils.isEmpty(downloadUrl)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + "com.lorvonia.asiamusic");
                        intent.setData(uri);
                        // Restricting the intent to the Google Play app makes startActivity throw
                        // when that app is missing. The catch then opens the same page with an
                        // unrestricted view intent.
                        intent.setPackage("com.android.vending");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.lorvonia.asiamusic"));
                        startActivity(intent);
                    }
                } else {
                    // A non-empty stored URL is opened as given, without the store-page fallback.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the superclass's creation work is inside the
        // measured span.
        NBSTraceEngine.startTracing(SettingActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SettingActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end calls bracket super so the restart work is timed. onResume follows the
        // same pattern.
        NBSAppInstrumentation.activityRestartBeginIns(SettingActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SettingActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // onStart and onStop report the activity's class name to NBSApplicationStateMonitor before
        // their super calls.
        NBSApplicationStateMonitor.getInstance().activityStarted(SettingActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SettingActivity.class.getName());
        super.onStop();
    }
}
