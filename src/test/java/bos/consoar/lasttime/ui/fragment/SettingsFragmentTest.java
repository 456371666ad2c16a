/*
 * Tests the settings screen by tapping preference rows as a user would, then checking the prefs
 * classes, dialogs, toasts and database that respond. Before each test, external storage is
 * reported mounted and the backup tasks' background work runs on the calling thread, so a tap
 * followed by idle() completes an export or import. click() finds a row by its preference key, and
 * confirm() presses the positive button of the latest MaterialDialog. backupFile() names the file
 * that export writes and import reads.
 */
package bos.consoar.lasttime.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.preference.Preference;
import android.widget.ListAdapter;
import android.widget.ListView;

import bos.consoar.lasttime.AppTestCase;
import bos.consoar.lasttime.R;
import bos.consoar.lasttime.support.database.DatabaseHelper;
import bos.consoar.lasttime.support.database.ThingDao;
import bos.consoar.lasttime.support.prefs.MainPagePrefs;
import bos.consoar.lasttime.support.prefs.OtherPrefs;
import bos.consoar.lasttime.ui.activity.SettingsActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class SettingsFragmentTest extends AppTestCase {

    @Before
    public void mountedStorage() {
        // Export and import check this state; the last test switches it to removed to reach the
        // missing-card path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Background work of the backup tasks runs at once; their results come through the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static SettingsActivity openSettings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Taps the settings row of the preference with this key. */
    public static void click(Activity activity, String key) {
        // The fragment sits in R.id.settings. Its rows come from the ListView's adapter, whose
        // items are the Preference objects themselves.
        SettingsFragment fragment = (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.settings);
        Preference preference = fragment.findPreference(key);
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The row is matched by identity and clicked through performItemClick, so the
            // preference handles it as a real tap: it toggles a switch or opens a dialog.
            if (adapter.getItem(i) == preference) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
            }
        }
        idle();
    }

    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    private static File backupFile() {
        // The location under external storage where export writes. A length above zero shows that
        // bytes were written.
        return new File(Environment.getExternalStorageDirectory(), "LastTime/datebasebak/db_lasttime_bak.db");
    }

    @Test
    public void switchesStoreWhatThePrefsReadAndHelpOpens() {
        SettingsActivity activity = openSettings();
        MainPagePrefs mainPage = new MainPagePrefs(activity);
        OtherPrefs other = new OtherPrefs(activity);
        // All three switches start off on a fresh install.
        assertFalse(mainPage.isDragSortEnabled() || mainPage.isLeftDeleteEnabled() || other.isNavbarColoringEnabled());

        click(activity, "mainpage_drogsort_enabled");
        click(activity, "mainpage_leftdelete_enabled");
        click(activity, "other_navbar_coloring_enabled");
        click(activity, "other_auto_backup_enabled");
        assertTrue(mainPage.isDragSortEnabled());
        assertTrue(mainPage.isLeftDeleteEnabled());
        assertTrue(other.isNavbarColoringEnabled());
        assertTrue(other.isAutoBackupEnabled());
        // A second tap on the same row turns it back off.
        click(activity, "mainpage_leftdelete_enabled");
        assertFalse(mainPage.isLeftDeleteEnabled());

        // The help row opens a MaterialDialog titled with R.string.help.
        click(activity, "setting_help");
        MaterialDialog help = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertEquals(activity.getString(R.string.help), help.getTitleView().getText().toString());
    }

    @Test
    public void backupAndRestoreThroughExternalStorage() {
        addThing(1, "Kept", ago(86400000L), 0, -1);
        SettingsActivity activity = openSettings();
        click(activity, "setting_export_db");
        confirm();
        // The toast is the app's own success text, compared exactly.
        assertEquals("成功导出备份文件至SD卡!", ShadowToast.getTextOfLatestToast());
        assertTrue(backupFile().length() > 0);

        // A thing added after the export is not in the backup, so the import must drop it.
        addThing(2, "Later", ago(3600000L), 0, -1);
        assertEquals(2, ThingDao.findAll().size());
        // The handle is taken before the import to check that the import closes the open database
        // while replacing it.
        SQLiteDatabase open = DatabaseHelper.getInstance().getWritableDatabase();
        click(activity, "setting_import_db");
        confirm();
        assertEquals("成功的导入备份文件!", ShadowToast.getTextOfLatestToast());
        assertFalse(open.isOpen());
        // After the import only the backed-up thing remains.
        assertEquals(1, ThingDao.findAll().size());
        assertEquals("Kept", ThingDao.findAll().get(0).getThingName());
    }

    @Test
    public void missingBackupOrCardIsReported() {
        addThing(1, "Kept", ago(86400000L), 0, -1);
        SettingsActivity activity = openSettings();
        // With no backup file yet, the import fails with a toast and the data stays as it was.
        click(activity, "setting_import_db");
        confirm();
        assertEquals("无法找到SD卡上的备份文件", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ThingDao.findAll().size());

        // With storage removed, the export reports that no card was found and writes no file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        click(activity, "setting_export_db");
        confirm();
        assertEquals("未找到SD卡", ShadowToast.getTextOfLatestToast());
        assertFalse(backupFile().exists());
    }
}
