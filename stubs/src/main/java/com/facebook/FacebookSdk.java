// Stand-in for com.facebook.FacebookSdk (Facebook Android SDK): SDK start-up. The stand-in talks to
// no Facebook service, so there is nothing to set up.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
    }
}
