// Stand-in for com.hjq.toast.ToastUtils (hjq Toast): shows a text or a string resource as a toast
// through the installed strategy, on the main thread; the application sets it up at start.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.hjq.toast.config.IToastInterceptor;
import com.hjq.toast.config.IToastStrategy;

public final class ToastUtils {

    public static Application application;
    public static IToastStrategy strategy;
    public static IToastInterceptor interceptor;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(@StringRes int id) {
        checkInit();
        show(application.getString(id));
    }

    public static void show(CharSequence text) {
        checkInit();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            strategy.showToast(text);
        } else {
            MAIN.post(() -> strategy.showToast(text));
        }
    }

    private static void checkInit() {
        if (application == null || strategy == null) {
            throw new IllegalStateException("ToastUtils is not set up: the application must set it up first");
        }
    }
}
