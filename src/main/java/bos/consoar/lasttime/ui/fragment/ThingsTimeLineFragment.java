/*
 * Shows the records of one thing as a paged timeline and hosts the dialogs for editing them. Once
 * the activity is ready it takes the record list from ThingDetailActivity, fills the adapter with
 * the first page and leaves later pages to LoadMoreScrollListener. A tap opens a point or duration
 * dialog whose widgets and calendars sit in package-private fields, so the picker listeners and
 * save or delete callbacks read and write that shared state; each dialog opening rebinds it.
 */
package bos.consoar.lasttime.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import bos.consoar.lasttime.R;
import bos.consoar.lasttime.adapter.TimeLineItemAdapter;
import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.support.util.DateUtils;
import bos.consoar.lasttime.support.util.LogTags;
import bos.consoar.lasttime.support.util.SnackbarUtils;
import bos.consoar.lasttime.support.view.FlatButton;
import bos.consoar.lasttime.ui.activity.ThingDetailActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ThingsTimeLineFragment extends Fragment {
    private static final String TAG = LogTags.tagFor(ThingsTimeLineFragment.class);

    private String thingId;

    /**
     * The id travels in the arguments Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static Fragment newInstance(String thingId) {
        Fragment fragment = new ThingsTimeLineFragment();
        Bundle args = new Bundle();
        args.putString("bos.consoar.lasttime.BUNDLE_THING_ID", thingId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the key thingId stays null.
        if (getArguments().containsKey("bos.consoar.lasttime.BUNDLE_THING_ID")) {
            thingId = getArguments().getString("bos.consoar.lasttime.BUNDLE_THING_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept because initLine and initRecyclerView look views up in it after onActivityCreated.
        rootView = inflater.inflate(R.layout.fragmet_timeline, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup needs the view from onCreateView and the activity's records, both available at
        // this point.
        initData();
    }

    private void initData() {
        // Order matters: initLine builds the adapter from things and displayedThings set by
        // loadThings, and loadColor reads things.get(0), so an empty list throws here.
        loadThings();
        initLine();
        loadColor();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners, adapter and views are released so the destroyed view hierarchy is no longer
        // referenced from the fragment.
        if (adapter != null) {
            adapter.setOnItemClickListener(null);
            adapter.setOnItemLongClickListener(null);
            adapter = null;
        }

        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        displayedThings.clear();
        scrollListener = null;
        layoutManager = null;
    }

    final void showEditDialog(final int position, final Thing thing) {
        // endCalendar starts at the record's last time; the date picker then changes it and
        // EditSaveCallback reads it on save.
        endCalendar = Calendar.getInstance();
        endCalendar.setTime(DateUtils.parseDate(thing.getLastTime()));

        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .title(getActivity().getString(R.string.detail))
                .customView(R.layout.dialog_thing_detail, true)
                .positiveText(R.string.save)
                .negativeText(R.string.cancel)
                .neutralText(getString(R.string.action_delete))
                .callback(new EditSaveCallback(this, position, thing))
                .build();

        // dateFormat gives "yyyy/MM/dd HH:mm", so the single space splits the date part for the
        // date button from the time part for the time button.
        String time = dateFormat.format(DateUtils.parseDate(thing.getLastTime()));
        // These fields are shared with the callbacks, so they must be bound before the dialog is
        // shown.
        nameEdit = (EditText) dialog.getCustomView().findViewById(R.id.name_edittext);
        descEdit = (EditText) dialog.getCustomView().findViewById(R.id.desc_edittext);
        endDateButton = (FlatButton) dialog.getCustomView().findViewById(R.id.lasttime_ymd);
        endTimeButton = (FlatButton) dialog.getCustomView().findViewById(R.id.lasttime_hm);
        lastTimeToNowText = (TextView) dialog.getCustomView().findViewById(R.id.lasttime_to_now);
        lastTimeToNowText.setText(formatElapsed(thing));

        // The date picker writes into endCalendar, the one time a point event has.
        endDateButton.setOnClickListener(new LastTimeDateClickListener(this));
        endTimeButton.setOnClickListener(new LastTimeTimeClickListener(this));

        nameEdit.setText(thing.getThingName());
        descEdit.setText(thing.getDetail());
        ((TextView) dialog.getCustomView().findViewById(R.id.lasttime_ymd))
                .setText(time.substring(0, time.indexOf(" ")));
        ((TextView) dialog.getCustomView().findViewById(R.id.lasttime_hm))
                .setText(time.substring(time.indexOf(" ") + 1));
        dialog.show();
    }

    // Time elapsed from the record's last time until now, as days/hours/minutes/seconds
    private String formatElapsed(Thing thing) {
        // Empty when the record has no last time.
        String elapsedTime = "";
        if (thing.getLastTime() != null) {
            StringBuilder sb = new StringBuilder();
            long lasttime_long = DateUtils.parseDate(thing.getLastTime()).getTime();
            // Example: a diff of 90,061,000 ms is 1 day, 1 hour, 1 minute and 1 second, formatted
            // as 0001, 01, 01, 01, each followed by its unit string.
            long diff = System.currentTimeMillis() - lasttime_long;
            // Each unit is what is left after removing the larger units; 86,400,000 ms per day
            // still fits in an int, and multiplying by the long day count widens the product to
            // long.
            long day = diff / (1000 * 60 * 60 * 24);
            long hour = (diff - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minute = (diff - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
            long second = (diff - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;
            sb.append(String.format("%04d", day)).append(getString(R.string.day))
                    .append(String.format("%02d", hour)).append(getString(R.string.hour))
                    .append(String.format("%02d", minute)).append(getString(R.string.minute))
                    .append(String.format("%02d", second)).append(getString(R.string.second));
            elapsedTime = sb.toString();
        }
        return elapsedTime;
    }

    void confirmDelete(final int position) {
        // A second record is needed because deleting the newest one copies the record after it
        // into the thing's entry.
        if (things.size() == 1) {// can not delete the final one!
            SnackbarUtils.show(getActivity(), getString(R.string.thing_detail_cant_delete_lastone));
        } else {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.thing_detail_confirmDeleteTitle)
                    .content(R.string.thing_detail_confirmDeleteHistory)
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .callback(new DeleteConfirmCallback(this, position))
                    .show();
        }
    }

    private void loadColor() {
        // The timeline takes its color from the first record; the scroll listener uses it for the
        // edge glow.
        color = things.get(0).ohterProperty.getColor();
    }

    final void showDurationDialog(final int position, final Thing thing) {

        // A missing start or end time leaves the matching calendar null, and the buttons for it
        // are made unclickable further down.
        if (thing.ohterProperty.getStartTime() != null) {
            startCalendar = Calendar.getInstance();
            startCalendar.setTime(DateUtils.parseDate(thing.ohterProperty.getStartTime()));
        } else {
            startCalendar = null;
        }
        if (thing.ohterProperty.getEndTime() != null) {
            endCalendar = Calendar.getInstance();
            endCalendar.setTime(DateUtils.parseDate(thing.ohterProperty.getEndTime()));
        } else{
            endCalendar = null;
        }

        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .title(getActivity().getString(R.string.detail))
                .customView(R.layout.dialog_duration_thing_detail, true)
                .positiveText(R.string.save)
                .negativeText(R.string.cancel)
                .neutralText(getString(R.string.action_delete))
                .callback(new SaveThingDialogCallback(this, position, thing))
                .build();

        // Null when the time is missing, which the isEmpty checks below treat as nothing to show.
        String start = thing.ohterProperty.getStartTime()==null?null:dateFormat.format(DateUtils.parseDate(thing.ohterProperty.getStartTime()));
        String end = thing.ohterProperty.getEndTime()==null?null:dateFormat.format(DateUtils.parseDate(thing.ohterProperty.getEndTime()));
        nameEdit = (EditText) dialog.getCustomView().findViewById(R.id.name_edittext);
        descEdit = (EditText) dialog.getCustomView().findViewById(R.id.desc_edittext);
        startDateButton = (FlatButton) dialog.getCustomView().findViewById(R.id.time_start_ymd);
        startTimeButton = (FlatButton) dialog.getCustomView().findViewById(R.id.time_start_hm);
        endDateButton = (FlatButton) dialog.getCustomView().findViewById(R.id.time_end_ymd);
        endTimeButton = (FlatButton) dialog.getCustomView().findViewById(R.id.time_end_hm);
        lastTimeToNowText = (TextView) dialog.getCustomView().findViewById(R.id.lasttime_to_now);
        lastTimeToNowText.setText(formatElapsed(thing));
        durationText = (TextView) dialog.getCustomView().findViewById(R.id.duration_time);
        durationText.setText(formatDuration(thing));

        startDateButton.setOnClickListener(new StartDateClickListener(this));
        startTimeButton.setOnClickListener(new StartTimeClickListener(this));
        endDateButton.setOnClickListener(new EndDateClickListener(this));
        endTimeButton.setOnClickListener(new EndTimeClickListener(this));

        nameEdit.setText(thing.getThingName());
        descEdit.setText(thing.getDetail());
        if (!TextUtils.isEmpty(start)) {
            ((TextView) dialog.getCustomView().findViewById(R.id.time_start_ymd))
                    .setText(start.substring(0, start.indexOf(" ")));
            ((TextView) dialog.getCustomView().findViewById(R.id.time_start_hm))
                    .setText(start.substring(start.indexOf(" ") + 1));
        }
        if (!TextUtils.isEmpty(end)) {
            ((TextView) dialog.getCustomView().findViewById(R.id.time_end_ymd))
                    .setText(end.substring(0, end.indexOf(" ")));
            ((TextView) dialog.getCustomView().findViewById(R.id.time_end_hm))
                    .setText(end.substring(end.indexOf(" ") + 1));
        }

        // setOnClickListener makes a view clickable, so disabling has to come after the listeners
        // are attached; otherwise a click would open a picker on a null calendar.
        if (startCalendar == null) {
            startDateButton.setClickable(false);
            startTimeButton.setClickable(false);
        }
        if (endCalendar == null) {
            endDateButton.setClickable(false);
            endTimeButton.setClickable(false);
        }
        dialog.show();
    }

    // Length of a duration event from its start to its end time
    private String formatDuration(Thing thing) {
        String elapsedTime = "";
        if (thing.ohterProperty.getEndTime() != null) {
            StringBuilder sb = new StringBuilder();
            // Assumes a start time exists whenever an end time does.
            long lasttime_long = DateUtils.parseDate(thing.ohterProperty.getStartTime()).getTime();
            long end = DateUtils.parseDate(thing.ohterProperty.getEndTime()).getTime();
            // The same unit breakdown as formatElapsed, applied to end minus start.
            long diff = end - lasttime_long;
            long day = diff / (1000 * 60 * 60 * 24);
            long hour = (diff - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minute = (diff - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
            long second = (diff - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;
            sb.append(String.format("%04d", day)).append(getString(R.string.day))
                    .append(String.format("%02d", hour)).append(getString(R.string.hour))
                    .append(String.format("%02d", minute)).append(getString(R.string.minute))
                    .append(String.format("%02d", second)).append(getString(R.string.second));
            elapsedTime = sb.toString();
        } else {
            // A fixed text, not a string resource, shown while the event has no end time.
            elapsedTime = "本事件未结束";
        }
        return elapsedTime;
    }

    private void initLine() {
        timelineLine = rootView.findViewById(R.id.timeline_line);
        initRecyclerView();
    }

    private void loadThings() {
        // displayedThings starts empty, so the first page is taken from index 0.
        things = ((ThingDetailActivity)getActivity()).getThings();
        displayedThings = new ArrayList<>();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.timeline_recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        // Show the first page only; more is loaded while scrolling
        if (displayedThings.size() + pageSize <= things.size()) {
            displayedThings.addAll(things.subList(displayedThings.size(), displayedThings.size() + pageSize));
        } else {
            displayedThings.addAll(things.subList(displayedThings.size(), things.size()));
        }
        adapter = new TimeLineItemAdapter(getActivity(), displayedThings);
        adapter.setOnItemClickListener(new TimelineItemClickListener(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Kept in a field so onDestroyView can remove the same listener instance.
        scrollListener = new LoadMoreScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);
    }

    private RecyclerView.OnScrollListener scrollListener;
    private View rootView;

    private View timelineLine;
    RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    TimeLineItemAdapter adapter;
    /**
     * Bound to the widgets of whichever dialog was built last; EditSaveCallback reads the text
     * fields at save time.
     */
    EditText nameEdit;
    EditText descEdit;
    FlatButton startDateButton;
    FlatButton startTimeButton;
    FlatButton endDateButton;
    FlatButton endTimeButton;
    private TextView lastTimeToNowText;
    private TextView durationText;
    /**
     * All records of the thing, newest first: position 0 is the newest, as the delete and edit
     * callbacks assume.
     */
    List<Thing> things;
    /**
     * The prefix of things held by the adapter; it starts with one page.
     */
    List<Thing> displayedThings;
    /**
     * Working values for the open dialog, replaced each time one opens and null in the duration
     * dialog when that time is missing.
     */
    Calendar startCalendar;
    Calendar endCalendar;

    /**
     * Used only for display; DateUtils does the parsing and the stored format.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    /**
     * Set by loadColor from the first record.
     */
    int color;
    /**
     * Records per page, both for the first fill and for each load-more step.
     */
    int pageSize = 30;

}
