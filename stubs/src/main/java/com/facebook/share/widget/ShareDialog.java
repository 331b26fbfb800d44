// Stand-in for com.facebook.share.widget.ShareDialog (Facebook Android SDK): shares a link. There is
// no Facebook app or web dialog here: the share answers, as the SDK's share screen would, with an
// activity result through the registered CallbackManager - posted when a Facebook test user is set
// (system property "asiamusic.facebook.identity", see LoginManager), otherwise cancelled.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    private CallbackManager callbackManager;

    public ShareDialog(Activity activity) {
    }

    /** Links can always be shared (through the web dialog when there is no Facebook app). */
    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return ShareLinkContent.class.isAssignableFrom(contentType);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callbackManager = callbackManager;
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.SHARE_REQUEST_CODE,
                (resultCode, data) -> {
                    if (resultCode == Activity.RESULT_OK) {
                        callback.onSuccess(new Sharer.Result());
                    } else {
                        callback.onCancel();
                    }
                    return true;
                });
    }

    public void show(ShareContent content) {
        boolean posted = !System.getProperty(LoginManager.IDENTITY_PROPERTY, "").isEmpty();
        CallbackManager target = callbackManager;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                target.onActivityResult(CallbackManagerImpl.SHARE_REQUEST_CODE,
                        posted ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
            }
        });
    }
}
