/*
 * Opens a tapped thing's detail screen. Protected things first ask for a password, handled by
 * PasswordInputCallback; others open ThingDetailActivity at once, with a shared header transition
 * on Lollipop and later and a start position extra before it.
 */
package bos.consoar.lasttime.ui;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.text.InputType;
import android.view.View;

import bos.consoar.lasttime.R;
import bos.consoar.lasttime.support.listener.ItemActionListener;
import bos.consoar.lasttime.support.util.DeviceUtils;
import bos.consoar.lasttime.ui.activity.ThingDetailActivity;

import com.afollestad.materialdialogs.MaterialDialog;

class ThingClickListener implements ItemActionListener {

    final MainActivity activity;

    ThingClickListener(MainActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onItemClick(View view, int position) {

        // Positions outside the list, such as negative ones, are ignored.
        if (position >= 0 && position < activity.things.size()) {

            boolean hasPassword = activity.things.get(position).ohterProperty.isEncryptd();

            if (hasPassword) {

                // The callback keeps position and the row view, so it can open the same thing once
                // the password checks.
                new MaterialDialog.Builder(activity)
                        .title(activity.getString(R.string.password))
                        .inputType(InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                        .input(activity.getString(R.string.authenticate_hint), null,
                                new PasswordInputCallback(this, position, view))
                        .show();

            } else {

                Intent intent = new Intent(activity, ThingDetailActivity.class);
                // The id goes as a string extra; no password extra is sent for unprotected things.
                intent.putExtra("bos.consoar.lasttime.BUNDLE_THING_ID", String.valueOf(activity.things.get(position).getThingID()));

                if (DeviceUtils.isLollipop()) {

                    // The row's count_time_layout is named transition_count_header and passed as
                    // the shared element.
                    View navigation = view.findViewById(R.id.count_time_layout);
                    ViewCompat.setTransitionName(navigation, "transition_count_header");
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                            navigation,
                            "transition_count_header");
                    ActivityCompat.startActivity(activity, intent, optionsCompat.toBundle());

                } else {

                    // The extra holds the row's vertical centre plus the toolbar height; for
                    // example top 100, height 240 and toolbar 168 give 388.
                    intent.putExtra("arg_drawing_start_location",
                            view.getTop() + view.getHeight() / 2 + activity.toolbar.getHeight());
                    activity.startActivity(intent);
                    // 0, 0 replaces the default window animation with none.
                    activity.overridePendingTransition(0, 0);

                }
            }

        }

    }

}
