/*
 * Main list screen: loads every Thing from ThingDao into one shared list, shows it in a
 * RecyclerView, and handles marks, deletions and opens through helper listener classes that hold
 * this activity. Those helpers read and change the list field directly, and the adapter holds the
 * same list object. refreshList reloads from the database and redraws; it runs on each resume and
 * whenever the refresh broadcast arrives.
 */
package bos.consoar.lasttime.ui;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import bos.consoar.lasttime.AppApplication;
import bos.consoar.lasttime.R;
import bos.consoar.lasttime.adapter.ThingsItemAdapter;
import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.model.ThingOtherProperty;
import bos.consoar.lasttime.support.database.ThingDao;
import bos.consoar.lasttime.support.database.ThingRecordDao;
import bos.consoar.lasttime.support.listener.DragDropTouchListener;
import bos.consoar.lasttime.support.listener.HidingScrollListener;
import bos.consoar.lasttime.support.listener.SwipeableRecyclerViewTouchListener;
import bos.consoar.lasttime.support.prefs.MainPagePrefs;
import bos.consoar.lasttime.support.util.AnimationManager;
import bos.consoar.lasttime.support.util.DateUtils;
import bos.consoar.lasttime.support.util.DensityUtils;
import bos.consoar.lasttime.support.util.DeviceUtils;
import bos.consoar.lasttime.support.util.RecyclerUtils;
import bos.consoar.lasttime.support.util.SnackbarUtils;
import bos.consoar.lasttime.support.util.ThingSorter;
import bos.consoar.lasttime.ui.activity.SettingsActivity;
import bos.consoar.lasttime.ui.base.BaseActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.melnykov.fab.FloatingActionButton;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    Toolbar toolbar;

    MainPagePrefs preferences;

    Gson gson;
    /**
     * Shared with the adapter and the listener classes; positions in it match adapter positions.
     */
    List<Thing> things;
    List<Thing> thingHistory; //用来保存恢复的

    FloatingActionButton fab;

    ThingsItemAdapter adapter;
    RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    DragDropTouchListener dragDropListener;
    private SwipeableRecyclerViewTouchListener swipeListener;

    private HidingScrollListener scrollListener;
    private BroadcastReceiver refreshReceiver;

    /**
     * Records one more occurrence of the thing at position. Protected things first ask for a
     * password and leave the work to MarkThingCallback; others are written here, then the list
     * reloads and a hint is shown above the button.
     */
    final void markDone(final int position) {
        if (things.get(position).ohterProperty.isEncryptd()) { //判断是否有密码
            new MaterialDialog.Builder(this)
                    .title(getString(R.string.password))
                    .inputType(
                            InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                    .input(getString(R.string.authenticate_hint), null,
                            new MarkThingCallback(this, position))
                    .show();
        } else {
            Thing thing = things.get(position);
            // Type 1 alternates: a thing with both start and end set begins a new record,
            // otherwise the current record gets its end. Example: times 3 with both set gives a
            // new record with times 4, start now and no end; the next mark then sets its end.
            if (thing.ohterProperty.getThingType() == 1) { //持续性事件
                if (thing.ohterProperty.getStartTime() != null && thing.ohterProperty.getEndTime() != null) { //之前有标记过结束时间
                    //走新建事件流程,并写上开始时间
                    thing.setId(null);
                    // The id is cleared and times raised by one before the insert, so the record
                    // carries the next count.
                    thing.setTimes(thing.getTimes() + 1);
                    thing.setLastTime(DateUtils.formatDate(System.currentTimeMillis()));
                    thing.ohterProperty.setStartTime(thing.getLastTime());
                    thing.ohterProperty.setEndTime(null);
                    // other holds ohterProperty as JSON; it has to be rewritten after each
                    // property change or the stored record keeps the old times.
                    thing.setOther(gson.toJson(thing.ohterProperty));
                    ThingRecordDao.insert(thing);
                }else{
                    //走标记结束时间的流程
                    thing.setLastTime(DateUtils.formatDate(System.currentTimeMillis()));
                    thing.ohterProperty.setEndTime(thing.getLastTime());
                    thing.setOther(gson.toJson(thing.ohterProperty));
                    // Matched by thing id and times, so it changes the record that the last start
                    // created.
                    ThingRecordDao.updateByThingIdAndTimes(thing);
                }
            } else if (thing.ohterProperty.getThingType() == 0) { //单次性事件

                // Type 0 writes a new record each time; ohterProperty is unchanged, so other is
                // not rewritten. Other type values record nothing but still refresh and show the
                // hint.
                thing.setId(null);
                thing.setTimes(thing.getTimes() + 1);
                thing.setLastTime(DateUtils.formatDate(System.currentTimeMillis()));

                ThingRecordDao.insert(thing);
            }
            refreshList();
            SnackbarUtils.showWithImage(this, getString(R.string.mark_hint), fab);
        }
    }

    /**
     * On Lollipop and later the library shadow is turned off and a 6 dp platform elevation is used
     * instead.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initFab() {
        toolbar = getToolbar();
        fab = (FloatingActionButton) findViewById(R.id.fab);
        if (DeviceUtils.isLollipop()) {
            fab.setShadow(false);
            fab.setElevation(DensityUtils.dpToPx(getApplicationContext(), 6F));
        }
        fab.setOnClickListener(new FabClickListener(this));
    }

    private void initPreferences() {

        preferences = new MainPagePrefs(getApplicationContext());

    }

    /**
     * Must follow loadThings, so that things is not null when handed to the adapter.
     */
    private void initRecyclerView() {

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        // The adapter keeps this list reference. loadThings refills the same list in place so the
        // adapter sees new data.
        adapter = new ThingsItemAdapter(MainActivity.this, things);
        adapter.setOnItemClickListener(new ThingClickListener(this));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        swipeListener = new SwipeableRecyclerViewTouchListener(recyclerView, new SwipeDeleteCallback(this));
        recyclerView.addOnItemTouchListener(swipeListener);

        scrollListener = new MainScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);

        dragDropListener = new ItemDragListener(this, recyclerView, this);
        adapter.setOnItemLongClickListener(new MainItemLongClickListener(this));
        recyclerView.addOnItemTouchListener(dragDropListener);

    }

    final void hideFab() {

        fab.hide();

    }

    final void showFab() {

        fab.show();

    }


    /**
     * Reloads the shared list in place and redraws all rows; used after marks, on resume and on
     * the refresh broadcast.
     */
    final void refreshList() {

        loadThings();
        adapter.notifyDataSetChanged();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    /**
     * 初始化事件的other属性、事件排序、主题颜色
     */
    public void loadThings() {

        // gson is created here and later used by markDone, so loadThings must have run first.
        gson = new Gson();
        // themeId ends as the largest thingID, or 0 for an empty list, and goes to setThemeColor.
        // Example: ids 2, 7 and 5 give 7.
        int themeId = 0;
        if (things == null) {
            things = new ArrayList<Thing>();
        }
        things.clear();
        things.addAll(ThingDao.findAll());
        for (Thing thing : things) {
            // Things without a stored other get default properties, so later code reads
            // ohterProperty without a null check.
            if (thing.getOther() != null) {
                thing.ohterProperty = gson.fromJson(thing.getOther(), ThingOtherProperty.class);
            } else {
                thing.ohterProperty = new ThingOtherProperty();
            }
            if (thing.getThingID() > themeId) {
                themeId = thing.getThingID();
            }
        }
        //对集合进行排序
        ThingSorter.sortByOrder(things);
        AppApplication.getInstance().setThemeColor(themeId);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
            // Reads the toolbar's private mNavButtonView field by reflection to make the
            // navigation button not clickable; if the field is missing or unreadable, the error is
            // printed and startup goes on.
            try {
                Field f = getToolbar().getClass().getDeclaredField("mNavButtonView");
                f.setAccessible(true);
                ((View)f.get(getToolbar())).setClickable(false);
            } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // Order matters: loadThings fills things and gson, initFab sets toolbar and fab,
        // initPreferences sets preferences, then initRecyclerView wires listeners that use all of
        // them.
        loadThings();
        initFab();
        initPreferences();
        initRecyclerView();

        // Any broadcast with this action makes the list reload; the receiver is unregistered in
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter(
                "bos.consoar.lasttime.MAINACTIVITY_UI_REFRESHED");
        refreshReceiver = new MainActivityRefreshReceiver(this);
        registerReceiver(refreshReceiver, intentFilter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Detaches every listener added in initRecyclerView and drops the references to views,
        // helpers and the list.
        if (adapter != null) {
            adapter.setOnItemClickListener(null);
            adapter.setOnItemLongClickListener(null);
            adapter = null;
        }

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.removeOnItemTouchListener(swipeListener);
            recyclerView.removeOnItemTouchListener(dragDropListener);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (things != null) {
            things.clear();
            things = null;
        }
        scrollListener = null;
        dragDropListener = null;
        swipeListener = null;
        layoutManager = null;
        AnimationManager.getInstance().cancelAll();
        // Pairs with registerReceiver in onCreate; the null check and reset keep it from being
        // unregistered twice.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Settings opens SettingsActivity and about shows a dialog with the HTML about text; other
        // items go to the base class.
        if (item.getItemId() == R.id.action_settings) {

            Intent intent = new Intent();
            intent.setClass(this, SettingsActivity.class);
            startActivity(intent);

        } else if (item.getItemId() == R.id.action_about) {
            new MaterialDialog.Builder(this)
                    .title(R.string.about)
                    .positiveText(R.string.ok)
                    .content(Html.fromHtml(getString(R.string.about_body)))
                    .contentLineSpacing(1.5f).show();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    protected void onPostResume() {

        super.onPostResume();
        // Reloads on every resume, so edits made in other screens show on return.
        refreshList();
        if (!DeviceUtils.isLollipop()) { //如果不是高于5.0，则使用下列方法修改
            //RecyclerView滚动条的修改
            RecyclerUtils.setScrollColor(recyclerView, getResources().getColor(R.color.color_primary));
        }

    }

}
