package app.util2;

/**
 * Set as AppUtils.languageListener to be present when the app language changes; setAppLanguage
 * only builds its change message while one is set.
 */
public interface LanguageListener {
}
