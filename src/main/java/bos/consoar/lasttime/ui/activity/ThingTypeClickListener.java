package bos.consoar.lasttime.ui.activity;

import android.view.View;

import bos.consoar.lasttime.R;

/**
 * Opens the type list with the current selectedColor index preselected.
 */
class ThingTypeClickListener implements View.OnClickListener{
	final NewThingActivity activity;

	ThingTypeClickListener(NewThingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view){
		new com.afollestad.materialdialogs.k(activity).c(R.array.thing_type_values)
		               .a(activity.selectedColor, new ThingTypeSelectedCallback(this))
		               .f();
	}
}
