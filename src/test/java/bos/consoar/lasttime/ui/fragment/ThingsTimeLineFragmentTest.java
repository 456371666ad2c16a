/*
 * Drives the detail screen's timeline under Robolectric. Each test seeds records for thing 1
 * through addThing and ThingRecordDao, opens its detail activity, taps a timeline row to get that
 * record's edit dialog, changes fields and presses dialog buttons. It then checks the stored
 * records, the snackbar text and the adapter's item count. The static helpers timeline, tap,
 * twoRecords and record are shared by every test, and tap needs the activity already open and laid
 * out.
 */
package bos.consoar.lasttime.ui.fragment;

import static bos.consoar.lasttime.ui.MainActivityTest.gesture;
import static bos.consoar.lasttime.ui.activity.ThingDetailActivityTest.DAY;
import static bos.consoar.lasttime.ui.activity.ThingDetailActivityTest.GREEN;
import static bos.consoar.lasttime.ui.activity.ThingDetailActivityTest.daysAgo;
import static bos.consoar.lasttime.ui.activity.ThingDetailActivityTest.dialog;
import static bos.consoar.lasttime.ui.activity.ThingDetailActivityTest.field;
import static bos.consoar.lasttime.ui.activity.ThingDetailActivityTest.open;
import static bos.consoar.lasttime.ui.activity.ThingDetailActivityTest.other;
import static bos.consoar.lasttime.ui.activity.ThingDetailActivityTest.pickDate;
import static bos.consoar.lasttime.ui.activity.ThingDetailActivityTest.press;
import static bos.consoar.lasttime.ui.activity.ThingDetailActivityTest.records;
import static bos.consoar.lasttime.ui.activity.ThingDetailActivityTest.snack;
import static bos.consoar.lasttime.ui.activity.ThingDetailActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import bos.consoar.lasttime.AppTestCase;
import bos.consoar.lasttime.R;
import bos.consoar.lasttime.adapter.TimeLineItemAdapter;
import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.support.crypto.AesCipher;
import bos.consoar.lasttime.support.database.ThingDao;
import bos.consoar.lasttime.support.database.ThingRecordDao;
import bos.consoar.lasttime.ui.MainActivity;
import bos.consoar.lasttime.ui.activity.ThingDetailActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A record of the detail screen's timeline is edited or deleted; the timeline pages. */
public class ThingsTimeLineFragmentTest extends AppTestCase {

    static RecyclerView timeline(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.timeline_recyclerView);
    }

    /**
     * Clicks the row at an adapter position and returns the dialog showing after idle().
     * findViewHolderForAdapterPosition gives null for a position with no laid-out row, so a
     * position off screen ends in a NullPointerException.
     */
    static MaterialDialog tap(Activity activity, int position) {
        timeline(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return dialog();
    }

    /** A thing with records 3 days and 1 day ago; the timeline shows the newer first. */
    static ThingDetailActivity twoRecords() {
        Thing thing = addThing(1, "Run", ago(3 * DAY), 0, GREEN);
        // The same Thing object is stored again as a second record; times 2 makes it the newer one
        // that record(2) finds and that the timeline puts at position 0.
        thing.setTimes(2);
        thing.setLastTime(ago(DAY));
        ThingRecordDao.insert(thing);
        return open(1);
    }

    /**
     * Matches on the times counter, so the result does not depend on the order records(1) returns.
     * It returns null when no record has that count, as after the delete below.
     */
    static Thing record(int times) {
        for (Thing thing : records(1)) {
            if (thing.getTimes() == times) {
                return thing;
            }
        }
        return null;
    }

    @Test
    public void editThenDeleteARecordOfAProtectedThing() {
        ThingDetailActivity detail = twoRecords();
        // Encrypting the thing with password pw means the stored detail and time are ciphertext
        // from here on.
        shadowOf(detail).clickMenuItem(R.id.action_encrypto);
        idle();
        type("pw");
        // A cipher from the same password lets the assertions read the encrypted fields back.
        AesCipher cipher = new AesCipher("pw".toCharArray());
        // Position 1 is the older record, times 1, because the newer one is shown first.
        tap(detail, 1);
        ((EditText) field(R.id.desc_edittext)).setText("longer run");
        pickDate(detail, R.id.lasttime_ymd, 2 * DAY);
        press(DialogAction.POSITIVE);
        assertEquals("longer run", cipher.decrypt(record(1).getDetail()));
        assertEquals(2, daysAgo(cipher.decrypt(record(1).getLastTime())));
        assertEquals(detail.getString(R.string.thing_dialog_save_hint), snack(detail));

        // NEUTRAL on the newest record asks to delete it and POSITIVE confirms, so record(2) must
        // then be null.
        tap(detail, 0);
        press(DialogAction.NEUTRAL);
        press(DialogAction.POSITIVE);
        assertNull(record(2));
        // After the newest record goes, the thing itself falls back to the remaining record: times
        // 1 and its edited detail.
        Thing last = ThingDao.findByThingId("1");
        assertEquals(1, last.getTimes());
        assertEquals("longer run", cipher.decrypt(last.getDetail()));
        assertEquals(1, timeline(detail).getAdapter().getItemCount());
        assertEquals(detail.getString(R.string.thing_detail_delete_hint), snack(detail));

        // Marked from the list with its password, the thing still opens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The gesture on row 0 spans 0.8 of the list's width; after the password it adds a record,
        // so 1 left after the delete becomes 2.
        gesture(main, 0, main.findViewById(R.id.recyclerView).getWidth() * 0.8f, 0, false);
        type("pw");
        assertEquals(2, records(1).size());
        open(new Intent().putExtra("bos.consoar.lasttime.BUNDLE_THING_ID", "1")
                .putExtra("bos.consoar.lasttime.BUNDLE_THING_PASSWORD", "pw"));
    }

    @Test
    public void onlyRecordCannotBeDeleted() {
        addThing(1, "Run", ago(DAY), 0, GREEN);
        ThingDetailActivity detail = open(1);
        // With a single record, NEUTRAL must not start a delete: the same edit dialog stays
        // showing and the record count stays 1.
        MaterialDialog edit = tap(detail, 0);
        press(DialogAction.NEUTRAL);
        assertSame(edit, dialog());
        assertEquals(detail.getString(R.string.thing_detail_cant_delete_lastone), snack(detail));
        assertEquals(1, records(1).size());
    }

    @Test
    public void editRefusesFutureTimeAndTimeBeforeOlderRecord() {
        ThingDetailActivity detail = twoRecords();
        tap(detail, 0);
        // A negative offset puts the time a day in the future, which is refused.
        pickDate(detail, R.id.lasttime_ymd, -DAY);
        press(DialogAction.POSITIVE);
        assertEquals(detail.getString(R.string.cant_later_than_nowtime), snack(detail));

        tap(detail, 0);
        // Four days ago is earlier than the older record at three days ago, so it is refused too.
        pickDate(detail, R.id.lasttime_ymd, 4 * DAY);
        press(DialogAction.POSITIVE);
        assertEquals(detail.getString(R.string.cant_earlier_than_lasttime), snack(detail));
        // Neither refused save touched the newest record, still one day ago.
        assertEquals(1, daysAgo(record(2).getLastTime()));
    }

    @Test
    public void lastingRecordEditKeepsEndAfterStart() {
        Thing thing = addThing(1, "Trip", ago(3 * DAY), 1, GREEN);
        // The end time is set two days ago and serialised with Gson into other; lastTime is then
        // made equal to that end time.
        thing.ohterProperty.setEndTime(ago(2 * DAY));
        thing.setOther(new Gson().toJson(thing.ohterProperty));
        thing.setLastTime(thing.ohterProperty.getEndTime());
        // records(1) holds only the record addThing stored, so its id makes updateById rewrite
        // that record.
        thing.setId(records(1).get(0).getId());
        ThingRecordDao.updateById(thing);
        ThingDetailActivity detail = open(1);
        tap(detail, 0);
        // An end four days ago would precede the start three days ago; the save is refused and the
        // end stays two days ago.
        pickDate(detail, R.id.time_end_ymd, 4 * DAY);
        press(DialogAction.POSITIVE);
        assertEquals(detail.getString(R.string.endtime_cant_earlier_than_starttime), snack(detail));
        assertEquals(2, daysAgo(other(record(1)).getEndTime()));

        tap(detail, 0);
        // An end one day ago is kept, lastTime follows it to 1, and the start stays at 3.
        pickDate(detail, R.id.time_end_ymd, DAY);
        press(DialogAction.POSITIVE);
        assertEquals(1, daysAgo(other(record(1)).getEndTime()));
        assertEquals(1, daysAgo(record(1).getLastTime()));
        assertEquals(3, daysAgo(other(record(1)).getStartTime()));
    }

    @Test
    public void recyclingAnotherRowLeavesTheBlinkToTheRunningRecordsRow() {
        Thing thing = addThing(1, "Trip", ago(3 * DAY), 1, GREEN);
        thing.setTimes(2);
        thing.setLastTime(ago(DAY));
        ThingRecordDao.insert(thing);
        RecyclerView timeline = timeline(open(1));
        TimeLineItemAdapter adapter = (TimeLineItemAdapter) timeline.getAdapter();
        TimeLineItemAdapter.ViewHolder first = (TimeLineItemAdapter.ViewHolder) timeline.findViewHolderForAdapterPosition(0);
        // This holder is made outside the RecyclerView for view type 0 and bound to the older
        // record at position 1. Recycling it must not take the blink from the row at position 0.
        TimeLineItemAdapter.ViewHolder other = adapter.onCreateViewHolder(timeline, 0);
        adapter.onBindViewHolder(other, 1);
        adapter.onViewRecycled(other);
        // The blink stays with the running record's row until that row is recycled, which
        // shows its bubble whole again.
        adapter.onViewRecycled(first);
        // A delta of 0 demands exactly full opacity.
        assertEquals(1f, first.bubbleView.getAlpha(), 0f);
    }

    @Test
    public void timelineLoadsThirtyMoreAtItsEnd() {
        Thing first = addThing(1, "Run", ago(61 * DAY), 0, GREEN);
        List<Thing> list = new ArrayList<>();
        for (int times = 2; times <= 61; times++) {
            Thing thing = first.clone();
            thing.setTimes(times);
            // Times 2 lands 60 days ago and times 61 one day ago, so with the first record there
            // are 61, one per day.
            thing.setLastTime(ago((62 - times) * DAY));
            list.add(thing);
        }
        ThingRecordDao.insertAll(list);
        ThingDetailActivity detail = open(1);
        RecyclerView timeline = timeline(detail);
        // Only the first 30 are loaded when the screen opens.
        assertEquals(30, timeline.getAdapter().getItemCount());
        // Scrolling far past the end and idling five seconds lets the scroll finish and the next
        // page load: 30 more, then the single one left.
        timeline.smoothScrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(60, timeline.getAdapter().getItemCount());
        timeline.smoothScrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(61, timeline.getAdapter().getItemCount());
    }
}
