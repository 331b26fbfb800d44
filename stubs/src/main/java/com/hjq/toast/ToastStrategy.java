// Stand-in for com.hjq.toast.ToastStrategy (hjq Toast): shows a text as a platform Toast (long for
// long texts), from the activity in front when there is one, unless the interceptor stops it.
package com.hjq.toast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.hjq.toast.config.IToastInterceptor;
import com.hjq.toast.config.IToastStrategy;

public class ToastStrategy implements IToastStrategy {

    public Application application;
    public ActivityStack activityStack;
    public IToastInterceptor interceptor;

    private Toast mToast;

    @Override
    public void showToast(CharSequence text) {
        if (interceptor != null && interceptor.intercept(text)) {
            return;
        }
        Activity activity = activityStack != null ? activityStack.getForegroundActivity() : null;
        Context context = activity != null ? activity : application;
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        mToast.show();
    }
}
