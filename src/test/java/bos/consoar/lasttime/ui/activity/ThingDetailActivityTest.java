/*
 * Exercises the detail screen of a thing and exposes static helpers that other tests reuse: they
 * open the screen, drive its MaterialDialogs, read its snackbars and read its eight-digit flip
 * counter. Tests seed things through addThing and ago from AppTestCase, then open the screen
 * either by id or with the exact intent the list started. They act through the fab, the menu or
 * the dialogs and check both the views and what ThingDao and ThingRecordDao hold. Every helper
 * that taps ends with idle(), so a following lookup sees the dialog, snackbar or record the tap
 * produced. dialog(), snack() and field() read whatever was shown last, which makes call order
 * within a test matter.
 */
package bos.consoar.lasttime.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import bos.consoar.lasttime.AppTestCase;
import bos.consoar.lasttime.R;
import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.model.ThingOtherProperty;
import bos.consoar.lasttime.support.crypto.AesCipher;
import bos.consoar.lasttime.support.database.ThingDao;
import bos.consoar.lasttime.support.database.ThingRecordDao;
import bos.consoar.lasttime.support.util.DateUtils;
import bos.consoar.lasttime.support.view.filpdigit.Flipmeter;
import bos.consoar.lasttime.ui.MainActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.nispok.snackbar.Snackbar;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The detail screen, opened as the list opens it. */
public class ThingDetailActivityTest extends AppTestCase {

    /**
     * Milliseconds in a minute and in a day, used to build the ages passed to ago and pickDate.
     */
    public static final long MIN = 60000L, DAY = 86400000L;
    /**
     * An opaque ARGB colour, compared with the toolbar and header backgrounds and with the digit
     * text colour.
     */
    public static final int GREEN = 0xff4caf50;

    public static ThingDetailActivity open(Intent intent) {
        ThingDetailActivity activity = Robolectric.buildActivity(ThingDetailActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    public static ThingDetailActivity open(int id) {
        // The id travels as a String extra under the same key the list uses.
        return open(new Intent().putExtra("bos.consoar.lasttime.BUNDLE_THING_ID", String.valueOf(id)));
    }

    /** The material dialog shown last (a picker shown over it is a plain dialog). */
    public static MaterialDialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks backwards so the newest MaterialDialog wins. At least one must have been shown, or
        // the index drops below zero and get throws.
        for (int i = shown.size() - 1; ; i--) {
            if (shown.get(i) instanceof MaterialDialog) {
                return (MaterialDialog) shown.get(i);
            }
        }
    }

    public static void press(DialogAction which) {
        // The button is looked up on the dialog found by dialog(), so a date picker still open
        // over it is skipped.
        dialog().getActionButton(which).performClick();
        idle();
    }

    public static void type(String text) {
        // Fills the dialog's input field and confirms, which is how the password prompts are
        // answered.
        dialog().getInputEditText().setText(text);
        press(DialogAction.POSITIVE);
    }

    public static View field(int id) {
        // Looks only inside the custom view of the latest MaterialDialog, such as the mark dialog
        // with its date buttons.
        return dialog().getCustomView().findViewById(id);
    }

    /** Text of the snackbar shown last on this activity. */
    public static String snack(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Snackbars are added as children of the content frame, so the last such child is the
        // newest.
        for (int i = content.getChildCount() - 1; ; i--) {
            if (content.getChildAt(i) instanceof Snackbar) {
                return ((Snackbar) content.getChildAt(i)).getText().toString();
            }
        }
    }

    /** Taps a date button, then picks the day `ago` before now and presses OK, as the picker does. */
    public static void pickDate(Activity activity, int buttonId, long ago) {
        // The button opens a date picker held by the activity's fragment manager, found afterwards
        // by its tag.
        field(buttonId).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("Datepickerdialog");
        Calendar day = Calendar.getInstance();
        // A negative ago moves the day into the future, which the refusal tests rely on: -DAY
        // yields tomorrow.
        day.setTimeInMillis(System.currentTimeMillis() - ago);
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Pressing OK commits the day as a user would, and idle() lets the result reach the
        // dialog.
        picker.getView().findViewById(R.id.ok).performClick();
        idle();
    }

    /** Days between a stored time and now, as the list counts them. */
    public static long daysAgo(String time) {
        // An age built with DAY comes back as 1, and one built with 3 * DAY comes back as 3.
        return DateUtils.daysSince(DateUtils.parseDate(time));
    }

    public static ThingOtherProperty other(Thing thing) {
        // The other column holds ThingOtherProperty as JSON, so Gson rebuilds its type, colour,
        // range times and encrypted flag.
        return new Gson().fromJson(thing.getOther(), ThingOtherProperty.class);
    }

    public static List<Thing> records(int id) {
        return ThingRecordDao.findByThingId(String.valueOf(id));
    }

    static String counter(Activity activity) {
        // The eight spinners run left to right: four day digits, two hour digits and two minute
        // digits, so "00010205" is 1 day, 2 h, 5 min. Each spinner keeps its current digit as the
        // tag of its first child.
        int[] ids = {R.id.widget_flipmeter_spinner_1, R.id.widget_flipmeter_spinner_2, R.id.widget_flipmeter_spinner_3,
                R.id.widget_flipmeter_spinner_4, R.id.widget_flipmeter_spinner_5, R.id.widget_flipmeter_spinner_6,
                R.id.widget_flipmeter_spinner_7, R.id.widget_flipmeter_spinner_8};
        StringBuilder digits = new StringBuilder();
        for (int id : ids) {
            digits.append(((ViewGroup) activity.findViewById(id)).getChildAt(0).getTag());
        }
        return digits.toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static View firstCard(MainActivity main) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        // The list must already be laid out, hence the idle() after building MainActivity.
        // Position 0 is the first card.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void tapOnListOpensDetailWithCounterNameColourAndPages() {
        // The thing started 3 days, 2 h, 5 min ago. A second record 1 day, 2 h, 5 min ago becomes
        // its last time, so the counter should read 0001 02 05 and the two records lie 2 days
        // apart.
        Thing thing = addThing(1, "Walk", ago(3 * DAY + 2 * 3600000L + 5 * MIN), 0, GREEN);
        thing.setTimes(2);
        thing.setLastTime(ago(DAY + 2 * 3600000L + 5 * MIN));
        ThingRecordDao.insert(thing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        firstCard(main).performClick();
        // Robolectric records the started intent without launching it, so the test opens that
        // intent itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ThingDetailActivity.class.getName(), intent.getComponent().getClassName());

        ThingDetailActivity detail = open(intent);
        assertEquals("Walk", text(detail, R.id.thing_name));
        assertEquals("00010205", counter(detail));
        assertEquals(GREEN, ((ColorDrawable) detail.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(GREEN, ((ColorDrawable) detail.findViewById(R.id.content_header).getBackground()).getColor());
        RecyclerView timeline = (RecyclerView) detail.findViewById(R.id.timeline_recyclerView);
        assertEquals(2, timeline.getAdapter().getItemCount());
        // The timeline holds two records, and their single 2-day interval shows as the average
        // "2.00".
        assertEquals("2", text(detail, R.id.tot_num));
        assertEquals("2.00", text(detail, R.id.avg_num));
    }

    @Test
    public void counterMovesOnEachMinute() {
        addThing(1, "Tea", ago(10 * MIN), 0, GREEN);
        ThingDetailActivity detail = open(1);
        // Ten minutes since the last time reads as 0000 days, 00 h, 10 min.
        assertEquals("00000010", counter(detail));
        // Robolectric's clock does not move System.currentTimeMillis in app code, so the record
        // is set a minute further back, as a passing minute would leave it, before each tick.
        detail.getThings().get(0).setLastTime(ago(11 * MIN + 1000));
        // The tick comes 60 s after opening: after 59 s the digits hold, and the 60th second moves
        // them to 11.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("00000010", counter(detail));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00000011", counter(detail));
        detail.getThings().get(0).setLastTime(ago(12 * MIN + 1000));
        // The next tick comes a full minute later and reads 12.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("00000012", counter(detail));
    }

    @Test
    public void counterShowsEveryDayDigitAndKeepsItsValueInANewColour() {
        addThing(1, "Tea", ago(10 * MIN), 0, GREEN);
        ThingDetailActivity detail = open(1);
        Flipmeter meter = detail.getFlipmeter();
        // 1005 days needs all four day digits, so the leading spinners must be visible.
        meter.setValue("10050000", false);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.widget_flipmeter_spinner_1).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.widget_flipmeter_spinner_2).getVisibility());

        // Changing the digit colour must keep the digits and the value; the last spinner's text
        // then carries the new colour.
        meter.setDigitColor(GREEN);
        assertEquals("10050000", counter(detail));
        assertEquals(10050000, meter.getValue());
        TextSwitcher digit = (TextSwitcher) ((ViewGroup) detail.findViewById(R.id.widget_flipmeter_spinner_8)).getChildAt(0);
        assertEquals(GREEN, ((TextView) digit.getCurrentView()).getCurrentTextColor());
    }

    @Test
    public void protectedThingOpensFromListOnlyWithItsPassword() {
        addThing(1, "Diary", ago(DAY), 0, GREEN);
        // encryptAll runs on an opened detail screen, so the thing is already protected when the
        // list is built.
        open(1).encryptAll("pw");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        firstCard(main).performClick();
        idle();
        // A wrong password starts nothing and shows password_error on the list's snackbar.
        type("wrong");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.password_error), snack(main));

        firstCard(main).performClick();
        idle();
        // The right password is passed on in the intent, so the detail screen can read the
        // protected thing; it then shows one day.
        type("pw");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("pw", intent.getStringExtra("bos.consoar.lasttime.BUNDLE_THING_PASSWORD"));
        assertEquals("00010000", counter(open(intent)));
    }

    @Test
    public void markAgainFromFabWithChosenDate() {
        addThing(1, "Walk", ago(3 * DAY), 0, GREEN);
        ThingDetailActivity detail = open(1);
        // The fab opens the mark dialog; its date button is set to one day back and confirmed.
        detail.findViewById(R.id.fab).performClick();
        idle();
        pickDate(detail, R.id.lasttime_ymd, DAY);
        press(DialogAction.POSITIVE);

        // A second record is added, times goes to 2 and the last time becomes the chosen day, so
        // the day digits read 0001.
        assertEquals(2, records(1).size());
        Thing last = ThingDao.findByThingId("1");
        assertEquals(2, last.getTimes());
        assertEquals(1, daysAgo(last.getLastTime()));
        assertEquals(detail.getString(R.string.mark_hint), snack(detail));
        assertEquals("0001", counter(detail).substring(0, 4));
    }

    @Test
    public void markRefusesFutureTimeAndTimeBeforeLastOne() {
        addThing(1, "Walk", ago(3 * DAY), 0, GREEN);
        ThingDetailActivity detail = open(1);
        detail.findViewById(R.id.fab).performClick();
        idle();
        // -DAY is tomorrow, refused as later than now.
        pickDate(detail, R.id.lasttime_ymd, -DAY);
        press(DialogAction.POSITIVE);
        assertEquals(detail.getString(R.string.cant_later_than_nowtime), snack(detail));

        detail.findViewById(R.id.fab).performClick();
        idle();
        // Five days back is before the last time, three days back, so it is refused as earlier
        // than it.
        pickDate(detail, R.id.lasttime_ymd, 5 * DAY);
        press(DialogAction.POSITIVE);
        assertEquals(detail.getString(R.string.cant_earlier_than_lasttime), snack(detail));
        // Both refusals leave the single record and the three-day last time untouched.
        assertEquals(1, records(1).size());
        assertEquals(3, daysAgo(ThingDao.findByThingId("1").getLastTime()));
    }

    @Test
    public void markLastingThingEndsItsRangeThenStartsANewOne() {
        // Type 1 is the lasting kind: a mark first closes the open range at the picked end date.
        addThing(1, "Trip", ago(2 * DAY), 1, GREEN);
        ThingDetailActivity detail = open(1);
        detail.findViewById(R.id.fab).performClick();
        idle();
        pickDate(detail, R.id.time_end_ymd, DAY);
        press(DialogAction.POSITIVE);
        List<Thing> records = records(1);
        // Closing the range updates the existing record rather than adding one; the start stays 2
        // days back and the end becomes 1 day back.
        assertEquals(1, records.size());
        assertEquals(2, daysAgo(other(records.get(0)).getStartTime()));
        assertEquals(1, daysAgo(other(records.get(0)).getEndTime()));
        assertEquals(detail.getString(R.string.mark_hint), snack(detail));

        detail.findViewById(R.id.fab).performClick();
        idle();
        // With the range closed, confirming the defaults opens a new range starting today with no
        // end, as a second record.
        press(DialogAction.POSITIVE);
        Thing last = ThingDao.findByThingId("1");
        assertEquals(2, last.getTimes());
        assertEquals(0, daysAgo(other(last).getStartTime()));
        assertNull(other(last).getEndTime());
        assertEquals(2, records(1).size());
    }

    @Test
    public void markLastingThingRefusesEndBeforeStart() {
        addThing(1, "Trip", ago(2 * DAY), 1, GREEN);
        ThingDetailActivity detail = open(1);
        detail.findViewById(R.id.fab).performClick();
        idle();
        // An end 3 days back falls before the start 2 days back, so it is refused and the range
        // stays open.
        pickDate(detail, R.id.time_end_ymd, 3 * DAY);
        press(DialogAction.POSITIVE);
        assertEquals(detail.getString(R.string.endtime_cant_earlier_than_starttime), snack(detail));
        assertNull(other(records(1).get(0)).getEndTime());
    }

    @Test
    public void protectWithPasswordAndRemoveProtection() {
        addThing(1, "Diary", ago(DAY), 0, GREEN);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ThingDetailActivity detail = open(1);
        // Encrypting from the menu with "pw" must also refresh the list already running, whose
        // card detail goes blank.
        shadowOf(detail).clickMenuItem(R.id.action_encrypto);
        idle();
        type("pw");
        assertEquals("", ((TextView) firstCard(main).findViewById(R.id.thing_detail)).getText().toString());
        Thing stored = records(1).get(0);
        assertTrue(other(stored).isEncryptd());
        assertNotEquals("detail of Diary", stored.getDetail());
        // The stored detail is ciphertext that AesCipher with the same password turns back into
        // the plain detail. The flag is set on both the record and the thing.
        assertEquals("detail of Diary", new AesCipher("pw".toCharArray()).decrypt(stored.getDetail()));
        assertTrue(other(ThingDao.findByThingId("1")).isEncryptd());
        assertEquals("00010000", counter(detail));

        shadowOf(detail).clickMenuItem(R.id.action_decrypto);
        idle();
        // A wrong password on removal shows password_error and keeps the record encrypted.
        type("wrong");
        assertEquals(detail.getString(R.string.password_error), snack(detail));
        assertTrue(other(records(1).get(0)).isEncryptd());

        shadowOf(detail).clickMenuItem(R.id.action_decrypto);
        idle();
        type("pw");
        // The right one restores the plain detail and clears the flag, and the last time stays one
        // day back.
        stored = records(1).get(0);
        assertFalse(other(stored).isEncryptd());
        assertEquals("detail of Diary", stored.getDetail());
        assertEquals(1, daysAgo(ThingDao.findByThingId("1").getLastTime()));
    }

    @Test
    public void deleteWholeThingFromMenu() {
        addThing(1, "Walk", ago(DAY), 0, GREEN);
        addThing(2, "Tea", ago(DAY), 0, GREEN);
        ThingDetailActivity detail = open(1);
        // Deleting from the menu asks for confirmation. The positive button removes thing 1 and
        // its records, leaves thing 2, finishes the screen and shows delete_hint.
        shadowOf(detail).clickMenuItem(R.id.action_delete);
        idle();
        press(DialogAction.POSITIVE);
        assertTrue(records(1).isEmpty());
        assertNull(ThingDao.findByThingId("1"));
        assertNotNull(ThingDao.findByThingId("2"));
        assertTrue(detail.isFinishing());
        assertEquals(detail.getString(R.string.delete_hint), snack(detail));
    }
}
