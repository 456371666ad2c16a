/*
 * Settings screen with a toolbar titled by the setting string and an up arrow handled by
 * FinishClickListener. A SettingsFragment fills the settings container.
 */
package bos.consoar.lasttime.ui.activity;

import android.os.Bundle;

import bos.consoar.lasttime.R;
import bos.consoar.lasttime.ui.base.BaseActivity;
import bos.consoar.lasttime.ui.fragment.SettingsFragment;

public class SettingsActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected int getTitleResId() {
        return R.string.setting;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getToolbar().setNavigationOnClickListener(new FinishClickListener(this));

        // replace swaps out any fragment already in the container, such as one restored after
        // recreation, so only one settings fragment is shown.
        getFragmentManager().beginTransaction()
                .replace(R.id.settings, new SettingsFragment())
                .commit();
    }
}
