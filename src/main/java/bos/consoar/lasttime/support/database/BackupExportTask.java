/*
 * Copies the app's SQLite file to LastTime/datebasebak/ under external storage on a background
 * thread and reports a result string. onPreExecute shows a progress dialog, doInBackground runs
 * exportInBackground, and onPostExecute passes the string to showResult, which dismisses the
 * dialog and shows it in a toast. Calling setShowProgress(false) before execute skips both the
 * dialog and the toast. A subclass that overrides onPostExecute must call super to keep that
 * reporting.
 */
package bos.consoar.lasttime.support.database;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * AsyncTask for backing up the database.
 */
public class BackupExportTask extends AsyncTask<Void, Void, String> {
    private Context context;
    //源文件名
    private String dbName;
    //SD内备份文件名
    private String backupName;
    private ProgressDialog progressDialog;
    /**
     * Whether the progress dialog and the result toast are shown.
     */
    private boolean showProgress = true;

    public BackupExportTask(Context context, String dbName, String backupName) {
        this.context = context;
        this.dbName = dbName;
        this.backupName = backupName;
        // The dialog is built from the given context even when showProgress will be false; it is
        // shown only from onPreExecute.
        progressDialog = new ProgressDialog(this.context);
    }

    public static void copyFile(File src, File dst) throws IOException {
        FileChannel inChannel = new FileInputStream(src).getChannel();
        FileChannel outChannel = new FileOutputStream(dst).getChannel();
        try {
            // Copies the whole source with one transferTo from offset 0, and the finally block
            // closes both channels even if the transfer throws; opening dst with FileOutputStream
            // truncates it first.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
        }
    }

    protected String exportInBackground(Void... params) {
        String result;

        // When external storage is not mounted, no file is touched and the not-found message is
        // returned.
        String status = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(status)) {
            result = "未找到SD卡";
        } else {
            File dbFile = context.getDatabasePath(dbName);
            File bakDir = new File(Environment.getExternalStorageDirectory().getPath(),
                    "LastTime/datebasebak/");
            if (!bakDir.exists()) {
                bakDir.mkdirs();
            }
            File bakFile = new File(bakDir, backupName);
            // An old backup with the same name is deleted and recreated, so each run replaces the
            // previous copy instead of keeping several.
            if (bakFile.exists()) {
                bakFile.delete();
            }
            try {
                bakFile.createNewFile();
                // An IOException from creating or copying the file yields the failure message
                // after its stack trace is printed.
                copyFile(dbFile, bakFile);
                result = "成功导出备份文件至SD卡!";
            } catch (IOException e) {
                e.printStackTrace();
                result = "导出失败!";
            }
        }

        return result;
    }

    protected void showResult(String result) {
        if (showProgress) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets whether the progress dialog and the result toast are shown.
     */
    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    @Override
    protected String doInBackground(Void... params) {
        return exportInBackground(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            progressDialog.setMessage("正在导出备份文件至SD卡，请稍候...");
            progressDialog.show();
        }
    }
}
