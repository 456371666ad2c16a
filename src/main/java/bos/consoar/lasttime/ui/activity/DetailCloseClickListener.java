/*
 * Closes ThingDetailActivity on click, using finishAfterTransition on Lollipop and later so the
 * exit transition plays, and plain finish on older releases that lack that call.
 */
package bos.consoar.lasttime.ui.activity;

import android.view.View;

import bos.consoar.lasttime.support.util.DeviceUtils;

class DetailCloseClickListener implements View.OnClickListener{

	private final ThingDetailActivity activity;

	DetailCloseClickListener(ThingDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v){
		if(DeviceUtils.isLollipopOrLater()){
			activity.finishAfterTransition();
		}
		else{
			activity.finish();
		}
	}
}
