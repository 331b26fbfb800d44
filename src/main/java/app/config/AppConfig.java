package app.config;

import app.util2.AppUtils;

import java.util.Locale;

/**
 * The app's current language as the server and the web pages name it.
 */
public final class AppConfig {

    private AppConfig() {
    }

    /**
     * "kh" while the app locale is Khmer (km), otherwise "en". Never null.
     */
    public static String getLanguage() {
        Locale locale = AppUtils.getAppLocale();
        return "km".equals(locale.getLanguage()) ? "kh" : "en";
    }
}
