/*
 * Opens three screens, each straight from its own intent through the shared runner. For each one
 * it checks that the screen does not finish itself at once and that the app's name appears among
 * its texts.
 */
package com.lorvonia.asiamusic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorvonia.asiamusic.ui.activity.MessageActivity;
import com.lorvonia.asiamusic.ui.activity.MessageDetailActivity;
import com.lorvonia.asiamusic.ui.activity.ModifyNameActivity;

import org.junit.Test;

/** Orphan screens nothing in the app starts (jobs.md "Orphans"): each opens from its own intent. */
public class MessageScreensTest extends AppRunner {

    @Test
    public void emptyScreensOpen() {
        for (Class<? extends Activity> type : java.util.List.of(MessageActivity.class, MessageDetailActivity.class, ModifyNameActivity.class)) {
            Activity screen = start(type);
            // The screen's simple class name labels each assertion, so a failure tells which of
            // the three screens broke.
            assertFalse(type.getSimpleName(), screen.isFinishing());
            assertTrue(type.getSimpleName(), texts(screen).contains(screen.getString(R.string.app_name)));
        }
    }
}
