/*
 * Wraps a named SharedPreferences file so that reading a boolean never fails on a value of the
 * wrong type.
 */
package bos.consoar.lasttime.support.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private final SharedPreferences preferences;

    private Preferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static Preferences open(Context context, String file, int mode) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(file, mode);
        // When the platform gives back no preferences object, callers get null rather than a
        // wrapper around null.
        return sharedPreferences == null ? null : new Preferences(sharedPreferences);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return preferences.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            preferences.edit().remove(key).apply();
            return defaultValue;
        }
    }
}
