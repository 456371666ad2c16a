/*
 * Maps Thing objects to rows of last_thing_table and back, running every query on the connection
 * from the DatabaseHelper singleton. toContentValues and fromCursor are the two halves of the
 * mapping. Lookups, updates and deletes match on thing_id, except updateById, which matches on
 * _id. Most methods catch and print exceptions and return null, an empty list or false;
 * deleteByThingId lets them through.
 */
package bos.consoar.lasttime.support.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import bos.consoar.lasttime.model.Thing;

import java.util.ArrayList;
import java.util.List;

public class ThingDao {

    public static ContentValues toContentValues(Thing thing) {
        ContentValues cv = new ContentValues();
        // _id is put only when the Thing already has one, so on insert it is left out and SQLite's
        // autoincrement assigns it.
        if (!TextUtils.isEmpty(thing.getId())) {
            cv.put("_id", thing.getId());
        }
        cv.put("thing_id", thing.getThingID());
        cv.put("thing_name", thing.getThingName());
        cv.put("detail", thing.getDetail());
        cv.put("lastTime", thing.getLastTime());
        cv.put("times", thing.getTimes());
        // An unset order of -1 is stored as the thing id: thingID 7 with order -1 writes ordernum
        // 7, while order 3 writes 3. fromCursor reads ordernum back as order, so after a round
        // trip that Thing has order 7, not -1.
        if (thing.getOrder() == -1) {
            cv.put("ordernum", thing.getThingID());
        } else {
            cv.put("ordernum", thing.getOrder());
        }
        cv.put("other", thing.getOther());
        return cv;
    }

    public static Thing fromCursor(Cursor c) {
        Thing thing = new Thing();
        // getColumnIndex needs every column in the cursor, which the callers here ensure by
        // querying with a null projection that returns all columns.
        thing.setId(c.getString(c.getColumnIndex("_id")));
        thing.setThingID(c.getInt(c.getColumnIndex("thing_id")));
        thing.setThingName(c.getString(c.getColumnIndex("thing_name")));
        thing.setDetail(c.getString(c.getColumnIndex("detail")));
        thing.setLastTime(c.getString(c.getColumnIndex("lastTime")));
        thing.setTimes(c.getInt(c.getColumnIndex("times")));
        thing.setOrder(c.getInt(c.getColumnIndex("ordernum")));
        thing.setOther(c.getString(c.getColumnIndex("other")));
        return thing;
    }

    public static Thing findByThingId(String thingID) {
        Thing thing = null;
        SQLiteDatabase db = getReadableDb();
        Cursor cursor = db.query("last_thing_table", null, "thing_id=?",
            new String[] { String.valueOf(thingID) }, null, null, null);
        try {
            // Only the first matching row is mapped; if none match, the result stays null.
            if (cursor.moveToFirst()) {
                thing = fromCursor(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return thing;
    }

    public static List<Thing> findAll() {
        List<Thing> tempList = new ArrayList<Thing>();
        SQLiteDatabase db = getReadableDb();
        // No ORDER BY is given, so the list comes back in whatever order SQLite returns.
        Cursor cursor = db.query("last_thing_table", null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                tempList.add(fromCursor(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tempList;
    }

    public static boolean updateAll(List<Thing> things) {
        // Each getWritableDb call returns the helper's same open database, so all updates share
        // one transaction. An update that throws skips setTransactionSuccessful, and
        // endTransaction then rolls every change back. A Thing whose thing_id matches no row does
        // not count as a failure.
        getWritableDb().beginTransaction();
        try {
            for (Thing thing : things) {
                ContentValues cv = toContentValues(thing);
                getWritableDb().update("last_thing_table", cv, "thing_id=?",
                    new String[] { String.valueOf(thing.getThingID()) });
            }
            getWritableDb().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            getWritableDb().endTransaction();
        }
        return true;
    }

    private static SQLiteDatabase getWritableDb() {
        return DatabaseHelper.getInstance().getWritableDatabase();
    }

    public static boolean insert(Thing thing) {
        boolean success = true;

        try {
            SQLiteDatabase db = getWritableDb();
            ContentValues cv = toContentValues(thing);
            // insert returns -1 on failure instead of throwing, and that is mapped to false.
            success = db.insert("last_thing_table", null, cv) != -1;
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }

        return success;
    }

    public static boolean deleteByThingId(String thingId) {
        // True when at least one row was removed.
        return getWritableDb().delete("last_thing_table", "thing_id=?",
            new String[] { thingId }) != 0;
    }

    private static SQLiteDatabase getReadableDb() {
        return DatabaseHelper.getInstance().getReadableDatabase();
    }

    /**
     * 根据ID更新一个Thing,所有字段都更新.
     */
    public static boolean updateById(Thing thing) {
        boolean success = true;
        try {
            SQLiteDatabase db = getWritableDb();
            ContentValues cv = toContentValues(thing);
            // String.valueOf turns a null id into the text null, which matches no row, so the call
            // returns false.
            int row = db.update("last_thing_table", cv, "_id=?",
                new String[] { String.valueOf(thing.getId()) });
            if (row == 0) {
                success = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    public static boolean updateByThingId(Thing thing) {
        boolean success = true;
        try {
            SQLiteDatabase db = getWritableDb();
            ContentValues cv = toContentValues(thing);
            // Every row with this thing_id is updated, and success means at least one row changed.
            int row = db.update("last_thing_table", cv, "thing_id=?",
                new String[] { String.valueOf(thing.getThingID()) });
            if (row == 0) {
                success = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }
}
