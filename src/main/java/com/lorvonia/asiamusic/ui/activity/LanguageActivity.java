/*
 * Lets the user switch the app between English and Khmer. initData marks the current language
 * taken from AppConfig.getLanguage(). Tapping the other row swaps the marks, applies the new
 * locale through AppUtils.setAppLanguage and sets the "lang" HTTP parameter. If the locale call
 * returned true, the screen clears the activity stack and opens MainActivity; tapping the language
 * already in use does nothing.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.manager.ActivityStack;
import app.config.AppConfig;
import com.hjq.http.EasyConfig;
import app.util2.AppUtils;
import app.util2.LanguageListener;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.Locale;

@NBSInstrumented
public class LanguageActivity extends AppActivity {

    public TextView titleView;
    public ImageView englishFlag;
    public ImageView khmerFlag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    public void initView() {
        setWindowEnable(false);

        englishFlag = findViewById(R.id.iv_english);
        khmerFlag = findViewById(R.id.iv_khmer);
        ImageView backButton = findViewById(R.id.iv_title_back);

        titleView = findViewById(R.id.tv_title_title);
        titleView.setText(R.string.language);

        // The click targets are the two language rows and the back arrow, registered by id.
        setOnClickListener(R.id.ll_english, R.id.ll_khmer, R.id.iv_title_back);
    }

    @Override
    public void initData() {

        // Any language other than "kh" marks English as selected.
        if (AppConfig.getLanguage().equals("kh")) {
            khmerFlag.setImageResource(R.drawable.ic_language_select);
            englishFlag.setImageResource(R.drawable.ic_language_unselect);
        } else {
            khmerFlag.setImageResource(R.drawable.ic_language_unselect);
            englishFlag.setImageResource(R.drawable.ic_language_select);
        }
        // Replaces any listener AppUtils held with an anonymous LanguageListener that adds no
        // overrides.
        AppUtils.languageListener = new LanguageListener() {};
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);

        if (view.getId() == R.id.ll_english) {
            if (!AppConfig.getLanguage().equals("en")) {
                khmerFlag.setImageResource(R.drawable.ic_language_unselect);
                englishFlag.setImageResource(R.drawable.ic_language_select);
                // If setAppLanguage returns false, the marks and the "lang" parameter still change
                // but the screen stays open.
                boolean result = AppUtils.setAppLanguage(this, Locale.ENGLISH);
                EasyConfig.getInstance().addParam("lang", "en");
                if (result) openMain();
            }
        }

        else if (view.getId() == R.id.ll_khmer) {
            if (!AppConfig.getLanguage().equals("kh")) {
                khmerFlag.setImageResource(R.drawable.ic_language_select);
                englishFlag.setImageResource(R.drawable.ic_language_unselect);
                // The locale is km_KH, while the HTTP parameter and the check above both use "kh".
                boolean result = AppUtils.setAppLanguage(this, new Locale("km", "KH"));
                EasyConfig.getInstance().addParam("lang", "kh");
                if (result) openMain();
            }
        }

        else if (view.getId() == R.id.iv_title_back) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public final void openMain() {

        // All activities are finished before MainActivity starts, so the new one is not among
        // those closed; this screen then sets the transition and finishes itself.
        ActivityStack.getInstance().finishAllActivities();
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.home_enter, R.anim.home_exit);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and the end marker comes after it.
        NBSTraceEngine.startTracing(LanguageActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, LanguageActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(LanguageActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(LanguageActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The start is reported before super.onStart, and the start-end marker follows.
        NBSApplicationStateMonitor.getInstance()
                .activityStarted(LanguageActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported before super.onStop, with no matching end marker.
        NBSApplicationStateMonitor.getInstance()
                .activityStopped(LanguageActivity.class.getName());
        super.onStop();
    }
}
