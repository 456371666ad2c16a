package bos.consoar.lasttime.ui.fragment;

import bos.consoar.lasttime.support.database.BackupImportTask;

/**
 * Mirror of DatabaseBackupCallback. c starts a BackupImportTask with the two database names in the
 * reverse order.
 */
final class DatabaseRestoreCallback extends com.afollestad.materialdialogs.l {
    final SettingsFragment fragment;

    DatabaseRestoreCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.afollestad.materialdialogs.f dialog) {
        super.a(dialog);
    }

    @Override
    public void b(com.afollestad.materialdialogs.f dialog) {
        super.b(dialog);
    }

    @Override
    public void c(com.afollestad.materialdialogs.f dialog) {
        super.c(dialog);
        BackupImportTask task = new BackupImportTask(
                fragment.getActivity(),
                "db_lasttime_bak.db",
                "db_lasttime.db");
        task.execute();
    }
}
