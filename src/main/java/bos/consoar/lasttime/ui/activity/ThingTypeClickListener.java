/*
 * Shows a single-choice list of thing types from thing_type_values, preselecting the index in the
 * activity's selectedColor; ThingTypeSelectedCallback stores the new choice.
 */
package bos.consoar.lasttime.ui.activity;

import android.view.View;

import bos.consoar.lasttime.R;

import com.afollestad.materialdialogs.MaterialDialog;

class ThingTypeClickListener implements View.OnClickListener{
	final NewThingActivity activity;

	ThingTypeClickListener(NewThingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view){
		new MaterialDialog.Builder(activity).items(R.array.thing_type_values)
		               .itemsCallbackSingleChoice(activity.selectedColor, new ThingTypeSelectedCallback(this))
		               .show();
	}
}
