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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.music.util.ClickUtils;
import com.lorvonia.asiamusic.ui.activity.LoginInputPwdActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.lorvonia.asiamusic.widget.PayPwdEditText;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.aop.ClickGuard;
import app.manager.ActivityStack;
import app.util2.AppUtils;

/** Steps of the wallet and transaction job tests: log in through the app, tap, type, wait. */
final class WalletSteps {

    /** The seeded user (stubs/src/main/resources/localserver/seed.json), password and pay password 123456. */
    static final String PHONE = "012345678";

    private WalletSteps() {}

    /**
     * Robolectric makes a new Application for each test but keeps the process-wide singletons of
     * the previous one: clear those as a new process would have them.
     */
    static void freshProcess() {
        AppUtils.localConfigPrefs = null;
        ActivityStack.getInstance().activityMap.clear();
        try {
            Field lastTap = ClickUtils.class.getDeclaredField("lastClickTime");
            lastTap.setAccessible(true);
            lastTap.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the app and logs the seeded user in through the Me tab; returns the password screen. */
    static Activity loginScreen() {
        Activity main = opened(AppRunner.splash());
        click(main, R.id.ll_home_tab_me);
        click(main, R.id.login_phone);
        PhoneLoginActivity login = opened(main);
        type(login, R.id.et_phone_number, PHONE);
        click(login, R.id.bt_login_send_code);
        // The agreement is asked once per installation.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            clickDialog(R.id.agreement_agree_button);
        }
        LoginInputPwdActivity pwd = opened(login);
        type(pwd, R.id.et_login_pwd, "123456");
        click(pwd, R.id.btn_login);
        return pwd;
    }

    static Activity login() {
        return opened(loginScreen());
    }

    /** The main screen the login opened, on its Me tab. */
    static Activity me(Activity main) {
        click(main, R.id.ll_home_tab_me);
        return main;
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        click(view);
    }

    /** Clicks as a user does: a second tap on the same view comes after the app's 1 s double-tap guard. */
    static void click(View view) {
        ClickGuard guard = ClickGuard.aspectOf();
        long wait = guard.lastClickTime + 1001 - System.currentTimeMillis();
        if (view.getId() == guard.lastClickViewId && wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(view.performClick());
        AppRunner.idle(0);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        AppRunner.idle(0);
    }

    static void password(Dialog dialog, String digits) {
        ((PayPwdEditText) dialog.findViewById(R.id.sb_password)).editText.setText(digits);
        AppRunner.idle(0);
    }

    static void clickDialog(int id) {
        click(AppRunner.dialogWith(id).findViewById(id));
    }

    static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The texts a view (a dialog's, a list row's) shows, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** A finger dragged down (dy > 0, pull to refresh) or up (dy < 0, load more) across a view. */
    static void drag(View view, int dy) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = dy > 0 ? 10 : view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        AppRunner.idle(0);
    }

    /** The row of a list that shows this adapter position. */
    static View row(RecyclerView list, int position) {
        AppRunner.waitFor(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAdapterPosition(list.getChildAt(i)) == position) return list.getChildAt(i);
        }
        throw new AssertionError("row " + position + " not shown");
    }

    static String nextName(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Waits until the activity starts another screen of the app, and starts that one. */
    static <T extends Activity> T opened(Activity from) {
        AppRunner.waitFor(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                shadowOf(from).getNextStartedActivity(); // the system's permission request
                return false;
            }
            return next != null;
        });
        return AppRunner.start(shadowOf(from).getNextStartedActivity());
    }
}
