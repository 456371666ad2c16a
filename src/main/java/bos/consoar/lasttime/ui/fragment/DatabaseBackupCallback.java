/*
 * Starts a database backup once the user accepts the settings dialog; the fragment is kept only to
 * supply the activity, and nothing here checks what the task reports.
 */
package bos.consoar.lasttime.ui.fragment;

import bos.consoar.lasttime.support.database.BackupExportTask;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback. Only onPositive does its own work, starting a BackupExportTask with
 * db_lasttime.db and then db_lasttime_bak.db.
 */
final class DatabaseBackupCallback extends MaterialDialog.ButtonCallback {
    final SettingsFragment fragment;

    DatabaseBackupCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }

    @Override
    public void onNeutral(MaterialDialog dialog) {
        super.onNeutral(dialog);
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // The activity is fetched when the button is pressed, so the task gets whatever activity
        // the fragment is attached to at that moment.
        BackupExportTask task =
                new BackupExportTask(
                        fragment.getActivity(),
                        "db_lasttime.db",
                        "db_lasttime_bak.db");
        task.execute();
    }
}
