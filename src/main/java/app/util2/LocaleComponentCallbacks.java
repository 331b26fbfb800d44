package app.util2;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

/**
 * Puts the app locale back on the application's resources after the system changes the
 * configuration (for example the system language).
 */
public class LocaleComponentCallbacks implements ComponentCallbacks {

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        AppUtils.updateLocale(AppUtils.application);
    }

    @Override
    public void onLowMemory() {
    }
}
