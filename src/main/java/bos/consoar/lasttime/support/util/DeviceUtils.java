package bos.consoar.lasttime.support.util;

import android.os.Build;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

/**
 * 设备工具
 */
public class DeviceUtils {
	
	public static boolean isLgDevice() {
        return isManufacturer("LG") || isManufacturer("LGE");
    }

    /**
     * Matches the whole name ignoring case, so "lge" matches but "LG Electronics" does not.
     */
    private static boolean isManufacturer(String manufacturer) {
        return Build.MANUFACTURER.equalsIgnoreCase(manufacturer);
    }

    /*
     * 系统版本与导航栏工具
     */
    public static boolean isApi16OrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * API 21 and up, the same as isLollipopOrLater.
     */
    public static boolean isLollipop() {
        return isLollipopOrLater();
    }

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * True on API 21 and up, where the navigation bar can be coloured, when the device has no
     * hardware back key and so shows an on-screen bar.
     */
    public static boolean hasNavigationBar() {
        return isLollipopOrLater() && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }
}
