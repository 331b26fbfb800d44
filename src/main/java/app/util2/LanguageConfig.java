package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * Holds the locale chosen in the app. setAppLanguage stores the choice in "language_setting";
 * until a choice exists the system locale is used.
 */
public final class LanguageConfig {

    /** The chosen locale, or null until one is chosen or read back. */
    public static Locale appLocale;

    private LanguageConfig() {
    }

    public static Locale getAppLocale(Context context) {
        if (appLocale == null) {
            SharedPreferences sp = context.getSharedPreferences("language_setting", Context.MODE_PRIVATE);
            String language = sp.getString("key_language", null);
            if (language == null || language.isEmpty()) {
                return Locale.getDefault();
            }
            appLocale = new Locale(language, sp.getString("key_country", ""));
        }
        return appLocale;
    }
}
