/*
 * Builds MainActivity to the resumed state and drains the main looper. It then reads the
 * RecyclerView's adapter count and its attached children, and draws the decor view onto a Canvas
 * over an ARGB_8888 bitmap. Native graphics mode makes that drawing produce real pixels.
 */
package bos.consoar.lasttime;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bos.consoar.lasttime.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on this machine: Robolectric launches MainActivity as Android runs a launcher
 * (the real AppApplication, manifest and resources), prints one line a card of the list and saves
 * the window as target/screens/main.png. Run it with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Work posted to the main looper, such as the list filling in, runs only when the looper
        // is idled; without this step the count and the cards can be empty.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // getItemCount counts every thing, but the loop below sees only the children laid out on
        // screen, so the two numbers can differ.
        System.out.println(activity.getTitle() + ": " + list.getAdapter().getItemCount() + " things");
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            System.out.println(text(card, R.id.thing_name) + " | " + text(card, R.id.thing_lastime) + " | "
                    + text(card, R.id.count_time_year) + " " + text(card, R.id.count_time_year_label) + " | "
                    + text(card, R.id.thing_detail));
        }
        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and a width or height of zero would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File file = new File("target/screens/main.png");
        // The result of mkdirs is ignored; if the folder still does not exist, the
        // FileOutputStream below throws.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window saved as " + file);
    }

    private static CharSequence text(View card, int id) {
        // Throws if the card has no view with this id or if that view is not a TextView.
        return ((TextView) card.findViewById(id)).getText();
    }
}
