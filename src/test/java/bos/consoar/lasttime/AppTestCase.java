/*
 * Gives subclasses a database reset before each test. They seed data with addThing, taking its
 * lastTime from ago, and call idle after driving the UI so pending main-thread work runs.
 */
package bos.consoar.lasttime;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.model.ThingOtherProperty;
import bos.consoar.lasttime.support.database.DatabaseHelper;
import bos.consoar.lasttime.support.database.ThingRecordDao;
import bos.consoar.lasttime.support.util.DateUtils;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests: each test runs in a fresh AppApplication, so the database helper,
 * a process-wide singleton, is pointed at that application's database first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void freshDatabase() {
        DatabaseHelper.resetInstance();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String ago(long millis) {
        // Formats the moment millis before now with DateUtils, so ago(86400000L) gives the date
        // text of one day ago.
        return DateUtils.formatDate(System.currentTimeMillis() - millis);
    }

    /** Stores a thing's first record as the new-thing screen does, and returns it. */
    public static Thing addThing(int id, String name, String lastTime, int type, int color) {
        Thing thing = new Thing();
        thing.setThingID(id);
        thing.setThingName(name);
        thing.setDetail("detail of " + name);
        thing.setTimes(1);
        thing.setLastTime(lastTime);
        // The colour, type and start time go into ohterProperty, and its Gson JSON text is then
        // stored in the thing's other field.
        thing.ohterProperty = new ThingOtherProperty();
        thing.ohterProperty.setColor(color);
        thing.ohterProperty.setThingType(type);
        // Only type 1 gets a start time, and it is set to the same moment as lastTime.
        if (type == 1) {
            thing.ohterProperty.setStartTime(lastTime);
        }
        thing.setOther(new Gson().toJson(thing.ohterProperty));
        ThingRecordDao.insert(thing);
        return thing;
    }
}
