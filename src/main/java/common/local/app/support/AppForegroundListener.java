package common.local.app.support;

import android.app.Application;

import app.lifecycle.ForegroundTracker;
import app.report.AppReporter;

/**
 * Reports app use to the server: a start report and the repeating use-time report while the app
 * is in the foreground; the use-time report stops once the app goes to the background.
 */
public class AppForegroundListener implements ForegroundTracker.ForegroundListener {

    public final Application application;

    public AppForegroundListener(Application application) {
        this.application = application;
    }

    @Override
    public void onForeground() {
        if (AppReporter.startReportEnabled) {
            AppReporter.reportStart(0L, application);
        }
        AppReporter.useTimeReportEnabled = true;
        AppReporter.reportUseTime(null, 0L, application);
    }

    @Override
    public void onBackground() {
        AppReporter.useTimeReportEnabled = false;
    }
}
