/*
 * Arms or clears a daily repeating wake-up alarm whose broadcast goes to
 * AutoBackupStartServiceReceiver, which starts the backup service. scheduleBackup and cancelBackup
 * build the same Intent with request code 0, so their PendingIntents match and cancel removes the
 * alarm that schedule set. onReceive re-arms the alarm only when the auto-backup preference is on.
 */
package bos.consoar.lasttime.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bos.consoar.lasttime.support.prefs.OtherPrefs;

import java.util.Calendar;

public class AutoBackupScheduleReceiver extends BroadcastReceiver {

    /**
     * Schedules an automatic backup alarm.
     */
    public static void scheduleBackup(Context context) {
        long interval;

        // The interval is 86400000 ms, that is 24 × 60 × 60 × 1000, one day.
        if ((interval = 86400000) > 0) {
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(context, AutoBackupStartServiceReceiver.class);

            // FLAG_CANCEL_CURRENT drops any earlier PendingIntent for this Intent before making a
            // new one, and setRepeating with a matching PendingIntent replaces an alarm already
            // set, so calling this twice leaves a single alarm.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                    0, intent, PendingIntent.FLAG_CANCEL_CURRENT);


            // The first trigger is 00:19:00.000 local time; called at 08:00, for example, it lands
            // on tomorrow at 00:19.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 19);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // A time already past today starts tomorrow, so scheduling runs no extra backup.
            if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), interval, pendingIntent);
        } else {
            cancelBackup(context);
        }
    }


    /**
     * Cancels an automatic backup alarm.
     */
    public static void cancelBackup(Context context) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, AutoBackupStartServiceReceiver.class);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        manager.cancel(pendingIntent);
    }


    /**
     * Reschedules the backup alarm when automatic backup is enabled.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (new OtherPrefs(context).isAutoBackupEnabled()) {
            scheduleBackup(context);
        }
    }
}
