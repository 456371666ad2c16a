/*
 * Stores the chosen type index in the activity's selectedColor and sets typeButton to one of two
 * fixed labels: index 0 gets the first, every other index the second.
 */
package bos.consoar.lasttime.ui.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class ThingTypeSelectedCallback implements MaterialDialog.ListCallbackSingleChoice{
	final ThingTypeClickListener listener;

	ThingTypeSelectedCallback(ThingTypeClickListener listener){
		this.listener = listener;
	}

	@Override
	public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text){
		listener.activity.selectedColor = which;
		if(which == 0){
            listener.activity.typeButton.setText("不可持续事件");
		} else{
            listener.activity.typeButton.setText("可持续事件");
		}
		// Returning true accepts the selection.
		return true;
	}
}
