/*
 * Closes SettingsActivity on click with a plain finish.
 */
package bos.consoar.lasttime.ui.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
	final SettingsActivity activity;

	FinishClickListener(SettingsActivity settingsActivity){
		this.activity = settingsActivity;
	}

	@Override
	public void onClick(View view){
		activity.finish();
	}
}
