/*
 * When a drag-drop animation ends, shows the original view again and detaches the listener's
 * dragView from its parent, then clears that reference.
 */
package bos.consoar.lasttime.support.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

class DragDropEndListener extends AnimatorListenerAdapter {

    final DragDropTouchListener listener;
    final View view;

    DragDropEndListener(DragDropTouchListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.VISIBLE);
        // Because dragView is set to null after removal, a later end callback finds null and does
        // nothing.
        if (listener.dragView != null) {
            ((ViewGroup) listener.dragView.getParent()).removeView(listener.dragView);
            listener.dragView = null;
        }
    }
}
