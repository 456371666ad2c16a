/*
 * Shows short, multi-line snackbars that can be swiped away on an activity. All four methods build
 * the same snackbar and differ in two options. The error variants colour the background from
 * R.color.material_red. The image variants attach a SnackbarSlideListener built with the given
 * ImageView.
 */
package bos.consoar.lasttime.support.util;

import android.app.Activity;
import android.widget.ImageView;

import bos.consoar.lasttime.R;
import bos.consoar.lasttime.support.listener.SnackbarSlideListener;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.enums.SnackbarType;

/**
 * 底部弹出文字提示工具
 */
public class SnackbarUtils {
	
	/**
	 * Plain message, with the library's default colour and no event listener.
	 */
	public static void show(Activity activity, String msg) {
        Snackbar.with(activity)
                .text(msg)
                .type(SnackbarType.MULTI_LINE)
                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                .swipeToDismiss(true)
                .show(activity);
    }
	
	/**
	 * Same as show, plus a SnackbarSlideListener that receives the snackbar's events and holds the
	 * image.
	 */
	public static void showWithImage(Activity activity, String msg, ImageView image) {
        Snackbar.with(activity)
                .text(msg)
                .type(SnackbarType.MULTI_LINE)
                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                .eventListener(new SnackbarSlideListener(image))
                .swipeToDismiss(true)
                .show(activity);
    }
	
	/**
	 * Same as show, with the background colour read from resources on each call.
	 */
	public static void showError(Activity activity, String msg) {
        Snackbar.with(activity)
                .text(msg)
                .type(SnackbarType.MULTI_LINE)
                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                .color(activity.getResources().getColor(R.color.material_red))
                .swipeToDismiss(true)
                .show(activity);
    }
	
	/**
	 * Combines showError and showWithImage: a red background plus the slide listener.
	 */
	public static void showErrorWithImage(Activity activity, String msg, ImageView image) {
        Snackbar.with(activity)
                .text(msg)
                .type(SnackbarType.MULTI_LINE)
                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                .color(activity.getResources().getColor(R.color.material_red))
                .eventListener(new SnackbarSlideListener(image))
                .swipeToDismiss(true)
                .show(activity);
    }
	
}
