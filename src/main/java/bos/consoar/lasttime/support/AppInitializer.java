/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash it starts
 * CrashToastThread, writes the stack trace to a file in the app's private files directory, waits
 * two seconds, and then passes the same thread and exception to whatever handler was installed
 * before init. init must run before any crash is handled, since context and previousHandler are
 * set only there. CrashToastThread reads context through the package-private field.
 */
package bos.consoar.lasttime.support;

import android.content.Context;
import android.util.Log;

import bos.consoar.lasttime.support.util.LogTags;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃处理：弹出提示、保存日志，再交给原来的处理器
 */
public class AppInitializer implements Thread.UncaughtExceptionHandler {
    private static final String TAG = LogTags.tagFor(AppInitializer.class);
    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static final AppInitializer instance = new AppInitializer();

    /**
     * Read by CrashToastThread for its toast.
     */
    Context context;
    private Thread.UncaughtExceptionHandler previousHandler;

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Saved before the swap, so that after logging, the crash still reaches the handler that
        // was there first.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        new CrashToastThread(this).start();
        // The log is written on the crashing thread while the toast thread runs alongside it.
        saveLog(ex);
        try {
            // Gives the toast time to show before the process goes down.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            // Hands on at once.
        }
        // With no earlier handler, the method simply returns after logging and waiting.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * Writes the stack trace to files/crash-yyyyMMdd-HHmmss.log.
     */
    private void saveLog(Throwable ex) {
        // The name has one-second resolution, and FileWriter truncates an existing file, so two
        // crashes in the same second leave only the second trace.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        File file = new File(context.getFilesDir(), "crash-" + time + ".log");
        try {
            PrintWriter writer = new PrintWriter(new FileWriter(file));
            ex.printStackTrace(writer);
            writer.close();
        } catch (IOException e) {
            Log.e(TAG, "Could not save the crash log", e);
        }
    }
}
