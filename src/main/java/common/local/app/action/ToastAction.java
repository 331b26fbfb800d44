/*
 * Lets an implementing screen show a toast from a string resource or text through ToastUtils.
 */
package common.local.app.action;

import androidx.annotation.StringRes;

import com.hjq.toast.ToastUtils;

/**
 * Toasts for screens.
 */
public interface ToastAction {

    default void toast(@StringRes int id) {
        ToastUtils.show(id);
    }

    default void toast(CharSequence text) {
        ToastUtils.show(text);
    }
}
