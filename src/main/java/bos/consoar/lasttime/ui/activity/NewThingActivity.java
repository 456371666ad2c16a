/*
 * Screen for creating a thing, with a name, description, type, colour and a date and time that
 * start at the current minute. Clicks go to separate listener classes that read and write this
 * activity's package-visible fields. calendar holds the chosen moment and is changed only by
 * onDateSet and onTimeSet. The entry animation depends on the platform. On Lollipop and later a
 * window RevealTransition starts from the tap location in the intent. On older versions a
 * RevealBackgroundView fills the screen and then, in onStateChanged, shows the content and shrinks
 * toward the save button.
 */
package bos.consoar.lasttime.ui.activity;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import bos.consoar.lasttime.AppApplication;
import bos.consoar.lasttime.R;
import bos.consoar.lasttime.support.ResIdTable;
import bos.consoar.lasttime.support.transition.RevealTransition;
import bos.consoar.lasttime.support.util.DensityUtils;
import bos.consoar.lasttime.support.util.DeviceUtils;
import bos.consoar.lasttime.support.view.CircularButton;
import bos.consoar.lasttime.support.view.FlatButton;
import bos.consoar.lasttime.support.view.OnStateChangeListener;
import bos.consoar.lasttime.support.view.RevealBackgroundView;
import bos.consoar.lasttime.ui.base.BaseActivity;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

public class NewThingActivity extends BaseActivity implements OnStateChangeListener,
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {


    private RelativeLayout rootLayout;
    RevealBackgroundView revealBackground;
    private CircularButton saveButton;
    CircularButton colorPickButton;
    MaterialEditText nameEdit;
    MaterialEditText descEdit;
    private FlatButton dateButton;
    private FlatButton timeButton;
    FlatButton typeButton;
    /**
     * Seconds and milliseconds are zeroed in initData; the pickers change only year through
     * minute.
     */
    Calendar calendar;
    int blueColor;
    int selectedColor;

    /**
     * Filled in initData with one colour value for each id in ResIdTable.firstIds, in the same
     * order.
     */
    int[] colors = {};
    private LinearLayout headerLayout;

    boolean initialized;


    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_thing;
    }

    /**
     * On lollipop, reveal from tap location which is used to create activity with smooth reveal animation.
     * @param savedInstanceState
     *      the saved instance state, if any
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if (DeviceUtils.isLollipop()) {
            // The intent must carry this extra, with x at index 0 and y at index 1.
            int[] intArray = getIntent().getIntArrayExtra("reveal_start_location");
            RevealTransition transition = new RevealTransition(intArray[0],intArray[1]);
            transition.setDuration(500);
            transition.addTarget(R.id.rootRelativeLayout);
            // The same transition serves for both entering and returning.
            getWindow().setEnterTransition(transition);
            getWindow().setReturnTransition(transition);
        }

        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The toolbar's navigation arrow goes to BackClickListener.
        getToolbar().setNavigationOnClickListener(new BackClickListener(this));

        // Order matters: initData sets calendar before initViews reads it, and initViews
        // finds the views that initListeners gives listeners.
        initData();
        initViews();
        initListeners();

        // Older platforms get no window transition here, so the default activity animation is
        // turned off and the custom reveal runs instead.
        if(!DeviceUtils.isLollipop()) {
            //cancel the default activity transition animation
            overridePendingTransition(0, 0);
            // start the custom reveal animation
            startRevealAnimation(savedInstanceState);
        }
    }

    private void startRevealAnimation (Bundle savedInstanceState) {
        // set the filling color of RevealBackgroundView
        revealBackground.setFillPaintColor(getResources().getColor(R.color.material_red));
        // state changed listener
        revealBackground.setOnStateChangeListener(this);
        // On first creation the reveal waits for a pre-draw callback with the tap location. On
        // recreation, for example after rotation, the screen is filled at once without replaying
        // the animation.
        if (savedInstanceState == null) {
            final int[] startingLocation = getIntent().getIntArrayExtra("reveal_start_location");
            ViewTreeObserver viewTreeObserver = revealBackground.getViewTreeObserver();
            viewTreeObserver.addOnPreDrawListener(new PreDrawListener(this, startingLocation));
        } else {
            // screen already filled
            revealBackground.fillScreen();
        }
    }

    private void initData() {
        initialized = true;

        calendar = Calendar.getInstance();
        // Zeroing these keeps the saved time on a whole minute, matching the minute-level display
        // and pickers.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        int[] origin = ResIdTable.firstIds;
        colors = new int[origin.length];
        for (int i = 0; i < origin.length; i++) {
            colors[i] = getResources().getColor(origin[i]);
        }

        // Read once here for use by the other classes that take this activity.
        blueColor = getResources().getColor(R.color.material_blue);
    }

    /**
     * View setup logic.
     *
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initViews() {
        revealBackground = (RevealBackgroundView) findViewById(R.id.revealBackground);
        rootLayout = (RelativeLayout) findViewById(R.id.rootRelativeLayout);
        saveButton = (CircularButton) findViewById(R.id.save);
        colorPickButton = (CircularButton) findViewById(R.id.color_pick);
        dateButton = (FlatButton) findViewById(R.id.lasttime_ymd_flatbutton);
        timeButton = (FlatButton) findViewById(R.id.lasttime_hm_flatbutton);
        nameEdit = (MaterialEditText) findViewById(R.id.name_edittext);
        descEdit = (MaterialEditText) findViewById(R.id.desc_edittext);
        typeButton = (FlatButton) findViewById(R.id.thing_type_desc);
        headerLayout = (LinearLayout) findViewById(R.id.content_header);

        if (DeviceUtils.isLollipop()) {
            headerLayout.setElevation(DensityUtils.dpToPx(getApplicationContext(), 4));
        }

        // Calendar.MONTH counts from zero, so March is 2 and is shown as 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        String date = calendar.get(Calendar.YEAR) + getString(R.string.year) +
                month + getString(R.string.month) +
                calendar.get(Calendar.DAY_OF_MONTH) + getString(R.string.day);
        // The "(点击编辑)" suffix marks the untouched default. onDateSet replaces the text without it
        // and turns it black.
        dateButton.setText(date + "(点击编辑)");
        String time = calendar.get(Calendar.HOUR_OF_DAY) + getString(R.string.hour) +
                calendar.get(Calendar.MINUTE) + getString(R.string.minute);
        timeButton.setText(time + "(点击编辑)");
        // The default name is 事件 plus the theme colour index plus one; index 0 gives 事件1.
        nameEdit.setText("事件" + (AppApplication.getInstance().getThemeColor() + 1));
        // Focus changes on the name field are passed to TitleFocusListener.
        nameEdit.setOnFocusChangeListener(new TitleFocusListener(this));
    }

    /**
     * Each button gets its own listener object, all holding this activity; initViews must have
     * found the buttons first.
     */
    private void initListeners() {
        dateButton.setOnClickListener(new DatePickerClickListener(this));
        timeButton.setOnClickListener(new TimePickerClickListener(this));
        saveButton.setOnClickListener(new SaveThingClickListener(this));
        colorPickButton.setOnClickListener(new ColorPickClickListener(this));
        typeButton.setOnClickListener(new ThingTypeClickListener(this));
    }

    @Override
    public void onStateChanged(int state) {
        // Only the finished state shows the content and starts hiding the background.
        if (RevealBackgroundView.STATE_FINISHED == state) {
            // show the content and hide the reveal background towards the save button
            rootLayout.setVisibility(View.VISIBLE);
            rootLayout.setAlpha(255.0F);

            // The hide targets the save button's horizontal centre at its top edge. A button at x
            // = 600 with width 112 gives x = 656.
            int [] locations = new int[2];
            saveButton.getLocationOnScreen(locations);
            locations[0] += saveButton.getWidth() / 2;
            revealBackground.startHide(locations);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        // The picker's month also counts from zero, so it is stored as given and only the
        // displayed value adds one.
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        String temp = year + getString(R.string.year) +
                (monthOfYear + 1) + getString(R.string.month) +
                dayOfMonth + getString(R.string.day);
        dateButton.setText(temp);
        dateButton.setTextColor(Color.BLACK);
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        String temp = hourOfDay + getString(R.string.hour) +
                minute + getString(R.string.minute);
        // Seconds stay zero from initData.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        timeButton.setText(temp);
        timeButton.setTextColor(Color.BLACK);
    }

    @Override
    protected void onDestroy() {
        // Dropping the edit-field references on destroy keeps them from outliving the activity
        // through this object.
        if(nameEdit != null) {
            nameEdit = null;
        }
        if(descEdit != null) {
            descEdit = null;
        }

        super.onDestroy();
    }
}
