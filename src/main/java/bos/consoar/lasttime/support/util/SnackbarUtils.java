package bos.consoar.lasttime.support.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import bos.consoar.lasttime.R;
import bos.consoar.lasttime.support.listener.SnackbarSlideListener;

import com.nispok.snackbar.a.a;
import com.nispok.snackbar.n;
import com.nispok.snackbar.x;

/**
 * 底部弹出文字提示工具
 */
public class SnackbarUtils {
	
	/**
	 * The cast to Context picks that overload.
	 */
	public static void show(Activity activity, String msg) {
        n.a((Context) activity)
                .a(msg)
                .a(a.MULTI_LINE)
                .a(x.LENGTH_SHORT)
                .c(true)
                .b(activity);
    }
	
	/**
	 * These four methods share one chain and differ only in the red error color and the slide
	 * listener for the image, so keep the rest of the chain identical in all of them.
	 */
	public static void showWithImage(Activity activity, String msg, ImageView image) {
        n.a((Context) activity)
                .a(msg)
                .a(a.MULTI_LINE)
                .a(x.LENGTH_SHORT)
                .a(new SnackbarSlideListener(image))
                .c(true)
                .b(activity);
    }
	
	public static void showError(Activity activity, String msg) {
        n.a((Context) activity)
                .a(msg)
                .a(a.MULTI_LINE)
                .a(x.LENGTH_SHORT)
                .a(activity.getResources().getColor(R.color.material_red))
                .c(true)
                .b(activity);
    }
	
	public static void showErrorWithImage(Activity activity, String msg, ImageView image) {
        n.a((Context) activity)
                .a(msg)
                .a(a.MULTI_LINE)
                .a(x.LENGTH_SHORT)
                .a(activity.getResources().getColor(R.color.material_red))
                .a(new SnackbarSlideListener(image))
                .c(true)
                .b(activity);
    }
	
}
