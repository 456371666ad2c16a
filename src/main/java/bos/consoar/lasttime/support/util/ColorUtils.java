/*
 * Darkens or lightens a colour by scaling its HSV value by 0.9 or 1.1, keeping hue and saturation.
 */
package bos.consoar.lasttime.support.util;

import android.graphics.Color;

/**
 * 颜色工具
 */
public class ColorUtils {
	
	public static int darken(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // A value of 0.5 becomes 0.45. The one-argument HSVToColor returns an opaque colour, so
        // any alpha in the input is lost.
        hsv[2] *= 0.9f; // value to 90%
        return Color.HSVToColor(hsv);
    }
	
	public static int lighten(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Any value above about 0.91 passes 1 and is pinned to 1 by HSVToColor.
        hsv[2] *= 1.1f; // value to 110%
        return Color.HSVToColor(hsv);
    }
	
}
