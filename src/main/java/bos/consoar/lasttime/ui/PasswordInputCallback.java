/*
 * Handles the password typed for a protected thing tapped in the list. A correct password opens
 * ThingDetailActivity for that thing, passing its id and the password; a wrong one shows an error
 * snackbar above the floating button. It reaches the list, toolbar and button through the
 * ThingClickListener's activity.
 */
package bos.consoar.lasttime.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

import bos.consoar.lasttime.R;
import bos.consoar.lasttime.support.util.DeviceUtils;
import bos.consoar.lasttime.support.util.PasswordChecker;
import bos.consoar.lasttime.support.util.SnackbarUtils;
import bos.consoar.lasttime.ui.activity.ThingDetailActivity;

import com.afollestad.materialdialogs.MaterialDialog;

class PasswordInputCallback implements MaterialDialog.InputCallback {
    final ThingClickListener thingClickListener;
    /**
     * Position in activity.things when the dialog opened; it must still point at the same thing
     * when the input arrives.
     */
    final int index;
    final View view;

    PasswordInputCallback(ThingClickListener thingClickListener, int index, View view) {
        this.thingClickListener = thingClickListener;
        this.index = index;
        this.view = view;

    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onInput(MaterialDialog dialog, CharSequence input) {
        if (PasswordChecker.checkPassword(thingClickListener.activity.things.get(index), input.toString())) {
            Intent intent = new Intent(thingClickListener.activity, ThingDetailActivity.class);
            intent.putExtra("bos.consoar.lasttime.BUNDLE_THING_ID", String.valueOf(thingClickListener.activity.things.get(index).getThingID()));
            // The typed password is forwarded, so the detail screen receives it along with the id.
            intent.putExtra("bos.consoar.lasttime.BUNDLE_THING_PASSWORD", input.toString());

            if (DeviceUtils.isLollipop()) {
                // Lollipop and later: the row's count_time_layout is shared with the detail screen
                // under the name transition_count_header.
                View navigation = view.findViewById(R.id.count_time_layout);
                ViewCompat.setTransitionName(navigation, "transition_count_header");
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(thingClickListener.activity, navigation,
                        "transition_count_header");
                ActivityCompat.startActivity(thingClickListener.activity, intent, optionsCompat.toBundle());
            } else {
                // Before Lollipop, passes the row's vertical centre plus the toolbar height
                // instead. Example: top 300, height 200 and toolbar 168 give 568.
                intent.putExtra("arg_drawing_start_location",
                        view.getTop() + view.getHeight() / 2 + thingClickListener.activity.toolbar.getHeight());
                thingClickListener.activity.startActivity(intent);
                // 0, 0 turns off the default window animation.
                thingClickListener.activity.overridePendingTransition(0, 0);
            }
        } else {
            SnackbarUtils.showErrorWithImage(thingClickListener.activity, thingClickListener.activity.getString(R.string.password_error),
                    thingClickListener.activity.fab);

        }

    }
}
