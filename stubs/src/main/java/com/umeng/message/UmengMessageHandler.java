// Stand-in for com.umeng.message.UmengMessageHandler (Umeng push): handles arriving messages. A
// notification message is shown in the tray (its body's title and text); tapping or dismissing it
// comes back to PushAgent. A custom message is the app's own business: nothing happens by default.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class UmengMessageHandler {

    private static final String CHANNEL = "umeng_push";

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    /**
     * This stub builds the notification right here, with no getNotification method to override for
     * a custom look as Umeng's handler has.
     */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        JSONObject body = msg.getRaw().optJSONObject("body");
        if (body == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        int id = msg.getRaw().optString("msg_id", body.toString()).hashCode();
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(body.optString("title"))
                .setContentText(body.optString("text"))
                .setAutoCancel(true)
                .setContentIntent(back(context, PushAgent.ACTION_CLICK, id, msg))
                .setDeleteIntent(back(context, PushAgent.ACTION_DISMISS, id, msg));
        manager.notify(id, builder.build());
    }

    private static PendingIntent back(Context context, String action, int id, UMessage msg) {
        Intent intent = new Intent(action).setPackage(context.getPackageName())
                .putExtra(PushAgent.EXTRA_BODY, msg.getRaw().toString());
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
