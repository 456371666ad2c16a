package bos.consoar.lasttime.ui.activity;

import bos.consoar.lasttime.R;
import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.support.util.PasswordChecker;
import bos.consoar.lasttime.support.util.SnackbarUtils;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Checks the typed password against the first entry in things.
 */
class PasswordCheckCallback implements MaterialDialog.InputCallback{

	final ThingDetailActivity activity;

	PasswordCheckCallback(ThingDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onInput(MaterialDialog dialog, CharSequence input){
		if(PasswordChecker.checkPassword((Thing)activity.things.get(0), input.toString())){
			// On a match, the same input is passed on; a mismatch only shows an error and changes
			// nothing.
			activity.updateEncryption(input.toString(), true);
		} else{
			SnackbarUtils.showError(activity, activity.getString(R.string.password_error));
		}
	}
}
