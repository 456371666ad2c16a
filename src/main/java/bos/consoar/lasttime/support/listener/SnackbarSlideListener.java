package bos.consoar.lasttime.support.listener;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

/**
 * Slides an icon up by the snackbar's height and back down, 300 ms each way.
 */
public class SnackbarSlideListener extends com.nispok.snackbar.b.d {
    private ImageView icon;

    public SnackbarSlideListener(ImageView iconTextView) {
        this.icon = iconTextView;
    }

    @Override
    public void a(com.nispok.snackbar.n snackbar) {
        // A negative height gives an upward translation.
        int finalTop =  - snackbar.getHeight();

        icon
            .animate()
            .translationY(finalTop).setDuration(300)
            .setInterpolator(new DecelerateInterpolator(1.5f)).start();

    }

    @Override
    public void b(com.nispok.snackbar.n snackbar) {
        icon.animate()
            .translationY(0).setDuration(300)
            .setInterpolator(new AccelerateInterpolator(1.5f)).start();
    }
}
