/*
 * Reads two main-page switches from the settings file; each is false when its key is unset or
 * holds a non-boolean value.
 */
package bos.consoar.lasttime.support.prefs;

import android.content.Context;

public class MainPagePrefs {
    private Preferences prefs;
    private Preferences userData;

    public MainPagePrefs(Context context) {
        prefs = Preferences.open(context, "bos.consoar.lasttime_preferences", Context.MODE_PRIVATE);
        userData = Preferences.open(context, "bos.consoar.lasttime_user_data", Context.MODE_PRIVATE);
    }

    public boolean isDragSortEnabled() {
        // The key is spelled "drogsort" and must match, letter for letter, whatever writes this
        // setting.
        return prefs.getBoolean("mainpage_drogsort_enabled", false);
    }
    
    public boolean isLeftDeleteEnabled() {
    	return prefs.getBoolean("mainpage_leftdelete_enabled", false);
    }
}
