/*
 * Sends two kinds of POST reports through the hjq http request builder, each carrying the device's
 * unique token. reportStart sends one app-start report after the given delay. reportUseTime sends
 * a use-time report and, after each success while useTimeReportEnabled is true, calls itself again
 * with a five-minute delay, forming a repeating loop. Both ignore response contents and failures,
 * and print any exception thrown while building the request.
 */
package app.report;

import android.content.Context;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;

import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.AppStartReportApi;
import com.lorvonia.asiamusic.http.request.AppUseTimeApi;

import okhttp3.Call;

public class AppReporter {

    public static boolean startReportEnabled = true;
    /**
     * Clearing this stops the use-time loop after the next successful report. A failed report
     * already ends the loop, because onFail does not reschedule.
     */
    public static boolean useTimeReportEnabled = true;

    public static void reportStart(long delayMillis, Context context) {
        try {
            // Each call builds a new ApplicationLifecycle, so the request is not bound to any
            // screen's lifecycle.
            ApplicationLifecycle lifecycle = new ApplicationLifecycle();
            PostRequest req = new PostRequest(lifecycle);
            req.delayMillis = delayMillis;
            req.tag = "StartReport";
            req.api(new AppStartReportApi().setUnique_token(AppUtils.getUniqueToken(context)));
            req.request(new OnHttpListener() {

                @Override
                public void onStart(Call call) {
                }

                @Override
                public void onSucceed(Object result) {
                    HttpData<?> response = (HttpData<?>) result;
                }

                @Override
                public void onEnd(Call call) {

                }

                @Override
                public void onFail(Exception e) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportUseTime(String tag, long delayMillis, Context context) {
        try {

            ApplicationLifecycle lifecycle = new ApplicationLifecycle();
            PostRequest req = new PostRequest(lifecycle);
            req.tag = "Use Time Report";
            req.delayMillis = delayMillis;
            req.api(new AppUseTimeApi()
                    .setUnique_token(AppUtils.getUniqueToken(context))
            .setTime(null));
            req.request(new OnHttpListener() {

                @Override
                public void onStart(Call call) {
                }

                @Override
                public void onSucceed(Object result) {
                    HttpData<?> response = (HttpData<?>) result;
                    if (useTimeReportEnabled) {
                        // 1000L * 60 * 5 = 300000 ms, or five minutes; the long literal keeps the
                        // product in long arithmetic.
                        reportUseTime(null, 1000L * 60 * 5, context);
                    }
                }

                @Override
                public void onEnd(Call call) {

                }

                @Override
                public void onFail(Exception e) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
