// Stand-in for com.umeng.message.PushAgent (Umeng push): registers the device for push. There is no
// push service here: registration answers with a device token derived from the device (a hash of
// its ANDROID_ID, or of the build fingerprint when it has none, with the package name), so the same
// device always gets the same token. No messages arrive, so the handlers are never called.
package com.umeng.message;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.message.api.UPushRegisterCallback;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** How many notifications stay in the tray (0: no limit). */
    public void setDisplayNotificationNumber(int number) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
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
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token));
    }

    /** Counts the app start for push statistics; none are kept here. */
    public void onAppStart() {
    }
}
