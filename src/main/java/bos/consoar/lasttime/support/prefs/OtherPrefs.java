/*
 * Reads two switches from the settings file; each is false when its key is unset or holds a
 * non-boolean value.
 */
package bos.consoar.lasttime.support.prefs;

import android.content.Context;

public class OtherPrefs {
    private Preferences prefs;
    private Preferences userData;

    public OtherPrefs(Context context) {
        prefs = Preferences.open(context, "bos.consoar.lasttime_preferences", Context.MODE_PRIVATE);
        userData = Preferences.open(context, "bos.consoar.lasttime_user_data", Context.MODE_PRIVATE);
    }

    public boolean isAutoBackupEnabled() {
        return prefs.getBoolean("other_auto_backup_enabled", false);
    }

    /**
     * Each call reads the current stored value, so a changed setting shows up without rebuilding
     * this object.
     */
    public boolean isNavbarColoringEnabled() {
        return prefs.getBoolean("other_navbar_coloring_enabled", false);
    }
}
