// Stand-in for com.hjq.toast.config.IToastStrategy (hjq Toast): how ToastUtils shows a text.
package com.hjq.toast.config;

public interface IToastStrategy {

    void showToast(CharSequence text);
}
