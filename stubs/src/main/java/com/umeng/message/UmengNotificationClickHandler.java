// Stand-in for com.umeng.message.UmengNotificationClickHandler (Umeng push): what a tap on a push
// notification does - by default bring the app up.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dismissNotification(Context context, UMessage msg) {
    }

    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Opens the activity the message names ("body" / "activity"), or the app. */
    public void openActivity(Context context, UMessage msg) {
        String activity = msg.getRaw() == null ? "" : msg.getRaw().optJSONObject("body") == null ? ""
                : msg.getRaw().optJSONObject("body").optString("activity");
        if (activity.isEmpty()) {
            launchApp(context, msg);
            return;
        }
        context.startActivity(new Intent().setClassName(context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
