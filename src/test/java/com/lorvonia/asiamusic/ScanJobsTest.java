/*
 * Exercises the ticket scanner and the clipboard lead code against the test server. Scanning is
 * fed by camera(), which points CaptureFragment at a PNG on disk, usually one drawn by
 * qrPicture(). The result is checked on ScanActivity's fields, in the server's redeemCodes and in
 * the wallet. Clipboard tests place text with copy(), then let the app read it on launch or on
 * return to MainActivity, and check the scratch_guide_info preference, the payout dialog and the
 * balance. Graphics run in native mode so that the written and decoded bitmaps hold real pixels.
 */
package com.lorvonia.asiamusic;

import static com.lorvonia.asiamusic.ScratchSteps.balance;
import static com.lorvonia.asiamusic.ScratchSteps.ready;
import static com.lorvonia.asiamusic.ScratchSteps.scratchPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.pm.PackageManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorvonia.asiamusic.ui.activity.LoginActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.lorvonia.asiamusic.ui.activity.ScanActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Jobs 37 (scan a ticket's QR code to redeem it) and 38 (the lead code copied to the clipboard). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanJobsTest extends AppRunner {

    /**
     * The prefix the app looks for in clipboard text; only the code after it is kept, as
     * clipboardLeadCode shows.
     */
    private static final String LEAD = "KTVKomsanScanLeadCode_";

    @Before
    public void setUp() {
        // Every test here uses the shortened sounds from ScratchSteps, set up before any screen
        // starts.
        ScratchSteps.oneSecondSounds();
    }

    /** Job 37: the scan icon opens the scanner; the ticket's code is paid out and shown. */
    @Test
    public void scanTicket() throws Exception {
        // The picture is set before anything starts, so the scanner finds it on first use.
        camera(qrPicture("KS-0001-7788"));
        MainActivity main = ready();
        // Camera permission is granted before the tap, so the scanner opens without asking.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        click(main, R.id.scan_image);
        ScanActivity scan = awaitScreen(ScanActivity.class);
        // The serial text fills once the server answers; the other fields are read only after
        // that.
        waitFor(() -> "PT00010001".equals(scan.serialText.getText().toString()));
        assertEquals("Lucky 7 paper", scan.nameText.getText().toString());
        assertEquals("7788", scan.safeCodeText.getText().toString());
        assertEquals("Lv2", scan.levelText.getText().toString());
        assertEquals("KHR 10,000", scan.amountText.getText().toString());
        assertTrue(server.state().redeemCodes.get("KS-0001-7788").has("paid_at"));
        // The ticket was paid out: 50000, the balance that scanRefusals shows unchanged, plus the
        // shown KHR 10,000 gives 60000.
        assertEquals("60000", balance(server));
    }

    /** Job 38: a copied lead code waits for the login, then is redeemed on the scratch page. */
    @Test
    public void clipboardLeadCode() {
        copy(LEAD + "KS-0003-5555");
        MainActivity main = launch();
        PhoneLoginActivity login = awaitScreen(PhoneLoginActivity.class);
        // On launch the app strips the prefix and stores the bare code under guideInfo before any
        // login.
        assertEquals("KS-0003-5555", app().getSharedPreferences("scratch_guide_info", 0).getString("guideInfo", null));

        // leave and backTo bracket the login screen, so MainActivity resumes with the intent the
        // login produced.
        leave(main);
        submitLogin(login);
        backTo(main, awaitIntent(MainActivity.class));

        waitFor(() -> server.state().redeemCodes.get("KS-0003-5555").has("paid_at"));
        // After redemption the main screen is on page 1 with its dialog showing, and the stored
        // code has been removed.
        assertEquals(1, main.currentPage);
        waitFor(() -> main.dialog != null && main.dialog.isShowing());
        assertEquals("100000", balance(server));
        assertNull(app().getSharedPreferences("scratch_guide_info", 0).getString("guideInfo", null));
    }

    /** Scanning: logged out it asks for the login, a denied camera is told, an unreadable picture and an unknown code are told. */
    @Test
    public void scanRefusals() throws Exception {
        MainActivity main = scratchPage(launch());
        click(main, R.id.scan_image);
        // When logged out, the scan icon leads to LoginActivity.
        awaitIntent(LoginActivity.class);

        ScratchSteps.logIn(main);
        click(main, R.id.scan_image);
        // The last permission request is answered by hand with a denial, and idle(0) runs the
        // posted work so the toast is in place.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle(0);
        assertEquals(main.getString(R.string.scan_need_camera_permission), toast());

        File blank = File.createTempFile("blank", ".png");
        // A new TYPE_INT_RGB image is all black, so the 60x60 PNG holds no QR code and decoding
        // fails with toast_get_qrcode_fail.
        ImageIO.write(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "png", blank);
        camera(blank);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        click(main, R.id.scan_image);
        awaitScreen(ScanActivity.class);
        waitFor(() -> main.getString(R.string.toast_get_qrcode_fail).equals(toast()));

        // A readable code that the server does not know is refused by toast, the serial stays
        // blank and the balance stays at 50000.
        camera(qrPicture("KS-9999-0000"));
        click(main, R.id.scan_image);
        ScanActivity scan = awaitScreen(ScanActivity.class);
        waitFor(() -> "This ticket cannot be paid out".equals(toast()));
        assertEquals("", scan.serialText.getText().toString());
        assertEquals("50000", balance(server));
    }

    /** The clipboard: other text is passed over; a code that did not win is told in the payout dialog. */
    @Test
    public void clipboardOtherTextAndLosingCode() {
        copy("KS-0003-5555");
        MainActivity main = scratchPage(launch());
        // idle(1000) and settle() give the app time to read the clipboard; without the prefix
        // nothing starts and the code is not paid.
        idle(1000);
        settle();
        assertNull(startedSoFar());
        assertFalse(server.state().redeemCodes.get("KS-0003-5555").has("paid_at"));

        ScratchSteps.logIn(main);
        // The lead code is copied while the app is logged in and away, so it is read when backTo
        // returns to the page.
        copy(LEAD + "KS-0002-1234");
        leave(main);
        backTo(main, null);
        waitFor(() -> main.dialog != null && main.dialog.isShowing());
        // This code did not win: the payout dialog shows payout_guide_fail and the wallet keeps
        // 50000.
        assertTrue(texts(main.dialog).contains(main.getString(R.string.payout_guide_fail)));
        assertEquals("50000", balance(server));
    }

    private static void copy(String text) {
        ClipboardManager clipboard = app().getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", text));
    }

    /** The picture the camera sees. */
    private static void camera(File picture) {
        // The path travels in the system property named by CaptureFragment.SCAN_IMAGE_PROPERTY,
        // which keeps its value in the JVM until set again, so each test sets its own picture.
        System.setProperty(CaptureFragment.SCAN_IMAGE_PROPERTY, picture.getPath());
    }

    /** A PNG of the QR code of this text. */
    private static File qrPicture(String text) throws Exception {
        // The matrix is 200x200 to match the image; set modules are painted black (0) and the rest
        // white (0xffffff).
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) image.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
        }
        File file = File.createTempFile("ticket", ".png");
        // The PNG goes to a temp file, whose path camera() takes.
        ImageIO.write(image, "png", file);
        return file;
    }
}
