/*
 * Owns the single SQLiteOpenHelper for db_lasttime.db at schema version 2, created lazily from the
 * application object. ThingDao reaches the database only through getInstance, and the import task
 * closes it and calls resetInstance after swapping the file. A fresh database gets things_table
 * and last_thing_table, and an upgrade from 1 to 2 is handed to LastThingTable.rebuild.
 */
package bos.consoar.lasttime.support.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import bos.consoar.lasttime.AppApplication;
import bos.consoar.lasttime.support.database.lastthing.LastThingTable;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final int DB_VERSION = 2;

    private static DatabaseHelper instance = null;

    DatabaseHelper(Context context) {
        super(context, "db_lasttime.db", null, DB_VERSION);
    }

    /**
     * synchronized so that concurrent first calls still create only one helper.
     */
    public static synchronized DatabaseHelper getInstance() {
        if (instance == null) {
            instance = new DatabaseHelper(AppApplication.getInstance());
        }
        return instance;
    }

    /**
     * Closes the current helper, if any, and always replaces it, so anyone still holding the old
     * instance is left with a closed helper.
     */
    public static synchronized void resetInstance() {
        if (instance != null) {
            instance.close();
        }
        instance = new DatabaseHelper(AppApplication.getInstance());
    }

    private void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS things_table");
        db.execSQL("DROP TABLE IF EXISTS last_thing_table");
    }

    public void createTables(SQLiteDatabase db) {
        db.execSQL("create table things_table(_id integer primary key autoincrement,"
                + "thing_id integer,"
                + "thing_name text,"
                + "detail text,"
                + "lastTime text,"
                + "times integer,"
                + "other text"
                + ");");

        db.execSQL("create table last_thing_table(_id integer primary key autoincrement,"
                + "thing_id integer,"
                + "thing_name text,"
                + "detail text,"
                + "lastTime text,"
                + "times integer,"
                + "ordernum integer,"
                + "other text"
                + ");");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any other version pair takes the else branch, which drops both tables and recreates them
        // empty, discarding their rows.
        if (oldVersion == 1 && newVersion == 2) {
            LastThingTable.rebuild(db);
        } else {
            dropTables(db);
            onCreate(db);
        }
    }
}
