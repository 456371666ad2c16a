/*
 * Checks that AppInitializer is installed as the default uncaught-exception handler. A crash on
 * another thread must then show a toast, write one crash- log holding the exception into the files
 * directory, and pass the throwable on to the handler that was default before.
 */
package bos.consoar.lasttime.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import bos.consoar.lasttime.AppTestCase;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class AppInitializerTest extends AppTestCase {

    @Test
    public void crashShowsToastSavesLogAndHandsOn() throws Exception {
        assertSame(AppInitializer.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // The app's start again, over a handler that stands for the system's.
        final Throwable[] handedOn = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn[0] = ex);
        Application app = RuntimeEnvironment.getApplication();
        // Running onCreate again has AppInitializer take this lambda as the previous handler and
        // install itself over it.
        app.onCreate();

        RuntimeException boom = new RuntimeException("boom");
        // An exception thrown on a fresh thread goes to the default handler, and join waits until
        // that handling is done.
        Thread worker = new Thread(() -> {
            throw boom;
        });
        worker.start();
        worker.join();

        assertSame(boom, handedOn[0]);
        // The toast text is compared exactly, so any change to the crash message breaks this
        // assertion.
        assertEquals("崩溃了%>_<%，保存日志中……", ShadowToast.getTextOfLatestToast());
        // listFiles gives null when the files directory does not exist, which would fail at
        // logs.length.
        File[] logs = app.getFilesDir().listFiles((dir, name) -> name.startsWith("crash-"));
        assertEquals(1, logs.length);
        assertTrue(new String(Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("boom"));
        // Quits every looper except the main one so their threads end along with the test.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                looper.quit();
            }
        }
    }
}
