// Stand-in for com.hjq.toast.ToastLogInterceptor (hjq Toast): logs each toast text and lets it show.
package com.hjq.toast;

import android.util.Log;

import com.hjq.toast.config.IToastInterceptor;

public class ToastLogInterceptor implements IToastInterceptor {

    @Override
    public boolean intercept(CharSequence text) {
        Log.i("ToastUtils", String.valueOf(text));
        return false;
    }
}
