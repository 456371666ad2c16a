package bos.consoar.lasttime.ui.fragment;

import bos.consoar.lasttime.support.database.BackupExportTask;

/**
 * Dialog callback. Only c does its own work, starting a BackupExportTask with db_lasttime.db and
 * then db_lasttime_bak.db.
 */
final class DatabaseBackupCallback extends com.afollestad.materialdialogs.l {
    final SettingsFragment fragment;

    DatabaseBackupCallback(SettingsFragment fragment) {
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
        BackupExportTask task =
                new BackupExportTask(
                        fragment.getActivity(),
                        "db_lasttime.db",
                        "db_lasttime_bak.db");
        task.execute();
    }
}
