/*
 * Receives the daily backup alarm and starts AutoBackupService, which runs the copy in its own
 * task.
 */
package bos.consoar.lasttime.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AutoBackupStartServiceReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, AutoBackupService.class));
    }
}
