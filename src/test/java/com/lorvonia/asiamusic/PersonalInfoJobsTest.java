/*
 * Tests the signed-in user's personal info screen, and the older personal page opened from the
 * home avatar, against the local server. A nickname edit is sent only when the soft keyboard
 * hides, so each edit is made between showing and hiding the keyboard. The test then waits until
 * the stored user record and the server agree. Avatar changes go through a choice dialog, a
 * permission answer, and an album or camera screen. That screen's result is handed back by hand
 * through Robolectric shadows, and awaitUpload checks that the stored avatar URL matches the one
 * the server holds.
 */
package com.lorvonia.asiamusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.lorvonia.asiamusic.ui.activity.AccountSecurityActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.PersonalActivity;
import com.lorvonia.asiamusic.ui.activity.PersonalInfoActivity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;
import com.yuyh.library.imgsel.ui.ISCameraActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import app.util2.AppUtils;

/** Job 23: personal info (nickname, avatar) and the older personal page. */
public class PersonalInfoJobsTest extends AppRunner {

    @Test
    public void job23_nicknameAndAvatarFromAlbum() throws Exception {
        PersonalInfoActivity info = openPersonalInfo();
        EditText nick = info.findViewById(R.id.et_user_information_nickname);
        // The screen lists the user's phone number and the server's user id.
        assertTrue(texts(info).contains(PHONE));
        assertTrue(texts(info).contains(server.state().userByPhone(PHONE).get("uid").getAsString()));

        // Edit is tapped before the keyboard shows; hiding the keyboard afterwards is what sends
        // "Neary".
        click(info, R.id.iv_user_information_edit);
        MeScreens.keyboard(info, true);
        nick.setText("Neary");
        MeScreens.keyboard(info, false);
        waitFor(() -> "Neary".equals(AppUtils.getUserString(info, "username")));
        assertEquals("Neary", server.state().userByPhone(PHONE).get("username").getAsString());

        click(info, R.id.iv_user_information_avatar);
        // The right button of the choice dialog leads to the album and the left one to the camera.
        // The permission asked for must be granted before any picker starts.
        clickDialog(R.id.btn_at_easy_right);
        MeScreens.grantPermissions(info);
        pick(info, png("album.png"));
        awaitUpload(info);
        // A picture picked from the album is the user's own file and stays after the upload,
        // unlike a camera shot.
        assertTrue("album file kept", new File(app().getCacheDir(), "album.png").exists());

        click(info, R.id.cl_user_information_bind_phone);
        assertEquals(AccountSecurityActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void nicknameEmptyIsRestoredAndUnchangedIsNotSent() {
        PersonalInfoActivity info = openPersonalInfo();
        EditText nick = info.findViewById(R.id.et_user_information_nickname);
        MeScreens.keyboard(info, true);
        nick.setText("");
        MeScreens.keyboard(info, false);
        // An emptied nickname is put back to the last name, and the nickname_null toast shows.
        assertEquals("Demo User", nick.getText().toString());
        assertEquals(info.getString(R.string.nickname_null), toast());

        // The server's name changes behind the screen. Showing and hiding the keyboard with the
        // text untouched must send nothing, so the server keeps this name instead of "Demo User".
        server.state().userByPhone(PHONE).addProperty("username", "Renamed elsewhere");
        MeScreens.keyboard(info, true);
        MeScreens.keyboard(info, false);
        // settle lets any pending request run, so an update sent by mistake would have reached the
        // server before the check.
        settle();
        assertEquals("Renamed elsewhere", server.state().userByPhone(PHONE).get("username").getAsString());
    }

    @Test
    public void avatarFromCameraIsShrunkBelow50KBUploadedAndItsFileDeleted() {
        PersonalInfoActivity info = openPersonalInfo();
        click(info, R.id.iv_user_information_avatar);
        clickDialog(R.id.btn_at_easy_left);
        MeScreens.grantPermissions(info);
        Intent toCamera = started();
        // The camera screen the app started is launched for real. Its capture intent is answered
        // with a bitmap in "data", and its result, a file path in "result", is passed back to the
        // info screen.
        ISCameraActivity camera = start(toCamera);
        Intent capture = started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // noise(800) gives 800x800 random pixels, which compress poorly, so staying under the 50
        // KB limit takes real shrinking.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", noise(800)));
        File shot = new File(shadowOf(camera).getResultIntent().getStringExtra("result"));
        shadowOf(info).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        awaitUpload(info);
        // After the upload the app deletes the camera shot.
        assertFalse("camera file deleted", shot.exists());
        // Takes the first upload the server received.
        byte[] uploaded = server.state().uploads.values().iterator().next();
        assertTrue(uploaded.length > 0 && uploaded.length <= 50 * 1024);
    }

    @Test
    public void avatarWithoutPermissionOpensNoPicker() {
        PersonalInfoActivity info = openPersonalInfo();
        click(info, R.id.iv_user_information_avatar);
        clickDialog(R.id.btn_at_easy_right);
        MeScreens.denyPermissions(info);
        assertEquals(info.getString(R.string.Permission_is_not_open_please_check), toast());
        // With permission denied the app starts no activity, so startedSoFar is null.
        assertEquals(null, startedSoFar());
    }

    @Test
    public void olderPersonalPageFromTheHomeAvatar() throws Exception {
        MainActivity main = signIn();
        click(main, R.id.iv_avatar);
        PersonalActivity page = next();
        EditText name = page.findViewById(R.id.et_user_name);
        // The about link checked below uses the init config's about_us_page, so the test waits
        // until that config is stored.
        waitFor(() -> AppUtils.getInitInfo(page, "about_us_page") != null);
        assertEquals("Demo User", name.getText().toString());
        assertTrue(texts(page).contains("V3.0"));
        idle(600);

        click(page, R.id.fl_user_name);
        MeScreens.keyboard(page, true);
        name.setText("Dara");
        MeScreens.keyboard(page, false);
        waitFor(() -> "Dara".equals(AppUtils.getUserString(page, "username")));
        assertEquals("Dara", server.state().userByPhone(PHONE).get("username").getAsString());

        click(page, R.id.img_user);
        clickDialog(R.id.btn_at_easy_right);
        MeScreens.grantPermissions(page);
        File picked = png("gallery.png");
        pick(page, picked);
        awaitUpload(page);
        // The page crops the picked image and uploads the copy, and the picked file itself stays.
        assertTrue("the album's picture is kept, its cropped copy uploaded", picked.exists());

        click(page, R.id.rl_about_us);
        Intent about = started();
        assertEquals(WebviewActivity.class.getName(), about.getComponent().getClassName());
        // The about row opens a web view at the about-page URL the server supplied.
        assertEquals(server.baseUrl() + "/page/about", about.getStringExtra("url"));

        click(page, R.id.rl_contact_us);
        // The contact dialog's number must be both shown and dialled.
        assertEquals("023 900 100", MeScreens.call(page, R.id.tv_phone, R.id.bt_call));
    }

    /**
     * Signs in and opens the info screen from the Me tab. It then waits until the server's
     * nickname has loaded into the field, so every edit starts from "Demo User".
     */
    private static PersonalInfoActivity openPersonalInfo() {
        MainActivity main = meTab(signIn());
        click(main, R.id.ll_personal_info);
        PersonalInfoActivity info = next();
        EditText nick = info.findViewById(R.id.et_user_information_nickname);
        waitFor(() -> "Demo User".equals(nick.getText().toString()));
        idle(600);
        return info;
    }

    /** The album screen the app opened answers with the picture the user picks there. */
    private static void pick(Activity screen, File picture) {
        // started() gives the intent the screen just started, the album screen. That screen is
        // launched so its own ACTION_PICK can be answered with the file's URI, and its result is
        // passed back as the first screen's activity result.
        Intent toPicker = started();
        ISListActivity picker = start(toPicker);
        Intent pick = started();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(screen).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Waits until the stored avatar is an uploaded picture, the one the server now holds for the user. */
    private void awaitUpload(Activity screen) {
        // String.valueOf turns a missing stored avatar into "null", so contains never throws while
        // the test waits.
        waitFor(() -> String.valueOf(AppUtils.getUserString(screen, "avator")).contains("/files/upload/"));
        // The stored key is spelled "avator" while the server field is "avatar"; both must hold
        // the same URL.
        assertEquals(server.state().userByPhone(PHONE).get("avatar").getAsString(), AppUtils.getUserString(screen, "avator"));
    }

    /** A picture of random pixels, which no JPEG makes small. */
    private static Bitmap noise(int side) {
        int[] pixels = new int[side * side];
        // A fixed seed keeps the pixels, and so the compressed size, the same on every run.
        java.util.Random random = new java.util.Random(7);
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is fixed opaque, and the 24 colour bits are random.
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        return Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888);
    }

    private static File png(String name) throws Exception {
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 PNG is enough for a real picture file that a picker can hand back.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
