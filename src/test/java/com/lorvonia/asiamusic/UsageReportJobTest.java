package com.lorvonia.asiamusic;

import static com.lorvonia.asiamusic.LoginSteps.freshApp;
import static org.junit.Assert.assertEquals;

import com.lorvonia.asiamusic.ui.activity.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lifecycle.ForegroundTracker;
import app.report.AppReporter;
import app.util2.AppUtils;
import localserver.LocalServer;

/** Job 44: the start and use-time reports the app sends while it is in the foreground. */
@RunWith(RobolectricTestRunner.class)
public class UsageReportJobTest {

    private static final long FIVE_MINUTES = 5 * 60 * 1000;

    private LocalServer server;
    private String device;

    /**
     * Each test's application is a new process's: Robolectric makes a new Application for each
     * test but keeps the process-wide statics of the last one (the foreground tracker, report flags).
     */
    @BeforeClass
    public static void newProcess() {
        ForegroundTracker.instance = null;
        AppReporter.startReportEnabled = true;
        AppReporter.useTimeReportEnabled = true;
    }

    @After
    public void endProcess() {
        newProcess();
    }

    @Before
    public void setUp() throws Exception {
        server = freshApp();
        device = AppUtils.getUniqueToken(AppRunner.app());
    }

    @AfterClass
    public static void stop() {
        AppRunner.stopServer();
    }

    @Test
    public void job44_reportsWhileInForeground() {
        EntrySteps.launch();
        reports(1, 1);
        AppRunner.idle(FIVE_MINUTES);
        reports(1, 2);
    }

    @Test
    public void backgroundStopsUseTimeAndExitReportsOnce() {
        MainActivity main = EntrySteps.launch();
        reports(1, 1);
        EntrySteps.leave(main);
        AppRunner.idle(FIVE_MINUTES);
        reports(1, 2);
        AppRunner.idle(3 * FIVE_MINUTES);
        EntrySteps.settle();
        reports(1, 2);

        EntrySteps.comeBack(main);
        reports(2, 3);
        main.onBackPressed();
        main.onBackPressed();
        reports(3, 3);
        EntrySteps.leave(main);
        EntrySteps.launch();
        reports(3, 4);
    }

    /** Waits until the server has had this many start reports and use-time reports from this device. */
    private void reports(int starts, int uses) {
        EntrySteps.answered(server, "/point/addUseTime", uses);
        assertEquals(starts, server.state().count("operation " + device));
        assertEquals(uses, server.state().count("use " + device));
    }
}
