// Stand-in for com.umeng.message.PushAgent (Umeng push): registers the device for push and hands the
// messages that arrive to the app's handlers. There is no push service here: registration answers
// with a device token derived from the device (a hash of its ANDROID_ID, or of the build fingerprint
// when it has none, with the package name), so the same device always gets the same token.
// Registration opens the channel the push service delivers on: a broadcast of action
// "com.umeng.message.MESSAGE" to the app's package, the message JSON in the extra "body" (as Umeng
// sends it: display_type "notification" or "custom", body {title, text, after_open, activity}).
// A notification goes to the message handler, which shows it in the tray; tapping it goes to the
// click handler (after_open "go_activity": openActivity, otherwise launchApp), swiping it away to
// dismissNotification. One agent per application.
package com.umeng.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PushAgent {

    static final String ACTION_MESSAGE = "com.umeng.message.MESSAGE";
    static final String ACTION_CLICK = "com.umeng.message.CLICK";
    static final String ACTION_DISMISS = "com.umeng.message.DISMISS";
    static final String EXTRA_BODY = "body";

    private static PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private boolean channelOpen;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    /** How many notifications stay in the tray (0: no limit). */
    public void setDisplayNotificationNumber(int number) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** Answers on the main thread. */
    public void register(UPushRegisterCallback callback) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = (deviceId != null ? deviceId : Build.FINGERPRINT) + "/" + context.getPackageName();
        String token;
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b));
            }
            token = sb.substring(0, 44);
        } catch (NoSuchAlgorithmException e) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailure("-1", e.toString()));
            return;
        }
        openChannel();
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token));
    }

    /** Counts the app start for push statistics; none are kept here. */
    public void onAppStart() {
    }

    private void openChannel() {
        if (channelOpen) {
            return;
        }
        channelOpen = true;
        IntentFilter filter = new IntentFilter(ACTION_MESSAGE);
        filter.addAction(ACTION_CLICK);
        filter.addAction(ACTION_DISMISS);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                deliver(intent);
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    private void deliver(Intent intent) {
        UMessage msg;
        try {
            msg = new UMessage(new JSONObject(String.valueOf(intent.getStringExtra(EXTRA_BODY))));
        } catch (JSONException e) {
            return;
        }
        JSONObject body = msg.getRaw().optJSONObject("body");
        String afterOpen = body == null ? "" : body.optString("after_open");
        if (ACTION_MESSAGE.equals(intent.getAction())) {
            if ("custom".equals(msg.getRaw().optString("display_type"))) {
                messageHandler.dealWithCustomMessage(context, msg);
            } else {
                messageHandler.dealWithNotificationMessage(context, msg);
            }
        } else if (ACTION_DISMISS.equals(intent.getAction())) {
            clickHandler.dismissNotification(context, msg);
        } else if ("go_activity".equals(afterOpen)) {
            clickHandler.openActivity(context, msg);
        } else {
            clickHandler.launchApp(context, msg);
        }
    }
}
