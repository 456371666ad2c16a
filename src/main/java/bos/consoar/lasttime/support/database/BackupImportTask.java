/*
 * Restores the SQLite file from a backup under LastTime/datebasebak/ on external storage, the
 * reverse of BackupExportTask, though its constructor takes backupName before dbName, the opposite
 * order. The background step checks that storage is mounted and that the backup exists and is
 * readable. It then closes the shared DatabaseHelper, replaces the database file and returns a
 * message. On the main thread showResult shows that message, rebuilds the helper on success and
 * always broadcasts a main-screen refresh.
 */
package bos.consoar.lasttime.support.database;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import bos.consoar.lasttime.AppApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * AsyncTask for restoring the database.
 */
public class BackupImportTask extends AsyncTask<Void, Void, String> {

    /** The context calling this task. */
    private Context context;

    private String backupName;
    private String dbName;
    private ProgressDialog progressDialog;

    public BackupImportTask(Context context, String backupName, String dbName) {
        this.context = context;
        this.backupName = backupName;
        this.dbName = dbName;

        progressDialog = new ProgressDialog(this.context);
    }

    public static void copyFile(File src, File dst) throws IOException {
        FileChannel inChannel = new FileInputStream(src).getChannel();
        FileChannel outChannel = new FileOutputStream(dst).getChannel();
        try {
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

    protected String importInBackground(Void... params) {
        String result;
        String status = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(status)) {
            result = "未找到SD卡";
        } else {
            File bakDir = new File(Environment.getExternalStorageDirectory().getPath(),
                    "LastTime/datebasebak/");
            File bakFile = new File(bakDir, backupName);
            // Both checks return before the live database is touched, so a missing or unreadable
            // backup leaves the current data in place.
            if(!bakFile.exists()){
                result = "无法找到SD卡上的备份文件";
                return result;
            }
            if (!bakFile.canRead()) {
                result = "已找到SD卡上的备份文件，但无法读取!";
                return result;
            } else {
                // dbName resolves inside the app's database directory, the same place
                // DatabaseHelper opens db_lasttime.db.
                File dbFile = context.getDatabasePath(dbName);
                if (dbFile.exists()) {
                    // The open connection is closed first, and the journal files go with the file.
                    DatabaseHelper.getInstance().close();
                    SQLiteDatabase.deleteDatabase(dbFile);
                }
                try {
                    dbFile.createNewFile();
                    copyFile(bakFile, dbFile);
                    result = "成功的导入备份文件!";
                } catch (IOException e) {
                    e.printStackTrace();
                    result = "导入失败!";
                }
            }
        }
        return result;
    }

    protected void showResult(String result) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        Toast.makeText(context, result, Toast.LENGTH_SHORT).show();

        // Success is detected by the substring 成功, which only the success message contains; the
        // unreadable-backup message, for example, lacks it and skips the reset. resetInstance
        // closes the old helper and makes a new one, so later getInstance calls open the restored
        // file.
        if (result.contains("成功")) {
            DatabaseHelper.resetInstance();
        }

        // Sent whatever the result, failure included.
        Intent intent = new Intent("bos.consoar.lasttime.MAINACTIVITY_UI_REFRESHED");
        AppApplication.getInstance().sendBroadcast(intent);
    }
    @Override
    protected String doInBackground(Void... params) {
        return importInBackground(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        progressDialog.setMessage("正在从SD卡导入备份文件...");
        progressDialog.show();
    }
}
