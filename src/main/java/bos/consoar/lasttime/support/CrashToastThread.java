/*
 * Shows the crash toast on its own thread, using the context held by the given AppInitializer.
 */
package bos.consoar.lasttime.support;

import android.os.Looper;
import android.widget.Toast;

/**
 * 专用于弹出崩溃提示的线程
 */
class CrashToastThread extends Thread {
    final AppInitializer initializer;
    CrashToastThread(AppInitializer initializer){
        this.initializer = initializer;
    }
    @Override
    public void run() {
        // A Toast needs a Looper on the calling thread; prepare creates one, and loop then blocks
        // so the toast can display, which means run does not return on its own.
        Looper.prepare();
        Toast.makeText(initializer.context, "崩溃了%>_<%，保存日志中……",
            Toast.LENGTH_SHORT)
            .show();
        Looper.loop();
    }
}
