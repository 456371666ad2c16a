/*
 * Drives the new-thing screen through Robolectric, tapping its pickers and save button and then
 * reading what ThingDao stored. start() builds the activity and drains the looper, so each test
 * begins with a laid-out screen and no pending work. The first test chains the colour, time and
 * type pickers before saving. The second feeds a future date and checks that nothing is written.
 * Each picker is a fragment that can be found by its tag only after executePendingTransactions, so
 * that call must stay between the tap and the lookup.
 */
package bos.consoar.lasttime.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import bos.consoar.lasttime.AppApplication;
import bos.consoar.lasttime.AppTestCase;
import bos.consoar.lasttime.R;
import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.model.ThingOtherProperty;
import bos.consoar.lasttime.support.database.ThingDao;
import bos.consoar.lasttime.support.database.ThingRecordDao;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class NewThingActivityTest extends AppTestCase {

    private NewThingActivity start() {
        Intent intent = new Intent(AppApplication.getInstance(), NewThingActivity.class)
                .putExtra("reveal_start_location", new int[] {100, 200});
        // setup() carries the activity through to resume, and idle() flushes what that posted on
        // the main looper before any view is tapped.
        NewThingActivity activity = Robolectric.buildActivity(NewThingActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void pickedTimeColourAndLastingTypeAreSaved() {
        NewThingActivity activity = start();
        int red = activity.getResources().getColor(R.color.material_red);

        activity.findViewById(R.id.color_pick).performClick();
        activity.getFragmentManager().executePendingTransactions();
        DialogFragment picker = (DialogFragment) activity.getFragmentManager().findFragmentByTag("colorpick");
        // The swatches are tagged with their colour int, so findViewWithTag(red) finds the red one
        // inside the picker's window.
        picker.getDialog().getWindow().getDecorView().findViewWithTag(red).performClick();
        idle();

        activity.findViewById(R.id.lasttime_hm_flatbutton).performClick();
        activity.getFragmentManager().executePendingTransactions();
        TimePickerDialog time = (TimePickerDialog) activity.getFragmentManager().findFragmentByTag("Timepickerdialog");
        ((RadialPickerLayout) time.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.time_picker))
                .setTime(0, 5);
        // The radial layout now holds 0 h 5 min, as a drag would leave it. Pressing OK hands that
        // time to the activity.
        time.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        idle();

        activity.findViewById(R.id.thing_type_desc).performClick();
        idle();
        // The type chooser is a MaterialDialog whose entries sit in a RecyclerView. Child 1 is the
        // second entry, so the label must become the second string of thing_type_values and the
        // stored type 1.
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        items.getChildAt(1).performClick();
        idle();
        assertEquals(activity.getResources().getStringArray(R.array.thing_type_values)[1],
                ((TextView) activity.findViewById(R.id.thing_type_desc)).getText().toString());

        activity.findViewById(R.id.save).performClick();
        idle();
        Thing saved = ThingDao.findAll().get(0);
        ThingOtherProperty other = new Gson().fromJson(saved.getOther(), ThingOtherProperty.class);
        // substring(10) drops the ten-character date part of the stored time, leaving the space
        // and the chosen clock time, so 0 h 5 min gives " 00:05:00.000".
        assertEquals(" 00:05:00.000", saved.getLastTime().substring(10));
        assertEquals(red, other.getColor());
        assertEquals(1, other.getThingType());
        // For type 1 the start of the running range is the same moment as the last time.
        assertEquals(saved.getLastTime(), other.getStartTime());
    }

    @Test
    public void aDateLaterThanNowIsRefused() {
        NewThingActivity activity = start();
        activity.findViewById(R.id.lasttime_ymd_flatbutton).performClick();
        activity.getFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // Tomorrow is taken from the real clock, so the picked day is always one day past today.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        picker.onDayOfMonthSelected(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH),
                tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        idle();

        activity.findViewById(R.id.save).performClick();
        idle();
        assertEquals(activity.getString(R.string.cant_later_than_nowtime), ThingDetailActivityTest.snack(activity));
        assertTrue(ThingDao.findAll().isEmpty());
        assertTrue(ThingRecordDao.findByThingId("1").isEmpty());
        // The refusal keeps the screen open for another try rather than finishing it.
        assertTrue(!activity.isFinishing());
    }
}
