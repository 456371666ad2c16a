/*
 * Tints the status bar through SystemBarTintManager and pads the activity's content view so that
 * it clears the system bars.
 */
package bos.consoar.lasttime.support.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 系统栏工具
 */
public class SystemBarUtils {
	
	// 仅在 KitKat 上为状态栏着色，并为内容视图留出系统栏的内边距
	public static void applyStatusBarPadding(Activity mActivity, int resColor){
	    // This is an equality check, so API 18 and API 21 and above skip everything.
	    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
	        SystemBarTintManager tintManager = new SystemBarTintManager(mActivity);
	        tintManager.setStatusBarTintEnabled(true);
	        // resColor is passed as a colour value, not as a resource ID.
	        tintManager.setStatusBarTintColor(resColor);
	        View paddingView = DensityUtils.getContentView(mActivity);
	        SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
	        // Left and right padding are set to 0, replacing any earlier values; the bottom gets
	        // the library's reported bottom inset.
	        paddingView.setPadding(0, config.getStatusBarHeight(), 0, config.getPixelInsetBottom());
	    }
	}
	
}
