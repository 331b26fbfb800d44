// Stand-in for com.facebook.login.LoginManager (Facebook Android SDK): Facebook login. There is no
// Facebook app or web login here: a login answers, as the SDK's login screen would, with an
// activity result (request code CallbackManagerImpl.LOGIN_REQUEST_CODE) to the activity that
// started it, which hands it to its CallbackManager - cancelled, unless the system property
// "asiamusic.facebook.identity" names a test user as "id|name|picture URL|access token" (the last
// two may be left out; the token is then made up), which then logs in: it becomes the current
// AccessToken and Profile and the callback gets onSuccess. An identity "error:<message>" stands for
// a login Facebook refused: the callback gets onError with that message.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.facebook.internal.CallbackManagerImpl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.UUID;

public class LoginManager {

    public static final String IDENTITY_PROPERTY = "asiamusic.facebook.identity";

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.LOGIN_REQUEST_CODE,
                (resultCode, data) -> {
                    if (data != null && data.hasExtra("error")) {
                        callback.onError(new FacebookAuthorizationException(data.getStringExtra("error")));
                    } else if (resultCode == Activity.RESULT_OK && data != null) {
                        AccessToken token = new AccessToken(data.getStringExtra("token"));
                        String picture = data.getStringExtra("picture");
                        AccessToken.setCurrentAccessToken(token);
                        Profile.setCurrentProfile(new Profile(data.getStringExtra("id"), data.getStringExtra("name"),
                                TextUtils.isEmpty(picture) ? null : Uri.parse(picture)));
                        callback.onSuccess(new LoginResult(token));
                    } else {
                        callback.onCancel();
                    }
                    return true;
                });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        String identity = System.getProperty(IDENTITY_PROPERTY, "");
        Intent data = null;
        if (identity.startsWith("error:")) {
            data = new Intent().putExtra("error", identity.substring("error:".length()));
        } else if (!identity.isEmpty()) {
            String[] parts = identity.split("\\|", -1);
            data = new Intent()
                    .putExtra("id", parts[0])
                    .putExtra("name", parts.length > 1 ? parts[1] : "")
                    .putExtra("picture", parts.length > 2 ? parts[2] : "")
                    .putExtra("token", parts.length > 3 && !parts[3].isEmpty() ? parts[3] : UUID.randomUUID().toString());
        }
        Intent result = data;
        new Handler(Looper.getMainLooper()).post(() -> deliver(activity,
                result != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result));
    }

    /** Hands the login screen's result to the activity that started it, as Android does. */
    private static void deliver(Activity activity, int resultCode, Intent data) {
        if (activity.isDestroyed()) {
            return;
        }
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, CallbackManagerImpl.LOGIN_REQUEST_CODE, resultCode, data);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
