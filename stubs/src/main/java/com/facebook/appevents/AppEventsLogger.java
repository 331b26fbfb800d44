// Stand-in for com.facebook.appevents.AppEventsLogger (Facebook Android SDK): app-event analytics.
// No events are sent, so activating them does nothing.
package com.facebook.appevents;

import android.app.Application;

public final class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
    }
}
