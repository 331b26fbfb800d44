package com.lorvonia.asiamusic;

import static com.lorvonia.asiamusic.ScratchSteps.PHONE;
import static com.lorvonia.asiamusic.ScratchSteps.awaitDialog;
import static com.lorvonia.asiamusic.ScratchSteps.awaitIntent;
import static com.lorvonia.asiamusic.ScratchSteps.awaitScreen;
import static com.lorvonia.asiamusic.ScratchSteps.backTo;
import static com.lorvonia.asiamusic.ScratchSteps.balance;
import static com.lorvonia.asiamusic.ScratchSteps.click;
import static com.lorvonia.asiamusic.ScratchSteps.leave;
import static com.lorvonia.asiamusic.ScratchSteps.ready;
import static com.lorvonia.asiamusic.ScratchSteps.scratchPage;
import static com.lorvonia.asiamusic.ScratchSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorvonia.asiamusic.ui.activity.LoginActivity;
import com.lorvonia.asiamusic.ui.activity.LoginInputPwdActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.lorvonia.asiamusic.ui.activity.ScanActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import localserver.LocalServer;

/** Jobs 37 (scan a ticket's QR code to redeem it) and 38 (the lead code copied to the clipboard). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanJobsTest {

    private static final String LEAD = "KTVKomsanScanLeadCode_";

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = ScratchSteps.setUp();
    }

    @After
    public void clearCamera() {
        System.clearProperty(CaptureFragment.SCAN_IMAGE_PROPERTY);
    }

    @AfterClass
    public static void stop() {
        AppRunner.stopServer();
    }

    /** Job 37: the scan icon opens the scanner; the ticket's code is paid out and shown. */
    @Test
    public void scanTicket() throws Exception {
        camera(qrPicture("KS-0001-7788"));
        MainActivity main = ready();
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.CAMERA);
        click(main.findViewById(R.id.scan_image));
        ScanActivity scan = awaitScreen(ScanActivity.class);
        AppRunner.waitFor(() -> "PT00010001".equals(scan.serialText.getText().toString()));
        assertEquals("Lucky 7 paper", scan.nameText.getText().toString());
        assertEquals("7788", scan.safeCodeText.getText().toString());
        assertEquals("Lv2", scan.levelText.getText().toString());
        assertTrue(server.state().redeemCodes.get("KS-0001-7788").has("paid_at"));
        assertEquals("60000", balance(server));
    }

    /** Job 38: a copied lead code waits for the login, then is redeemed on the scratch page. */
    @Test
    public void clipboardLeadCode() {
        copy(LEAD + "KS-0003-5555");
        MainActivity main = (MainActivity) AppRunner.launch();
        PhoneLoginActivity login = awaitScreen(PhoneLoginActivity.class);
        assertEquals("KS-0003-5555", AppRunner.app().getSharedPreferences("scratch_guide_info", 0).getString("guideInfo", null));

        leave(main);
        ((TextView) login.findViewById(R.id.et_phone_number)).setText(PHONE);
        click(login.findViewById(R.id.bt_login_send_code));
        click(awaitDialog(R.id.agreement_agree_button).findViewById(R.id.agreement_agree_button));
        LoginInputPwdActivity password = awaitScreen(LoginInputPwdActivity.class);
        ((TextView) password.findViewById(R.id.et_login_pwd)).setText("123456");
        click(password.findViewById(R.id.btn_login));
        backTo(main, awaitIntent(MainActivity.class));

        AppRunner.waitFor(() -> server.state().redeemCodes.get("KS-0003-5555").has("paid_at"));
        assertEquals(1, main.currentPage);
        AppRunner.waitFor(() -> main.dialog != null && main.dialog.isShowing());
        assertEquals("100000", balance(server));
        assertNull(AppRunner.app().getSharedPreferences("scratch_guide_info", 0).getString("guideInfo", null));
    }

    /** Scanning: logged out it asks for the login, a denied camera is told, an unreadable picture and an unknown code are told. */
    @Test
    public void scanRefusals() throws Exception {
        MainActivity main = scratchPage((MainActivity) AppRunner.launch());
        click(main.findViewById(R.id.scan_image));
        awaitIntent(LoginActivity.class);

        ScratchSteps.logIn(main);
        click(main.findViewById(R.id.scan_image));
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AppRunner.idle(0);
        assertEquals(main.getString(R.string.scan_need_camera_permission), ShadowToast.getTextOfLatestToast());

        File blank = File.createTempFile("blank", ".png");
        ImageIO.write(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "png", blank);
        camera(blank);
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.CAMERA);
        click(main.findViewById(R.id.scan_image));
        awaitScreen(ScanActivity.class);
        AppRunner.waitFor(() -> main.getString(R.string.toast_get_qrcode_fail).equals(ShadowToast.getTextOfLatestToast()));

        camera(qrPicture("KS-9999-0000"));
        click(main.findViewById(R.id.scan_image));
        ScanActivity scan = awaitScreen(ScanActivity.class);
        AppRunner.waitFor(() -> "This ticket cannot be paid out".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", scan.serialText.getText().toString());
        assertEquals("50000", balance(server));
    }

    /** The clipboard: other text is passed over; a code that did not win is told in the payout dialog. */
    @Test
    public void clipboardOtherTextAndLosingCode() {
        copy("KS-0003-5555");
        MainActivity main = scratchPage((MainActivity) AppRunner.launch());
        AppRunner.idle(1000);
        for (Intent started; (started = shadowOf(AppRunner.app()).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
        assertFalse(server.state().redeemCodes.get("KS-0003-5555").has("paid_at"));

        ScratchSteps.logIn(main);
        copy(LEAD + "KS-0002-1234");
        leave(main);
        backTo(main, null);
        AppRunner.waitFor(() -> main.dialog != null && main.dialog.isShowing());
        assertTrue(texts(main.dialog).contains(main.getString(R.string.payout_guide_fail)));
        assertEquals("50000", balance(server));
    }

    private static void copy(String text) {
        ClipboardManager clipboard = AppRunner.app().getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", text));
    }

    /** The picture the camera sees. */
    private static void camera(File picture) {
        System.setProperty(CaptureFragment.SCAN_IMAGE_PROPERTY, picture.getPath());
    }

    /** A PNG of the QR code of this text. */
    private static File qrPicture(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) image.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
        }
        File file = File.createTempFile("ticket", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }
}
