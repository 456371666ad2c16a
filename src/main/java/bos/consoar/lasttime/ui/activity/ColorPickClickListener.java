/*
 * Opens a color picker dialog for NewThingActivity, seeded with the activity's colors list and its
 * current blueColor. The choice comes back through ColorSelectedListener, which reaches the
 * activity via this listener's activity field.
 */
package bos.consoar.lasttime.ui.activity;

import android.view.View;

import bos.consoar.lasttime.R;
import bos.consoar.lasttime.support.dashclockpicker.ColorPickerDialogDash;

class ColorPickClickListener implements View.OnClickListener{
	final NewThingActivity activity;

	ColorPickClickListener(NewThingActivity activity){
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
		ColorPickerDialogDash d = ColorPickerDialogDash.newInstance(R.string.app_name, activity.colors,
                activity.blueColor, 4);
		d.show(activity.getFragmentManager(), "colorpick");
		// The selection listener is attached after show and reads the activity through this
		// object, so the activity field must stay set.
		d.setOnColorSelectedListener(new ColorSelectedListener(this));
    }
}
