package bos.consoar.lasttime.support.util;

import android.os.Build;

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
	
}
