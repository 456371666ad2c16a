/*
 * Clears the name field the first time it gains focus while the activity's initialized flag is
 * set, then drops the flag so later focus keeps typed text.
 */
package bos.consoar.lasttime.ui.activity;

import android.view.View;

class TitleFocusListener implements View.OnFocusChangeListener{
	final NewThingActivity activity;

	TitleFocusListener(NewThingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus){
		if(hasFocus && activity.initialized){
			activity.nameEdit.setText("");
			activity.initialized = false;
		}
	}
}
