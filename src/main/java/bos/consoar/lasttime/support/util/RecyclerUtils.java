/*
 * Tints the scroll bar and overscroll glow of lists, pagers and scroll views. The RecyclerView
 * glow goes through the public EdgeEffectFactory. The scroll thumb and the ViewPager and
 * ScrollView glows are reached through private framework fields by reflection, and every failure
 * there is swallowed so the view keeps its look. Glow tinting acts only from API 21, where
 * EdgeEffect.setColor exists.
 */
package bos.consoar.lasttime.support.util;

import android.annotation.TargetApi;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.ScrollView;

import bos.consoar.lasttime.support.MethodInvoker;
import bos.consoar.lasttime.support.TypedArg;

import java.lang.reflect.Field;

/**
 * 滚动条与边缘光晕着色工具
 */
public class RecyclerUtils {

    /**
     * Paints the list's vertical scroll bar thumb in color. The scroll bar drawable is hidden, so
     * it is reached by reflection; if that fails the thumb keeps its colour.
     */
    public static void setScrollColor(RecyclerView recyclerView, int color) {
        try {
            // mScrollCache is declared on View, so it is looked up there rather than on the list's
            // own class. A null cache makes the next step throw, which the catch absorbs.
            Field cacheField = View.class.getDeclaredField("mScrollCache");
            cacheField.setAccessible(true);
            Object cache = cacheField.get(recyclerView);
            Field barField = cache.getClass().getDeclaredField("scrollBar");
            barField.setAccessible(true);
            // The argument is paired with Drawable.class, the declared parameter type of
            // setVerticalThumbDrawable, rather than with ColorDrawable.
            MethodInvoker.invokeMethod(barField.get(cache), "setVerticalThumbDrawable",
                    new TypedArg(new ColorDrawable(color), Drawable.class));
        } catch (Exception e) {
            // The thumb keeps its colour.
        }
    }

    /**
     * From API 21 on, the list's edge glows are made in color. Each call replaces the factory,
     * which drops the glows already made.
     */
    public static void setEdgeGlowColor(RecyclerView recyclerView, int color) {
        if (DeviceUtils.isLollipopOrLater()) {
            // Below API 21 this call does nothing.
            recyclerView.setEdgeEffectFactory(new ColorEdgeEffectFactory(color));
        }
    }

    /**
     * Tints the pager's left and right overscroll glows.
     */
    public static void applyColor(ViewPager pager, int color) {
        // The lookup is on ViewPager.class, so it also finds the fields for an instance of a
        // ViewPager subclass.
        tintEdgeEffects(pager, ViewPager.class, color, "mLeftEdge", "mRightEdge");
    }

    public static void applyOverscrollColor(ScrollView scrollView, int color) {
        tintEdgeEffects(scrollView, ScrollView.class, color, "mEdgeGlowTop", "mEdgeGlowBottom");
    }

    /**
     * From API 21 on, sets the colour of the EdgeEffect fields that owner declares under names.
     * The fields are private, so they are reached by reflection; if that fails the glow keeps
     * its colour.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void tintEdgeEffects(Object view, Class<?> owner, int color, String... names) {
        if (!DeviceUtils.isLollipopOrLater()) {
            return;
        }
        try {
            for (String name : names) {
                // getDeclaredField sees only fields declared in owner itself, which is why owner
                // is passed apart from view. An exception ends the loop, so a failure on the first
                // name also leaves the second untinted.
                Field field = owner.getDeclaredField(name);
                field.setAccessible(true);
                ((EdgeEffect) field.get(view)).setColor(color);
            }
        } catch (Exception e) {
            // The glow keeps its colour.
        }
    }

    private static class ColorEdgeEffectFactory extends RecyclerView.EdgeEffectFactory {
        private final int color;

        ColorEdgeEffectFactory(int color) {
            this.color = color;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        protected EdgeEffect createEdgeEffect(RecyclerView view, int direction) {
            // Starts from the default glow and changes only its colour. setEdgeGlowColor installs
            // this factory only from API 21, so setColor is always available here.
            EdgeEffect edgeEffect = super.createEdgeEffect(view, direction);
            edgeEffect.setColor(color);
            return edgeEffect;
        }
    }
}
