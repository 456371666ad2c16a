/*
 * Click handler that closes the given NewThingActivity, using finishAfterTransition when
 * DeviceUtils reports Lollipop or later so the exit transition plays, and plain finish otherwise.
 */
package bos.consoar.lasttime.ui.activity;

import android.view.View;

import bos.consoar.lasttime.support.util.DeviceUtils;

/**
 * 点击后关闭页面
 */
class BackClickListener implements View.OnClickListener {
    final NewThingActivity activity;
    BackClickListener(NewThingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (DeviceUtils.isLollipopOrLater()) {
            activity.finishAfterTransition();
        } else {
            activity.finish();
        }
    }
}
