// Stand-in for com.umeng.commonsdk.UMConfigure (Umeng common SDK): SDK start-up with the app key.
// No Umeng service is contacted, so there is nothing to set up.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
