package com.lorvonia.asiamusic;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.music.util.ClickUtils;
import com.lorvonia.asiamusic.ui.activity.LoginInputPwdActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.lorvonia.asiamusic.ui.fragment.MediaFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.aop.ClickGuard;
import app.manager.ActivityStack;
import app.util2.AppUtils;

/** Steps shared by the tests of the main screen, the home feed, search and the browse lists. */
final class MediaScreens {

    /** The seeded user (stubs/src/main/resources/localserver/seed.json). */
    static final String PHONE = "012345678";
    static final String PASSWORD = "123456";

    private MediaScreens() {}

    /**
     * Forgets the last tap and back press the app's click guards saw: a new test is a new user
     * session, while those guards keep their times in statics across tests.
     */
    static void forgetTaps() throws ReflectiveOperationException {
        for (String name : new String[]{"lastClickTime", "lastBackPressTime"}) {
            Field field = ClickUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setLong(null, 0);
        }
        ClickGuard.aspectOf().lastClickTime = 0;
    }

    /**
     * Closes the windows of the screens still open, as leaving the app does, so that none of them
     * lays out again (and asks for the app) once the test is over.
     */
    static void closeScreens() {
        for (Activity screen : new ArrayList<>(ActivityStack.getInstance().activityMap.values())) {
            View window = screen.getWindow().getDecorView();
            if (window.isAttachedToWindow()) {
                screen.getWindowManager().removeViewImmediate(window);
            }
        }
    }

    /** Starts the app and waits until the home feed shows the server's columns. */
    static MainActivity home() {
        forgetStarted();
        MainActivity main = (MainActivity) AppRunner.launch();
        MediaFragment feed = feed(main);
        AppRunner.waitFor(() -> feed.mContainer.getChildCount() > 0);
        return main;
    }

    static MediaFragment feed(MainActivity main) {
        return (MediaFragment) main.adapter.getItem(0);
    }

    /** Taps a view; a user's taps are more than the click guards' second apart. */
    static void click(View view) {
        assertNotNull("no such view", view);
        AppRunner.idle(1100);
        assertTrue("not on screen: " + view, view.isShown());
        view.performClick();
        AppRunner.idle(0);
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Taps a view of the dialog shown last. */
    static void clickDialog(int id) {
        click(AppRunner.dialogWith(id).findViewById(id));
    }

    /** Types into a text box and presses the keyboard's search key. */
    static void search(TextView box, String keyword) {
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRunner.idle(0);
    }

    /** Waits until the app asks for an activity of this type (passing over others), and starts it. */
    static <T extends Activity> T awaitScreen(Class<T> type) {
        return AppRunner.start(awaitIntent(type));
    }

    static Intent awaitIntent(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        AppRunner.waitFor(() -> {
            Intent intent;
            while (found[0] == null && (intent = shadowOf(AppRunner.app()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Forgets the activities the app asked for so far (e.g. the permission request). */
    static void forgetStarted() {
        while (started() != null) {
            // next
        }
    }

    /** The activity the app asked for first of those not yet taken, if any; forgets it. */
    static Intent started() {
        return shadowOf(AppRunner.app()).getNextStartedActivity();
    }

    /** Waits for a toast with this text. */
    static void awaitToast(String text) {
        AppRunner.waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Waits until a screen shows this text. */
    static void awaitText(View root, String text) {
        AppRunner.waitFor(() -> texts(root).contains(text));
    }

    static void awaitText(Activity screen, String text) {
        awaitText(screen.getWindow().getDecorView(), text);
    }

    /** The texts of the visible text views under root, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Drags a finger down (to refresh) or up (to load more) over a refresh layout and lets go. */
    static void pull(SmartRefreshLayout layout, boolean down) {
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        float distance = down ? 800 : -800;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y + distance * step / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x, y + distance, 0));
        AppRunner.idle(0);
    }

    /** Scrolls a list to its end, then pulls up for more, as a user does. */
    static void loadMore(SmartRefreshLayout layout, RecyclerView list) {
        list.scrollBy(0, 100000);
        AppRunner.idle(20);
        pull(layout, false);
    }

    /** Signs in as the seeded user through the home avatar and the phone-login screens. */
    static void signIn(MainActivity main) {
        click(main, R.id.iv_avatar);
        PhoneLoginActivity login = awaitScreen(PhoneLoginActivity.class);
        ((TextView) login.findViewById(R.id.et_phone_number)).setText(PHONE);
        click(login, R.id.bt_login_send_code);
        clickDialog(R.id.agreement_agree_button);
        LoginInputPwdActivity password = awaitScreen(LoginInputPwdActivity.class);
        ((TextView) password.findViewById(R.id.et_login_pwd)).setText(PASSWORD);
        click(password, R.id.btn_login);
        AppRunner.waitFor(() -> AppUtils.getToken(main) != null);
        awaitIntent(MainActivity.class);
    }
}
