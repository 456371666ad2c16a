/*
 * Shows the settings from R.xml.settings. Clicks on the help, export and import entries open
 * dialogs, and changes to the auto-backup entry schedule or cancel the backup. The fragment
 * registers itself as both click and change listener, so each callback compares the preference by
 * identity with the fields set in onCreate and returns false for anything else.
 */
package bos.consoar.lasttime.ui.fragment;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.text.Html;
import android.view.MenuItem;

import bos.consoar.lasttime.R;
import bos.consoar.lasttime.service.AutoBackupScheduleReceiver;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * A {@link PreferenceFragment} for settings.
 */
public class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener
{
	private Preference helpPreference;
	private Preference exportDbPreference;
	private Preference importDbPreference;
	private Preference autoBackupPreference;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.settings);

		// Each key must exist in the XML; otherwise findPreference returns null and the listener
		// call below throws.
		helpPreference = findPreference("setting_help");
		exportDbPreference = findPreference("setting_export_db");
		importDbPreference = findPreference("setting_import_db");

		helpPreference.setOnPreferenceClickListener(this);
		exportDbPreference.setOnPreferenceClickListener(this);
		importDbPreference.setOnPreferenceClickListener(this);

		autoBackupPreference = findPreference("other_auto_backup_enabled");
		autoBackupPreference.setOnPreferenceChangeListener(this);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		boolean handled = false;
		switch (item.getItemId())
		{
			// The Up button closes the hosting activity.
			case android.R.id.home:
				getActivity().finish();
				handled = true;
				break;
			default:
				handled = super.onOptionsItemSelected(item);
				break;
		}
		return handled;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue)
	{
		boolean handled = false;
		if (preference == autoBackupPreference)
		{
			handled = true;
			// newValue must be a Boolean or the cast throws. Returning true lets the preference
			// store the new value.
			if ((Boolean) newValue)
			{
				AutoBackupScheduleReceiver.scheduleBackup(getActivity());
			}
			else
			{
				AutoBackupScheduleReceiver.cancelBackup(getActivity());
			}
		}
		return handled;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		boolean handled = false;
		if (preference == helpPreference)
		{
			handled = true;
			// The help body is parsed as HTML and shown with 1.5 line spacing.
			new MaterialDialog.Builder(getActivity())
					.title(R.string.help)
					.content(Html.fromHtml(getString(R.string.help_body)))
					.positiveText(R.string.ok)
					.contentLineSpacing(1.5F)
					.show();
		}
		else if (preference == exportDbPreference)
		{
			handled = true;
			// Nothing is exported here. The dialog's callback object, which is given this
			// fragment, receives the button result.
			new MaterialDialog.Builder(getActivity())
					.title(getString(R.string.setting_exportDB_confirmTitle))
					.content(getString(R.string.setting_exportDB_confirm))
					.positiveText(R.string.ok)
					.negativeText(R.string.cancel)
					.callback(new DatabaseBackupCallback(this))
					.show();
		}
		else if (preference == importDbPreference)
		{
			handled = true;
			new MaterialDialog.Builder(getActivity())
					.title(getString(R.string.setting_importDB_confirmTitle))
					.content(getString(R.string.setting_importDB_confirm))
					.positiveText(R.string.ok)
					.negativeText(R.string.cancel)
					.callback(new DatabaseRestoreCallback(this))
					.show();
		}
		return handled;
	}

}
