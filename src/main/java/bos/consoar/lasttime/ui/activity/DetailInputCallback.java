/*
 * Passes the text typed into a MaterialDialog input to ThingDetailActivity.encryptAll as a string;
 * no check is made here, so any input, empty included, goes through.
 */
package bos.consoar.lasttime.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class DetailInputCallback implements MaterialDialog.InputCallback{

	final ThingDetailActivity activity;

	DetailInputCallback(ThingDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onInput(MaterialDialog dialog, CharSequence input){
		activity.encryptAll(input.toString());
	}
}
