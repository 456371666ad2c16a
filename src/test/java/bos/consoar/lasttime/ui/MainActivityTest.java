/*
 * Drives MainActivity the way a user would. Each test stores things in the database, starts the
 * activity, then presses buttons, swipes, drags or picks menu items. It checks both the cards on
 * screen and the rows that ThingDao and ThingRecordDao hold. Touches are MotionEvents sent to the
 * activity with short looper idles between them, so the list sees a gesture that moves over time.
 * Switches such as left-swipe delete and drag sort are turned on per test. Protected things get a
 * password and last time encrypted with AesCipher.
 */
package bos.consoar.lasttime.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static bos.consoar.lasttime.ui.activity.ThingDetailActivityTest.snack;
import static bos.consoar.lasttime.ui.activity.ThingDetailActivityTest.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import bos.consoar.lasttime.AppApplication;
import bos.consoar.lasttime.AppTestCase;
import bos.consoar.lasttime.R;
import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.support.AppInitializer;
import bos.consoar.lasttime.support.crypto.AesCipher;
import bos.consoar.lasttime.support.database.ThingDao;
import bos.consoar.lasttime.support.database.ThingRecordDao;
import bos.consoar.lasttime.ui.activity.NewThingActivity;
import bos.consoar.lasttime.ui.activity.ThingDetailActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.nispok.snackbar.SnackbarManager;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestCase {

    private static final long HOUR = 3600000L;
    private static final long DAY = 24 * HOUR;

    /**
     * Builds the activity up to resumed and idles, so the list is filled before any assertion.
     */
    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    /**
     * Row is a child index of the RecyclerView, so only cards laid out on screen can be read.
     */
    private static String text(Activity activity, int row, int id) {
        return ((TextView) list(activity).getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Stores a password encrypted under itself and encrypts lastTime with the same cipher, so
     * unlocking needs that password.
     */
    private static void protect(Thing thing, String password) {
        AesCipher cipher = new AesCipher(password.toCharArray());
        thing.ohterProperty.setEncryptd(true);
        thing.ohterProperty.setPassword(cipher.encrypt(password));
        thing.setLastTime(cipher.encrypt(thing.getLastTime()));
        thing.setOther(new Gson().toJson(thing.ohterProperty));
        ThingDao.updateByThingId(thing);
    }

    private static void enable(String key) {
        // Writes to the default shared preferences; call it before start() so the activity sees
        // the switch when it is created.
        PreferenceManager.getDefaultSharedPreferences(AppApplication.getInstance()).edit()
                .putBoolean(key, true).commit();
    }

    /** A finger that goes down on a row of the list and moves to dx, dy before it is lifted. */
    public static void gesture(Activity activity, int row, float dx, float dy, boolean longPress) {
        View child = list(activity).getChildAt(row);
        int[] at = new int[2];
        child.getLocationInWindow(at);
        // The finger lands a quarter of the way across and halfway down the row.
        float x = at[0] + child.getWidth() / 4f;
        float y = at[1] + child.getHeight() / 2f;
        // Every event keeps this down time, which marks them as one gesture.
        long down = SystemClock.uptimeMillis();
        touch(activity, down, MotionEvent.ACTION_DOWN, x, y);
        if (longPress) {
            // The long press is triggered directly between the down and the moves, with no wait
            // for the long-press timeout.
            child.performLongClick();
        }
        // Ten equal steps, so for dx 800 each move advances x by 80. With the down and up there
        // are 12 touches at 20 ms each, so the gesture lasts about 240 ms.
        for (int i = 1; i <= 10; i++) {
            touch(activity, down, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
        }
        touch(activity, down, MotionEvent.ACTION_UP, x + dx, y + dy);
        // Two seconds give swipe and settle animations and posted callbacks time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void touch(Activity activity, long down, int action, float x, float y) {
        // Moving the clock 20 ms before each event gives the gesture a real speed and lets pending
        // frames run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        dispatch(activity, down, action, x, y);
    }

    private static void dispatch(Activity activity, long down, int action, float x, float y) {
        // The event time is now while the down time stays fixed; the meta state is 0.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void startShowsOrderedCardsWithProtectedNamesMasked() {
        int green = AppApplication.getInstance().getResources().getColor(R.color.material_green);
        addThing(2, "Water plants", ago(3 * DAY), 0, green);
        addThing(1, "Haircut", ago(5 * HOUR), 0, -1);
        // Stored as ids 2, 1, 3, yet the list is expected to show ids 1, 2, 3.
        protect(addThing(3, "Diary", ago(DAY), 0, -1), "secret");

        MainActivity activity = start();

        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof AppInitializer);
        // Starting the app fills a colour map with 16 entries.
        assertEquals(16, AppApplication.getInstance().getColorMap().size());
        assertEquals(3, list(activity).getChildCount());
        assertEquals("Haircut", text(activity, 0, R.id.thing_name));
        // Five hours ago counts in hours, and three days ago counts in days.
        assertEquals("5", text(activity, 0, R.id.count_time_year));
        assertEquals("Hours", text(activity, 0, R.id.count_time_year_label));
        assertEquals("Water plants", text(activity, 1, R.id.thing_name));
        assertEquals("3", text(activity, 1, R.id.count_time_year));
        assertEquals("Days", text(activity, 1, R.id.count_time_year_label));
        assertEquals("detail of Water plants", text(activity, 1, R.id.thing_detail));
        // Only the first 16 characters are compared, so seconds and smaller units may differ
        // between the two calls to ago.
        assertEquals(ago(3 * DAY).substring(0, 16), text(activity, 1, R.id.thing_lastime).substring(0, 16));
        // The thing's colour becomes the ColorDrawable background of the count area.
        assertEquals(green, ((android.graphics.drawable.ColorDrawable) list(activity).getChildAt(1)
                .findViewById(R.id.count_time_layout).getBackground()).getColor());
        assertEquals("D***y", text(activity, 2, R.id.thing_name));
        // A protected thing hides its last time behind a fixed mask.
        assertEquals("**** **** ****", text(activity, 2, R.id.thing_lastime));
    }

    @Test
    public void addButtonOpensNewThingScreenWhoseSaveShowsTheThingInTheList() {
        // The controller is kept so the main screen can be stopped and brought back later, as when
        // returning from another screen.
        org.robolectric.android.controller.ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        activity.findViewById(R.id.fab).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewThingActivity.class.getName(), intent.getComponent().getClassName());

        NewThingActivity screen = Robolectric.buildActivity(NewThingActivity.class, intent).setup().get();
        idle();
        // The main screen is paused and stopped while the new-thing screen is on top.
        main.pause().stop();
        ((TextView) screen.findViewById(R.id.name_edittext)).setText("Dentist");
        ((TextView) screen.findViewById(R.id.desc_edittext)).setText("check-up");
        screen.findViewById(R.id.save).performClick();
        idle();
        assertTrue(screen.isFinishing());

        // Runs the restart path, after which the list is expected to hold the saved thing.
        main.restart().start().resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Dentist is the only thing, so it is at row 0.
        assertEquals("Dentist", text(activity, 0, R.id.thing_name));
        assertEquals("check-up", text(activity, 0, R.id.thing_detail));
    }

    @Test
    public void rightSwipeMarksSingleThingAndStartsThenEndsLastingThing() {
        addThing(1, "Run", ago(2 * DAY), 0, -1);
        // Run is type 0, and Fast is type 1, which gets a start time.
        addThing(2, "Fast", ago(2 * DAY), 1, -1);
        MainActivity activity = start();
        int width = list(activity).getWidth();

        // A right swipe over 80% of the width marks Run: a second record is stored and the count
        // drops to 0.
        gesture(activity, 0, width * 0.8f, 0, false);
        assertEquals(2, ThingRecordDao.findByThingId("1").size());
        assertEquals("0", text(activity, 0, R.id.count_time_year));
        assertEquals(activity.getString(R.string.mark_hint), snack(activity));

        // The first swipe on Fast adds no record but writes endTime into its other JSON.
        gesture(activity, 1, width * 0.8f, 0, false);
        List<Thing> fast = ThingRecordDao.findByThingId("2");
        assertEquals(1, fast.size());
        assertTrue(fast.get(0).getOther().contains("endTime"));

        // The second swipe on Fast adds the next record and shows the record hint icon on its
        // card.
        gesture(activity, 1, width * 0.8f, 0, false);
        assertEquals(2, ThingRecordDao.findByThingId("2").size());
        assertEquals(View.VISIBLE, list(activity).getChildAt(1)
                .findViewById(R.id.record_hint_icon).getVisibility());
    }

    @Test
    public void touchOutsideTheRowsSwipesNoRowOfAnEarlierTouch() {
        protect(addThing(1, "Diary", ago(2 * DAY), 0, -1), "secret");
        MainActivity activity = start();
        View row = list(activity).getChildAt(0);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 4f;
        float y = at[1] + row.getHeight() / 2f;
        float below = at[1] + row.getHeight() * 2f;
        float right = row.getWidth() * 0.8f;
        long down = SystemClock.uptimeMillis();
        // A right swipe on the only row, which is protected.
        touch(activity, down, MotionEvent.ACTION_DOWN, x, y);
        touch(activity, down, MotionEvent.ACTION_MOVE, x + right, y);
        touch(activity, down, MotionEvent.ACTION_UP, x + right, y);
        // The row is touched again while its swipe waits to be reported.
        dispatch(activity, down, MotionEvent.ACTION_DOWN, x, y);
        dispatch(activity, down, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Answers the password prompt that the first swipe raised, and the count of dialogs shown
        // is then taken as a baseline.
        type("wrong");
        int dialogs = ShadowDialog.getShownDialogs().size();

        // This swipe is two row heights down, below the only row; an unchanged dialog count shows
        // that no earlier row was swiped again.
        touch(activity, down, MotionEvent.ACTION_DOWN, x, below);
        touch(activity, down, MotionEvent.ACTION_MOVE, x + right, below);
        touch(activity, down, MotionEvent.ACTION_UP, x + right, below);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void leftSwipeMarksWhileLeftDeleteIsOffAndProtectedThingAsksForPassword() {
        protect(addThing(1, "Diary", ago(2 * DAY), 0, -1), "secret");
        MainActivity activity = start();
        int width = list(activity).getWidth();

        // With left delete off, a left swipe marks just as a right swipe does, and the protected
        // thing first asks for its password.
        gesture(activity, 0, -width * 0.8f, 0, false);
        type("wrong");
        assertEquals(activity.getString(R.string.password_error), snack(activity));
        // A wrong password keeps the single record.
        assertEquals(1, ThingRecordDao.findByThingId("1").size());

        gesture(activity, 0, -width * 0.8f, 0, false);
        type("secret");
        List<Thing> records = ThingRecordDao.findByThingId("1");
        assertEquals(2, records.size());
        // More than the 23 characters of the plain time text used in PasswordCheckerTest shows the
        // new record's time is not stored as plain text.
        assertTrue(records.get(1).getLastTime().length() > 23);
    }

    @Test
    public void leftSwipeDeletesWhileLeftDeleteIsOnAndUndoBringsItBack() {
        enable("mainpage_leftdelete_enabled");
        Thing run = addThing(1, "Run", ago(2 * DAY), 0, -1);
        addThing(2, "Read", ago(DAY), 0, -1);
        // Run gets a second record, so the delete has to remove two records and undo has to bring
        // both back.
        run.setTimes(2);
        ThingRecordDao.insert(run);
        // Run's newest record has the _id that Swim's entry gets in last_thing_table.
        addThing(3, "Swim", ago(DAY), 0, -1);
        MainActivity activity = start();

        // A left swipe on Run, the first card, while delete is on.
        gesture(activity, 0, -list(activity).getWidth() * 0.8f, 0, false);
        assertEquals(2, ThingDao.findAll().size());
        assertEquals(0, ThingRecordDao.findByThingId("1").size());
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(activity.getString(R.string.delete_hint), snack(activity));

        // Clicks the snackbar's action button, which is the undo.
        SnackbarManager.getCurrentSnackbar().findViewById(com.nispok.snackbar.R.id.sb__action).performClick();
        idle();
        assertEquals(3, ThingDao.findAll().size());
        assertEquals(2, ThingDao.findByThingId("1").getTimes());
        assertEquals(2, ThingRecordDao.findByThingId("1").size());
        // The restored Run is first again in the activity's list.
        assertEquals("Run", activity.things.get(0).getThingName());
    }

    @Test
    public void dragWhileDragSortIsOnStoresTheNewOrder() {
        enable("mainpage_drogsort_enabled");
        addThing(1, "Run", ago(DAY), 0, -1);
        addThing(2, "Read", ago(DAY), 0, -1);
        addThing(3, "Cook", ago(DAY), 0, -1);
        MainActivity activity = start();
        int rowHeight = list(activity).getChildAt(0).getHeight();

        // Long-presses the top row and drags it down 2.2 row heights, past both other rows.
        gesture(activity, 0, 0, rowHeight * 2.2f, true);
        // Reloading from the database shows the new order was stored and not only drawn.
        activity.refreshList();
        idle();
        assertEquals("Read", text(activity, 0, R.id.thing_name));
        assertEquals("Cook", text(activity, 1, R.id.thing_name));
        assertEquals("Run", text(activity, 2, R.id.thing_name));
    }

    @Test
    public void aboutDialogOpensFromTheMenu() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_about);
        idle();
        // The latest dialog shown is expected to be the MaterialDialog the menu item opens.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.about), dialog.getTitleView().getText().toString());
        // The content is only checked to exist; its text is not compared.
        assertNotNull(dialog.getContentView().getText());
    }
}
