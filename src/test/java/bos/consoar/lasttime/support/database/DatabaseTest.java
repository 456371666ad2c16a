/*
 * Exercises the two DAOs together. ThingRecordDao keeps every record of a thing, keyed by thing id
 * and times. ThingDao reads one latest entry per thing, and record inserts, updates and deletes
 * keep it in step. One test builds a version-one database file by hand with only things_table, and
 * checks that opening it gives per-thing latest entries with an order. The records helper sorts a
 * thing's records by times, so index 0 is the oldest.
 */
package bos.consoar.lasttime.support.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import bos.consoar.lasttime.AppTestCase;
import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.support.util.ThingSorter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DatabaseTest extends AppTestCase {

    /**
     * Builds an unsaved Thing named T plus its id, so record(4, 2, "h") is the second record of
     * thing 4.
     */
    private static Thing record(int id, int times, String lastTime) {
        Thing thing = new Thing();
        thing.setThingID(id);
        thing.setThingName("T" + id);
        thing.setTimes(times);
        thing.setLastTime(lastTime);
        return thing;
    }

    private static List<Thing> records(int id) {
        return ThingSorter.sortByTimes(ThingRecordDao.findByThingId(String.valueOf(id)));
    }

    @Test
    public void versionOneDatabaseGetsItsLastThingTable() {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("db_lasttime.db");
        file.getParentFile().mkdirs();
        // Creates the file at the app's database path before any DAO opens it, so the helper finds
        // an existing database at version 1.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("create table things_table(_id integer primary key autoincrement,thing_id integer,"
                + "thing_name text,detail text,lastTime text,times integer,other text);");
        for (Thing thing : Arrays.asList(record(1, 1, "a"), record(1, 2, "b"), record(1, 3, "c"), record(2, 1, "d"),
                record(2, 2, "e"), record(3, 1, "f"), record(4, 1, "g"), record(4, 2, "h"), record(4, 3, "i"), record(4, 4, "j"))) {
            // toContentValues gives the same column values the DAO writes, so these rows look like
            // rows the app itself stored.
            db.insert("things_table", null, ThingRecordDao.toContentValues(thing));
        }
        db.setVersion(1);
        db.close();

        // The first DAO call opens the file. Things 1 to 4 give four entries, each one the record
        // with the highest times: c, e, f and j.
        List<Thing> last = ThingSorter.sortByOrder(ThingDao.findAll());
        assertEquals(4, last.size());
        assertEquals(3, last.get(0).getTimes());
        assertEquals("c", last.get(0).getLastTime());
        // The first thing gets order 1.
        assertEquals(1, last.get(0).getOrder());
        assertEquals("e", last.get(1).getLastTime());
        assertEquals("f", last.get(2).getLastTime());
        assertEquals("j", last.get(3).getLastTime());
        // All records are kept, so thing 1 still has its three.
        assertEquals(3, ThingRecordDao.findByThingId("1").size());
    }

    @Test
    public void insertsKeepTheLatestRecord() {
        ThingRecordDao.insert(record(1, 1, "a"));
        ThingRecordDao.insert(record(1, 2, "b"));
        // A higher times moves the latest entry to b, and the thing still has only one entry.
        assertEquals("b", ThingDao.findByThingId("1").getLastTime());
        assertEquals(1, ThingDao.findAll().size());

        // The records are inserted out of order, yet the latest is z from times 3, so the highest
        // times wins, not the last one inserted.
        ThingRecordDao.insertAll(Arrays.asList(record(2, 1, "x"), record(2, 3, "z"), record(2, 2, "y")));
        assertEquals("z", ThingDao.findByThingId("2").getLastTime());
        assertEquals(3, ThingRecordDao.findByThingId("2").size());
    }

    @Test
    public void updatesTouchTheLatestOnlyWhenNotOlder() {
        ThingRecordDao.insertAll(Arrays.asList(record(1, 1, "a"), record(1, 2, "b")));
        List<Thing> rows = records(1);

        rows.get(0).setLastTime("a2");
        // Changing the older record by its _id leaves the latest entry at b.
        assertTrue(ThingRecordDao.updateById(rows.get(0)));
        assertEquals("a2", records(1).get(0).getLastTime());
        assertEquals("b", ThingDao.findByThingId("1").getLastTime());

        Thing end = record(1, 2, "b2");
        // The match is on thing id and times 2, the newest record, so the latest entry follows it;
        // end had no id before and still has none.
        assertTrue(ThingRecordDao.updateByThingIdAndTimes(end));
        assertNull(end.getId());
        assertEquals("b2", records(1).get(1).getLastTime());
        assertEquals("b2", ThingDao.findByThingId("1").getLastTime());

        rows = records(1);
        rows.get(0).setLastTime("a3");
        rows.get(1).setLastTime("b3");
        // updateAll over both records moves the latest entry to b3, which comes from the newest
        // record.
        assertTrue(ThingRecordDao.updateAll(rows));
        assertEquals("a3", records(1).get(0).getLastTime());
        assertEquals("b3", ThingDao.findByThingId("1").getLastTime());
    }

    @Test
    public void sortByTimesKeepsTiesInTheirPlaces() {
        Thing first = record(1, 1, "a");
        Thing second = record(2, 1, "b");
        List<Thing> sorted = ThingSorter.sortByTimes(new ArrayList<>(Arrays.asList(first, second)));
        // Equal times keep their input order, so the sort is stable.
        assertEquals(Arrays.asList(first, second), sorted);
    }

    @Test
    public void deletesRemoveRecordsAndTheThing() {
        ThingRecordDao.insertAll(Arrays.asList(record(1, 1, "a"), record(1, 2, "b")));
        assertTrue(ThingRecordDao.deleteById(records(1).get(0).getId()));
        assertEquals(1, records(1).size());
        assertTrue(ThingRecordDao.deleteByThingId("1"));
        assertNull(ThingDao.findByThingId("1"));
        assertTrue(records(1).isEmpty());
        // Deleting a thing that has no records left reports false.
        assertFalse(ThingRecordDao.deleteByThingId("1"));
    }
}
