package bos.consoar.lasttime.ui.activity;

/**
 * Passes the typed text to encryptAll as is, empty input included.
 */
class DetailInputCallback implements com.afollestad.materialdialogs.n{

	final ThingDetailActivity activity;

	DetailInputCallback(ThingDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void a(com.afollestad.materialdialogs.f dialog, CharSequence input){
		activity.encryptAll(input.toString());
	}
}
