/*
 * Runs one database backup per start request with no UI: each onStartCommand launches a
 * BackupExportTask that copies db_lasttime.db to db_lasttime_bak.db on external storage, and the
 * task's completion stops the service for that start id.
 */
package bos.consoar.lasttime.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import bos.consoar.lasttime.support.database.BackupExportTask;
import bos.consoar.lasttime.support.util.LogTags;

/**
 * 自动备份服务
 */
public class AutoBackupService extends Service {
    private static final String logTag = LogTags.tagFor(AutoBackupService.class);
    @Override public IBinder onBind(Intent intent) {
        return null;
    }

    @Override public void onDestroy() {
        Log.d(logTag, "AutoBackupService Complete");
        super.onDestroy();
    }

    @Override public int onStartCommand(Intent intent, int flags, final int startId) {
        Log.d(logTag, "AutoBackupService Start");

        // The service stops itself once the backup is done.
        BackupExportTask backupExportTask = new BackupExportTask(getApplicationContext(),
                "db_lasttime.db", "db_lasttime_bak.db") {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // stopSelf with a start id stops the service only if no later start has arrived,
                // so overlapping backups keep it alive until the last one finishes.
                stopSelf(startId);
            }
        };
        // Must be set before execute, since onPreExecute reads it.
        backupExportTask.setShowProgress(false);
        backupExportTask.execute();
        return super.onStartCommand(intent, flags, startId);
    }
}
