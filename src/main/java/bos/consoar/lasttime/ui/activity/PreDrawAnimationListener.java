/*
 * One-shot pre-draw hook that starts the pre-Lollipop enter animation once layout is done, then
 * unregisters itself so later frames don't start it again.
 */
package bos.consoar.lasttime.ui.activity;

import android.view.ViewTreeObserver;

//5.0 以下进入动画
class PreDrawAnimationListener implements ViewTreeObserver.OnPreDrawListener {
    final ThingDetailActivity activity;

    PreDrawAnimationListener(ThingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        activity.rootLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        activity.animateEnter();
        return true;
    }
}
