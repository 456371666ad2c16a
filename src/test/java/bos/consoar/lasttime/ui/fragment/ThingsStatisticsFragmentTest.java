/*
 * Checks the statistics block of the detail screen by writing records for thing 1 straight into
 * ThingRecordDao and opening the screen on that id. record() places each time a number of minutes
 * after BASE, so every record stays in the past. Intervals are shown in days and the durations of
 * lasting records in hours, both to two decimal places. The tests cover a lasting thing whose last
 * range is open, odd and even interval counts for the median, and a single record, which gives no
 * interval.
 */
package bos.consoar.lasttime.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import bos.consoar.lasttime.AppTestCase;
import bos.consoar.lasttime.R;
import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.support.database.ThingRecordDao;
import bos.consoar.lasttime.support.util.DateUtils;
import bos.consoar.lasttime.support.view.ColumnChartViewFixed;
import bos.consoar.lasttime.ui.activity.ThingDetailActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ThingsStatisticsFragmentTest extends AppTestCase {

    /**
     * Read once at class load. The largest offset used, 10095 minutes, is about seven days, so no
     * record reaches now.
     */
    private static final long BASE = System.currentTimeMillis() - 20 * 86400000L;

    /** Stores record number times of thing 1, its times given in minutes after BASE. */
    private static void record(int times, int type, long start, Long end) {
        Thing thing = new Thing();
        thing.setThingID(1);
        thing.setThingName("Run");
        thing.setTimes(times);
        // ohterProperty is filled first and then serialized into other as JSON, the form the
        // screen reads back.
        thing.ohterProperty.setThingType(type);
        // Only lasting records carry a start and an end; a null end leaves the range open.
        if (type == 1) {
            thing.ohterProperty.setStartTime(at(start));
            thing.ohterProperty.setEndTime(end == null ? null : at(end));
        }
        // The last time is the end of a closed range, or the start otherwise.
        thing.setLastTime(at(end == null ? start : end));
        thing.setOther(new Gson().toJson(thing.ohterProperty));
        ThingRecordDao.insert(thing);
    }

    private static String at(long minutes) {
        return DateUtils.formatDate(BASE + minutes * 60000L);
    }

    private static ThingDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThingDetailActivity.class)
                .putExtra("bos.consoar.lasttime.BUNDLE_THING_ID", "1");
        ThingDetailActivity activity = Robolectric.buildActivity(ThingDetailActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static String text(ThingDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void lastingThingShowsIntervalsAndDurations() {
        // Starts at 0, 1440 and 2880 minutes give two one-day intervals, hence two columns. The
        // third range has no end and yields no duration.
        record(1, 1, 0, 90L);
        record(2, 1, 1440, 1591L);
        record(3, 1, 2880, null);
        ThingDetailActivity activity = open();

        assertEquals("3", text(activity, R.id.tot_num));
        ColumnChartViewFixed chart = (ColumnChartViewFixed) activity.findViewById(R.id.difftime_columnchart_view);
        assertEquals(View.VISIBLE, chart.getVisibility());
        assertEquals(2, chart.getColumnChartData().getColumns().size());
        assertEquals(View.GONE, activity.findViewById(R.id.cant_cal_hint).getVisibility());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.durationtime_num_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.durationtime_columnchart_layout).getVisibility());
        // Durations 90 and 151 minutes.
        assertEquals("2.52", text(activity, R.id.max_durationtime_num));
        // 151 / 60 gave the 2.52 above and 90 / 60 gives 1.50. The median and the mean of two
        // values are both 120.5 / 60 = 2.01, and the total of 241 / 60 = 4.02 shows as 4.
        assertEquals("1.50", text(activity, R.id.min_durationtime_num));
        assertEquals("2.01", text(activity, R.id.median_durationtime_num));
        assertEquals("2.01", text(activity, R.id.avg_durationtime_num));
        assertEquals("4", text(activity, R.id.tot_durationtime_num));
        // One column for each finished range.
        assertEquals(2, ((ColumnChartViewFixed) activity.findViewById(R.id.durationtime_columnchart_view))
                .getColumnChartData().getColumns().size());
    }

    @Test
    public void intervalsOfAnOddAndAnEvenCount() {
        record(1, 0, 0, null);
        record(2, 0, 1440, null);
        record(3, 0, 4320, null);
        record(4, 0, 8640, null);
        ThingDetailActivity activity = open();
        // Intervals 1440, 2880 and 4320 minutes: the middle one.
        assertEquals("3.00", text(activity, R.id.max_space_num));
        assertEquals("1.00", text(activity, R.id.min_space_num));
        assertEquals("2.00", text(activity, R.id.median_num));
        assertEquals("2.00", text(activity, R.id.avg_num));
        assertEquals("4", text(activity, R.id.tot_num));
        // Type 0 records have no durations, so that section is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.durationtime_num_layout).getVisibility());

        // Adds 1455: the mean of 1455 and 2880 is 2167.5 minutes, 1.505 days.
        record(5, 0, 10095, null);
        // A new activity is opened so that the added record is read in.
        activity = open();
        assertEquals("1.51", text(activity, R.id.median_num));
        assertEquals("5", text(activity, R.id.tot_num));
    }

    @Test
    public void singleRecordShowsTheHint() {
        // One record gives no interval: the hint shows and the interval chart hides, while the
        // total still counts 1.
        record(1, 0, 0, null);
        ThingDetailActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cant_cal_hint).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.difftime_columnchart_view).getVisibility());
        assertEquals("1", text(activity, R.id.tot_num));
    }
}
