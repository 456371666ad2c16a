/*
 * Follows auto-backup from end to end. Turning the settings switch on schedules a daily repeating
 * alarm. Firing that alarm starts AutoBackupService, which writes a database copy to external
 * storage and stops itself, and turning the switch off clears the alarm. A second test checks that
 * a boot broadcast schedules the alarm only when the stored preference is true. Alarms are read
 * through the alarm manager's Robolectric shadow.
 */
package bos.consoar.lasttime.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import bos.consoar.lasttime.AppTestCase;
import bos.consoar.lasttime.ui.activity.SettingsActivity;
import bos.consoar.lasttime.ui.fragment.SettingsFragmentTest;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class AutoBackupTest extends AppTestCase {

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void switchOnSchedulesTheDailyAlarmWhoseServiceExports() {
        // The backup file is checked under the external storage directory, so the storage is
        // reported as mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Any AsyncTask then runs on the calling thread, so its work is done by the time
        // startCommand returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        addThing(1, "Kept", ago(86400000L), 0, -1);
        SettingsActivity activity = SettingsFragmentTest.openSettings();
        SettingsFragmentTest.click(activity, "other_auto_backup_enabled");

        // peekNextScheduledAlarm gives null when nothing is scheduled, so the next line would then
        // fail with a NullPointerException.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // Firing sends the alarm's PendingIntent; after idle, the started service intent is
        // recorded on the application's shadow and the service is not run.
        alarms().fireAlarm(alarm);
        idle();
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AutoBackupService.class.getName(), started.getComponent().getClassName());

        // Builds the service from the recorded intent and runs onStartCommand once, with flags 0
        // and start id 1.
        AutoBackupService service = Robolectric.buildService(AutoBackupService.class, started).create().startCommand(0, 1).get();
        idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(new File(Environment.getExternalStorageDirectory(),
                "LastTime/datebasebak/db_lasttime_bak.db").length() > 0);

        // A second click turns the same preference back off.
        SettingsFragmentTest.click(activity, "other_auto_backup_enabled");
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void bootSetsTheAlarmAgainOnlyWhenSwitchedOn() {
        Application app = RuntimeEnvironment.getApplication();
        // The preference is still unset here, so the boot receiver schedules nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        // This is the package's default shared-preferences file, the same store the settings
        // switch writes to.
        app.getSharedPreferences("bos.consoar.lasttime_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("other_auto_backup_enabled", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(1, alarms().getScheduledAlarms().size());
    }
}
