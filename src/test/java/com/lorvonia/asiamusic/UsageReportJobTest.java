package com.lorvonia.asiamusic;

import static org.junit.Assert.assertEquals;

import com.lorvonia.asiamusic.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;

import app.util2.AppUtils;

/** Job 44: the start and use-time reports the app sends while it is in the foreground. */
public class UsageReportJobTest extends AppRunner {

    private static final long FIVE_MINUTES = 5 * 60 * 1000;

    private String device;

    @Before
    public void setUp() {
        device = AppUtils.getUniqueToken(app());
    }

    @Test
    public void job44_reportsWhileInForeground() {
        launch();
        reports(1, 1);
        idle(FIVE_MINUTES);
        reports(1, 2);
    }

    @Test
    public void backgroundStopsUseTimeAndExitReportsOnce() {
        MainActivity main = launch();
        reports(1, 1);
        leaveTheApp(main);
        idle(FIVE_MINUTES);
        reports(1, 2);
        idle(3 * FIVE_MINUTES);
        settle();
        reports(1, 2);

        backTo(main);
        reports(2, 3);
        main.onBackPressed();
        main.onBackPressed();
        reports(3, 3);
        leaveTheApp(main);
        launch();
        reports(3, 4);
    }

    /** The user leaves the app (home button) from this screen, and the app's background check (600 ms on) runs. */
    private static void leaveTheApp(MainActivity screen) {
        leave(screen);
        idle(600);
    }

    /** Waits until the server has had this many start reports and use-time reports from this device. */
    private void reports(int starts, int uses) {
        answered("/point/addUseTime", uses);
        assertEquals(starts, server.state().count("operation " + device));
        assertEquals(uses, server.state().count("use " + device));
    }
}
