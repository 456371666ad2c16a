/*
 * Reloads the MainActivity list whenever the refresh broadcast registered in its onCreate arrives;
 * registerReceiver delivers it on the main thread by default.
 */
package bos.consoar.lasttime.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainActivityRefreshReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainActivityRefreshReceiver(MainActivity activity) {
        super();
        this.activity = activity;

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        activity.refreshList();

    }
}
