/*
 * Stores every recorded occurrence of a thing as a row of things_table and keeps ThingDao's single
 * summary record per thing_id in step. Inserts create or refresh that record; updates refresh it
 * only when the incoming times is not lower than the stored one. Rows are converted through
 * toContentValues and fromCursor, and each call reaches the database through DatabaseHelper's
 * shared instance. The list methods write this table inside one transaction but call ThingDao
 * after setTransactionSuccessful and before endTransaction. Most failures are printed and reported
 * as false rather than thrown.
 */
package bos.consoar.lasttime.support.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import bos.consoar.lasttime.model.Thing;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes rows of things_table. Most writes also pass the newest values for the same
 * thing_id on to ThingDao, so keep both steps together when changing them.
 */
public class ThingRecordDao {
	
	/**
	 * _id is added only when the Thing has a non-empty id, so a Thing without one leaves _id out
	 * of the values.
	 */
	public static ContentValues toContentValues(Thing thing) {
		ContentValues values = new ContentValues();
		if (!TextUtils.isEmpty(thing.getId())) {
			values.put("_id", thing.getId());
		}
        values.put("thing_id", thing.getThingID());
        values.put("thing_name", thing.getThingName());
        values.put("detail", thing.getDetail());
        values.put("lastTime", thing.getLastTime());
        values.put("times", thing.getTimes());
        values.put("other", thing.getOther());
        return values;
    }
	
	private static SQLiteDatabase writableDatabase() {
        return DatabaseHelper.getInstance().getWritableDatabase();
    }
	
	/**
	 * Every column read here must be in the cursor. ordernum is not read, so the order of a Thing
	 * built here is never set from the row.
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
	 * Returns an empty list when nothing matches. A read error is printed and the rows read before
	 * it are still returned.
	 */
	public static List<Thing> findByThingId(String thingId){
		List<Thing> things = new ArrayList<Thing>();
        // A null column list selects every column, which fromCursor needs. No ORDER BY is given,
        // so rows come back in no set order.
        Cursor cursor = readableDatabase().query("things_table", null,
        		"thing_id=?", new String[] { String.valueOf(thingId) }, null, null, null);
        try {
            while (cursor.moveToNext()) {
            	things.add(fromCursor(cursor));
            }
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return things;
	}
	
    private static SQLiteDatabase readableDatabase() {
        return DatabaseHelper.getInstance().getReadableDatabase();
    }
	
	/**
	 * Deletes in ThingDao first and then here. The result reflects only this table, true when at
	 * least one row went.
	 */
	public static boolean deleteByThingId(String thingId) {
        // The ThingDao delete runs outside any transaction, so it stays done even when the delete
        // below removes nothing.
        ThingDao.deleteByThingId(thingId);
        int result = writableDatabase().delete("things_table",
                 "thing_id=?",
                new String[]{thingId});
        return result != 0;
    }
	
	/**
	 * Removes one occurrence row by _id and leaves ThingDao's record untouched.
	 */
	public static boolean deleteById(String id) {
        int result = writableDatabase().delete("things_table",
                "_id=?",
                new String[]{id});
        return result != 0;
    }
	
    /**
     * Creates or updates the ThingDao record for this thing_id, then inserts the row here. Returns
     * false when the insert fails.
     */
    public static boolean insert(Thing thing) {
    	// ThingDao is written before this table and outside the try. A ThingDao error therefore
    	// propagates instead of returning false, and ThingDao keeps the new values even if the
    	// insert below fails.
    	Thing thingDb = ThingDao.findByThingId(String.valueOf(thing.getThingID()));
        if (thingDb == null){
        	// Here the whole Thing, its _id included, goes to ThingDao; insertAll clears _id
        	// first.
        	ThingDao.insert(thing);
        }else{
        	// Only these five value fields are copied; the stored record's own id and thing_id
        	// stay as they were.
        	thingDb.setThingName(thing.getThingName());
        	thingDb.setDetail(thing.getDetail());
        	thingDb.setLastTime(thing.getLastTime());
        	thingDb.setTimes(thing.getTimes());
        	thingDb.setOther(thing.getOther());
        	ThingDao.updateById(thingDb);
        }
    	try {
        	ContentValues values = toContentValues(thing);
            // SQLiteDatabase.insert reports failure by returning -1 rather than throwing.
            return writableDatabase().insert("things_table", null, values) != -1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * thingList must not be empty. The Thing with the highest times goes to ThingDao; ties keep
     * the earlier one because the test is strict, e.g. times 3, 5, 5 picks the first 5.
     */
    public static boolean insertAll(List<Thing> thingList) {
    	// An empty list throws here, before any transaction starts.
    	Thing thing = thingList.get(0);
        writableDatabase().beginTransaction();
        try {
            for (Thing t : thingList) {
                if (t.getTimes() > thing.getTimes()) {
                	thing = t;
                }
                ContentValues values = toContentValues(t);
                // Each insert's result is ignored, so a row that fails to insert neither stops the
                // loop nor changes the true result.
                writableDatabase().insert("things_table", null, values);
            }
            // Marked successful before the ThingDao step, so the rows above commit at
            // endTransaction even if that step throws and false is returned.
            writableDatabase().setTransactionSuccessful();
            Thing thingDb = ThingDao.findByThingId(String.valueOf(thing.getThingID()));
            if (thingDb == null){
            	// The record's own _id is kept out of last_thing_table, where another thing may hold it.
            	thing.setId(null);
            	ThingDao.insert(thing);
            }else{
            	thingDb.setThingName(thing.getThingName());
            	thingDb.setDetail(thing.getDetail());
            	thingDb.setLastTime(thing.getLastTime());
            	thingDb.setTimes(thing.getTimes());
            	thingDb.setOther(thing.getOther());
            	ThingDao.updateById(thingDb);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path; when setTransactionSuccessful was not reached, the inserts above
            // are rolled back.
            writableDatabase().endTransaction();
        }
    }
    
    /**
     * ThingDao must already hold a record for this thing_id. It is overwritten only when the new
     * times is not lower than the stored times, while the row here is always updated by _id.
     */
    public static boolean updateById(Thing thing) {
    	Thing thingDb = ThingDao.findByThingId(String.valueOf(thing.getThingID()));
    	// A missing record throws NullPointerException here. For example, with stored times 4, an
    	// incoming 4 overwrites the record, while an incoming 3 leaves ThingDao as it is; this
    	// table is updated in both cases.
    	if (thing.getTimes() >= thingDb.getTimes()){
	    	thingDb.setThingName(thing.getThingName());
	    	thingDb.setDetail(thing.getDetail());
	    	thingDb.setLastTime(thing.getLastTime());
	    	thingDb.setTimes(thing.getTimes());
	    	thingDb.setOther(thing.getOther());
	    	ThingDao.updateById(thingDb);
    	}
        try {
            ContentValues values = toContentValues(thing);
            int result = writableDatabase().update("things_table",
                    values,
                    "_id=?",
                    new String[]{String.valueOf(thing.getId())});
            return result != 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * Updates the rows whose thing_id and times equal the given Thing's, for callers that lack the
     * row's _id. ThingDao follows the same rule as in updateById.
     */
    public static boolean updateByThingIdAndTimes(Thing thing) {
    	Thing thingDb = ThingDao.findByThingId(String.valueOf(thing.getThingID()));
    	if (thing.getTimes() >= thingDb.getTimes()){
	    	thingDb.setThingName(thing.getThingName());
	    	thingDb.setDetail(thing.getDetail());
	    	thingDb.setLastTime(thing.getLastTime());
	    	thingDb.setTimes(thing.getTimes());
	    	thingDb.setOther(thing.getOther());
	    	ThingDao.updateById(thingDb);
    	}
    	// Clearing the id keeps _id out of the values, so the matched row keeps its own _id. This
    	// changes the caller's Thing.
    	thing.setId(null);
        try {
            ContentValues values = toContentValues(thing);
            // Matches on thing_id and times instead of _id.
            int result = writableDatabase().update("things_table",
                    values,
                    "thing_id=? and times=?",
                    new String[]{String.valueOf(thing.getThingID()), String.valueOf(thing.getTimes())});
            // Counts every matching row; all rows sharing this thing_id and times are overwritten
            // alike.
            return result != 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * thingListNew must not be empty. Each row is updated by its own _id inside one transaction,
     * and then the entry with the highest times goes to ThingDao unless it is older than the
     * stored one.
     */
    public static boolean updateAll(List<Thing> thingListNew) {
    	// An empty list throws here, before the transaction starts.
    	Thing thing = thingListNew.get(0);
        writableDatabase().beginTransaction();
        try {
            for (Thing t : thingListNew) {
                if (t.getTimes() > thing.getTimes()) {
                	thing = t;
                }
                ContentValues values = toContentValues(t);
                // The update count is ignored, so an entry whose _id matches no row changes
                // nothing and the method still returns true.
                writableDatabase().update("things_table", values, "_id=?", new String[]{String.valueOf(t.getId())});
            }
            writableDatabase().setTransactionSuccessful();
            Thing thingDb = ThingDao.findByThingId(String.valueOf(thing.getThingID()));
            // Only the highest-times entry is compared. For example, with entries of times 2 and 6
            // against a stored 5, the 6 replaces the record; against a stored 7, nothing changes.
            if (thing.getTimes() >= thingDb.getTimes()){
    	        thingDb.setThingName(thing.getThingName());
    	    	thingDb.setDetail(thing.getDetail());
    	    	thingDb.setLastTime(thing.getLastTime());
    	    	thingDb.setTimes(thing.getTimes());
    	    	thingDb.setOther(thing.getOther());
    	    	ThingDao.updateById(thingDb);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            writableDatabase().endTransaction();
        }
        // Reached only when the try finished without throwing.
        return true;
    }
    
}
