/*
 * Keeps ThingDetailActivity's elapsed-time display current once a minute, holding the activity
 * only weakly so a queued message does not keep it alive.
 */
package bos.consoar.lasttime.ui.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class WeakTimerHandler extends Handler{

	private final WeakReference<ThingDetailActivity> activityRef;

	public WeakTimerHandler(ThingDetailActivity activity){
		super();
		this.activityRef = new WeakReference<>(activity);
	}

	@Override
	public void handleMessage(Message msg){
		ThingDetailActivity activity = activityRef.get();
		// Once the activity is collected the message is dropped and no next one is sent, which
		// ends the loop; other what values are ignored.
		if(activity != null){

			switch(msg.what){
				case 1:
					// Refresh the elapsed time and schedule the next update in a minute
					activity.getFlipmeter()
					        .setValue(activity.buildElapsedTime(), true);
					sendEmptyMessageDelayed(1, 60000L);
					break;
			}
		}
	}
}
