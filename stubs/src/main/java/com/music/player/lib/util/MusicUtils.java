// Stand-in for the music-player library's MusicUtils (com.music.player.lib, obfuscated c.m.a.a.h.f_2):
// the stored player settings, dp conversion and the time text of the player screens.
package com.music.player.lib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;

import java.util.Locale;

public final class MusicUtils {

    private static final String SP_NAME = "music_player_config";
    private static final MusicUtils INSTANCE = new MusicUtils();

    private SharedPreferences preferences;

    public static MusicUtils getInstance() {
        return INSTANCE;
    }

    public void initSharedPreferencesConfig(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return preferences == null ? defaultValue : preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        if (preferences != null) {
            preferences.edit().putInt(key, value).apply();
        }
    }

    public int dpToPxInt(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /** Milliseconds as "mm:ss", or "h:mm:ss" from an hour on. */
    public String stringForAudioTime(long timeMs) {
        long totalSeconds = Math.max(0, timeMs) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
