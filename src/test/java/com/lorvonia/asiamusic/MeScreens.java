package com.lorvonia.asiamusic;

import static com.lorvonia.asiamusic.AppRunner.click;
import static com.lorvonia.asiamusic.AppRunner.clickDialog;
import static com.lorvonia.asiamusic.AppRunner.idle;
import static com.lorvonia.asiamusic.AppRunner.next;
import static com.lorvonia.asiamusic.AppRunner.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.SettingActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Steps on the Me tab's screens as a user does (personal info, settings, about, web pages). */
final class MeScreens {

    private MeScreens() {}

    /** From the Me tab: the settings screen. */
    static SettingActivity settings(MainActivity main) {
        click(main, R.id.ll_settings);
        return next();
    }

    /**
     * The soft keyboard shows or hides. A shown keyboard leaves the window laid out taller than
     * its visible frame; Robolectric's visible frame is the display's, so the window is laid out
     * at twice that height while the keyboard shows, and back at the frame's height after.
     */
    static void keyboard(Activity activity, boolean shown) {
        View root = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        root.getWindowVisibleDisplayFrame(frame);
        root.layout(0, 0, frame.width(), shown ? frame.height() * 2 : frame.height());
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        idle(0);
    }

    /** The user answers the permission dialog the activity asked for last. */
    static void grantPermissions(Activity activity) {
        answerPermissions(activity, true);
    }

    static void denyPermissions(Activity activity) {
        answerPermissions(activity, false);
    }

    private static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("no permission request", request);
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            shadowOf(AppRunner.app()).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // The platform's permission screen answers the request as an activity result.
        shadowOf(activity).receiveResult(new Intent("android.content.pm.action.REQUEST_PERMISSIONS")
                        .setPackage("org.robolectric.permissioncontroller"), Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle(0);
    }

    /** In the contact dialog showing: reads the number, taps call, allows calls; returns the number dialled. */
    static String call(Activity activity, int numberId, int callId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String shown = ((TextView) dialog.findViewById(numberId)).getText().toString();
        clickDialog(callId);
        grantPermissions(activity);
        Intent intent = started();
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        assertEquals("tel:" + shown, intent.getDataString());
        return shown;
    }
}
