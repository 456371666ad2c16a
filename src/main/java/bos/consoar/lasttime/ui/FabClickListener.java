/*
 * Opens NewThingActivity from the floating button with a scene transition, passing the point where
 * a reveal starts.
 */
package bos.consoar.lasttime.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import bos.consoar.lasttime.ui.activity.NewThingActivity;

class FabClickListener implements View.OnClickListener {
    final MainActivity activity;

    FabClickListener(MainActivity activity) {
        this.activity = activity;

    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onClick(View view) {
        Intent intent = new Intent(activity, NewThingActivity.class);
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        // Only x moves to the button's horizontal centre; y stays at its top edge. Example: left
        // at 900 px and width 168 gives x 984.
        pos[0] += view.getWidth() / 2;
        intent.putExtra("reveal_start_location", pos);
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity);
        ActivityCompat.startActivity(activity, intent, optionsCompat.toBundle());
    }
}
