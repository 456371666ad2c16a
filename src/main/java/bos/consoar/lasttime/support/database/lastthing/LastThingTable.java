/*
 * Maintains last_thing_table, which holds one row per thing_id copied from things_table.
 * toContentValues and fromCursor map a Thing to and from a row by column name. rebuild reads rows
 * with fromCursor, then writes them back with toContentValues inside one transaction.
 */
package bos.consoar.lasttime.support.database.lastthing;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import bos.consoar.lasttime.model.Thing;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新一个纪念日表
 */
public class LastThingTable {
	
	public static ContentValues toContentValues(Thing thing) {
		ContentValues values = new ContentValues();
		// The _id is set only when the Thing has one; otherwise insert lets the autoincrement key
		// choose it. In rebuild the id comes from things_table, so copied rows keep that table's
		// _id.
		if (!TextUtils.isEmpty(thing.getId())) {
			values.put("_id", thing.getId());
		}
        values.put("thing_id", thing.getThingID());
        values.put("thing_name", thing.getThingName());
        values.put("detail", thing.getDetail());
        values.put("lastTime", thing.getLastTime());
        values.put("times", thing.getTimes());
        // An order of -1 falls back to the thing ID, so a Thing with thingID 7 and order -1 is
        // stored with ordernum 7.
        if (thing.getOrder() == -1){
        	values.put("ordernum", thing.getThingID());
        }else{
        	values.put("ordernum", thing.getOrder());
        }
        values.put("other", thing.getOther());
        return values;
    }
	
	/**
	 * ordernum is not read, so the returned Thing's order is whatever a new Thing starts with.
	 */
	public static Thing fromCursor(Cursor cursor) {
    	Thing thing = new Thing();
    	thing.setId(cursor.getString(cursor.getColumnIndex("_id")));
    	thing.setThingID(cursor.getInt(cursor.getColumnIndex("thing_id")));
    	thing.setThingName(cursor.getString(cursor.getColumnIndex("thing_name")));
    	thing.setDetail(cursor.getString(cursor.getColumnIndex("detail")));
    	thing.setLastTime(cursor.getString(cursor.getColumnIndex("lastTime")));
    	thing.setTimes(cursor.getInt(cursor.getColumnIndex("times")));
    	thing.setOther(cursor.getString(cursor.getColumnIndex("other")));
    	return thing;
	}
	
	/**
	 * 表重建
	 */
	public static void rebuild(SQLiteDatabase db){
		// Existing rows are dropped, and the table is refilled from things_table with one row per
		// thing_id: the row whose times is the highest of its own thing.
		db.execSQL("DROP TABLE IF EXISTS last_thing_table");
		db.execSQL("create table last_thing_table(_id integer primary key autoincrement,thing_id integer,thing_name text,detail text,lastTime text,times integer,ordernum integer,other text);");
		List<Thing> thingList = new ArrayList<Thing>();
		// When several rows of one thing_id share the top times, group by keeps only one of them.
		// For times 1, 2, 2 only one of the two times-2 rows is copied.
		Cursor cursor = db.rawQuery("select * from things_table where times = (select max(times) from things_table t where t.thing_id = things_table.thing_id) group by thing_id", null);
        try {
            while (cursor.moveToNext()) {
            	thingList.add(fromCursor(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        db.beginTransaction();
        try {
            for (Thing t : thingList) {
                ContentValues values = toContentValues(t);
                db.insert("last_thing_table", null, values);
            }
            // An exception skips this call, so endTransaction rolls back every insert, while the
            // drop and create above stay done.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        	db.endTransaction();
        }
        thingList.clear();
	}
	
}
