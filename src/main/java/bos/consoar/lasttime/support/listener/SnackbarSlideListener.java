/*
 * Slides an icon view up out of a snackbar's way while the snackbar shows, and back down when it
 * is dismissed, each over 300 ms.
 */
package bos.consoar.lasttime.support.listener;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.listeners.EventListenerAdapter;

public class SnackbarSlideListener extends EventListenerAdapter {
    private ImageView icon;

    public SnackbarSlideListener(ImageView iconTextView) {
        this.icon = iconTextView;
    }

    @Override
    public void onShow(Snackbar snackbar) {
        // A negative translationY moves the icon up by the snackbar height, for example -48 for a
        // 48 px snackbar.
        int finalTop =  - snackbar.getHeight();

        icon
            .animate()
            .translationY(finalTop).setDuration(300)
            .setInterpolator(new DecelerateInterpolator(1.5f)).start();

    }

    @Override
    public void onDismiss(Snackbar snackbar) {
        // Accelerates the icon back to its laid-out position.
        icon.animate()
            .translationY(0).setDuration(300)
            .setInterpolator(new AccelerateInterpolator(1.5f)).start();
    }
}
