/*
 * Starts a database restore once the user accepts the settings dialog, using the fragment only for
 * its current activity; any result of the task is left to the task itself.
 */
package bos.consoar.lasttime.ui.fragment;

import bos.consoar.lasttime.support.database.BackupImportTask;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Mirror of DatabaseBackupCallback. onPositive starts a BackupImportTask with the two database
 * names in the reverse order.
 */
final class DatabaseRestoreCallback extends MaterialDialog.ButtonCallback {
    final SettingsFragment fragment;

    DatabaseRestoreCallback(SettingsFragment fragment) {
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
        // Compared with the backup callback the two file names swap places in the constructor
        // call.
        BackupImportTask task = new BackupImportTask(
                fragment.getActivity(),
                "db_lasttime_bak.db",
                "db_lasttime.db");
        task.execute();
    }
}
