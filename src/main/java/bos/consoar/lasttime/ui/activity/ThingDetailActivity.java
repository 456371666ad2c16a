/*
 * Detail screen for one thing: it loads every record stored under a thing id, shows the head
 * record's name, a flip counter of the time since its last time, and a pager with timeline and
 * statistics pages. When the head record is flagged encrypted, the records are cloned and
 * decrypted in memory with the password from the intent, and nothing is written back by that step.
 * Encrypting writes encrypted clones through ThingRecordDao and then calls reload, which refills
 * the same things list that other code reads through getThings. Enter and exit motion use window
 * transitions on Lollipop and later; on older versions the listener classes of this package chain
 * a scale, a fade and a slide. The floating button opens an instant or a duration edit dialog,
 * depending on the head record's type.
 */
package bos.consoar.lasttime.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bos.consoar.lasttime.AppApplication;
import bos.consoar.lasttime.R;
import bos.consoar.lasttime.adapter.ThingDetailFragmentPagerAdapter;
import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.model.ThingOtherProperty;
import bos.consoar.lasttime.support.crypto.AesCipher;
import bos.consoar.lasttime.support.database.ThingRecordDao;
import bos.consoar.lasttime.support.prefs.OtherPrefs;
import bos.consoar.lasttime.support.util.ColorUtils;
import bos.consoar.lasttime.support.util.DateUtils;
import bos.consoar.lasttime.support.util.DensityUtils;
import bos.consoar.lasttime.support.util.DeviceUtils;
import bos.consoar.lasttime.support.util.RecyclerUtils;
import bos.consoar.lasttime.support.util.ThingSorter;
import bos.consoar.lasttime.support.view.FlatButton;
import bos.consoar.lasttime.support.view.ViewPagerFixed;
import bos.consoar.lasttime.support.view.filpdigit.Flipmeter;
import bos.consoar.lasttime.ui.base.BaseActivity;
import bos.consoar.lasttime.ui.fragment.ThingsStatisticsFragment;
import bos.consoar.lasttime.ui.fragment.ThingsTimeLineFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.melnykov.fab.FloatingActionButton;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 项目详情Activity
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ThingDetailActivity extends BaseActivity {
    //计时器
    private WeakTimerHandler handler = new WeakTimerHandler(this);
    //fragment
    private List<Fragment> fragments;
    /**
     * Both transition listeners are kept so that onDestroy can remove the same instances from the
     * window transitions.
     */
    private Transition.TransitionListener enterTransitionListener;
    private Transition.TransitionListener returnTransitionListener;
    //传递过来的事物id
    private String thingId = null;
    //传递过来的密码
    private String password;
    //这个事物
    List<Thing> things;
    /**
     * Clones made when the head record is encrypted; they replace the loaded objects in things and
     * are then decrypted in memory.
     */
    private List<Thing> copiedThings;
    /**
     * Encrypted clones built by encryptAll and saved to the database; things itself is only
     * changed by the reload that follows.
     */
    private List<Thing> workingThings;
    //书页
    private ThingDetailFragmentPagerAdapter pagerAdapter;
    //is or not当前下显示的是开始时间和结束时间的编辑
    boolean hasDuration, isOngoing;
    /**
     * Color stored on the head record; it is set only when that color is not -1 and otherwise
     * keeps the default 0.
     */
    int themeColor;
    //偏好设置
    private OtherPrefs navBarHelper;
    //第一条事物
    private Thing headThing;
    /**
     * Y pivot for the pre-Lollipop scale-in, read from the intent extra arg_drawing_start_location
     * with a default of 0.
     */
    private int startLocation;
    //类似viewpager的书
    ViewPagerFixed pager;
    /**
     * These views are package-private so that the animation and click listener classes in this
     * package can show, hide and animate them.
     */
    RelativeLayout rootLayout;
    Toolbar toolbar;
    RelativeLayout contentHeader;
    View placeholderView;
    Flipmeter mFlipmeter;
    TextView thingNameView;
    //标题上的相关时间
    private TextView daysLabel;
    private TextView hoursLabel;
    private TextView minutesLabel;
    //点击编辑小圆点
    FloatingActionButton fab;
    View fakeContentHeader;
    /**
     * Dialog widgets are bound again each time an edit dialog is built, so they refer to the most
     * recently built dialog.
     */
    EditText nameEdit;
    EditText descEdit;
    FlatButton startDateButton;
    FlatButton startTimeButton;
    FlatButton endDateButton;
    FlatButton endTimeButton;
    /**
     * Seeded by the edit dialogs: endCalendar always with the current time, startCalendar with the
     * current time or with the stored start of an ongoing event.
     */
    Calendar startCalendar;
    Calendar endCalendar;
    /**
     * The pattern has exactly one space between the yyyy/MM/dd part and the HH:mm part, and the
     * dialogs split at that space to fill separate date and time buttons.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    /**
     * Grows any target from zero to full size on both axes at once with a bouncing curve; duration
     * is in milliseconds. The target can be a plain Object because ObjectAnimator sets scaleX and
     * scaleY through the target's property setters.
     */
    void animateScale(final Object view, long duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.0f);
        animatorX.setInterpolator(new BounceInterpolator());
        animatorY.setInterpolator(new BounceInterpolator());
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    //加密所有数据
    final void encryptAll(String password) {
        // This must be set before reload, because the reload decrypts with this
        // field.
        this.password = password;
        Gson gson = new Gson();
        // One cipher built from the password encrypts every field, and also the password itself,
        // which ends up in each record's property JSON.
        AesCipher aesCipher = new AesCipher(password.toCharArray());
        // Encryption runs on the objects returned by Thing.clone, not on the list entries
        // themselves, and those clones are what gets persisted.
        workingThings = new ArrayList<>();
        for (Thing origin : things) {
            Thing clone = origin.clone();
            workingThings.add(clone);
        }
        //加密所有项目
        for (Thing thing : workingThings) {
            thing.setDetail(aesCipher.encrypt(thing.getDetail()));
            thing.setLastTime(aesCipher.encrypt(thing.getLastTime()));
            thing.ohterProperty.setEncryptd(true);
            thing.ohterProperty.setPassword(aesCipher.encrypt(password));
            // Start and end times are optional: they are encrypted only when present, so a null
            // stays null and decryption later skips it as empty.
            if (thing.ohterProperty.getStartTime() != null) {
                thing.ohterProperty.setStartTime(aesCipher.encrypt(thing.ohterProperty.getStartTime()));
            }
            if (thing.ohterProperty.getEndTime() != null) {
                thing.ohterProperty.setEndTime(aesCipher.encrypt(thing.ohterProperty.getEndTime()));
            }
            // The property object is serialised back into the other string because that JSON is
            // what gets stored and what loadThings parses again.
            thing.setOther(gson.toJson(thing.ohterProperty));
        }
        // Write before reloading, since reload reads the records back from the
        // database.
        ThingRecordDao.updateAll(workingThings);
        reload();
        // Sends the app-defined refresh action so that any receiver registered for it can update
        // after the records change.
        sendBroadcast(new Intent("bos.consoar.lasttime.MAINACTIVITY_UI_REFRESHED"));
    }

    //reset为真时去除加密标记并入库，否则用密码解密内存中的所有项目
    void updateEncryption(String password, boolean reset) {
        Gson gson = new Gson();
        // After loadThings, things already holds decrypted clones when the head record is
        // encrypted, so clearing the flag and the stored password and saving the list stores plain
        // field values.
        if (reset) {
            //重置密码 设置加密标志和密码为初始值（不用解密了）
            for (Thing thing : things) {
                thing.ohterProperty.setEncryptd(false);
                thing.ohterProperty.setPassword(null);
                thing.setOther(gson.toJson(thing.ohterProperty));
            }
            ThingRecordDao.updateAll(things);
            reload();
            sendBroadcast(new Intent("bos.consoar.lasttime.MAINACTIVITY_UI_REFRESHED"));
        } else {
            // In-memory decryption used by loadThings on the cloned list; nothing is saved here.
            // Each field is decrypted only when it is non-empty, so null or empty values pass
            // through unchanged.
            AesCipher aesCipher = new AesCipher(password.toCharArray());
            for (Thing thing : things) {
                if (!TextUtils.isEmpty(thing.getDetail()))
                    thing.setDetail(aesCipher.decrypt(thing.getDetail()));
                if (!TextUtils.isEmpty(thing.getLastTime()))
                    thing.setLastTime(aesCipher.decrypt(thing.getLastTime()));
                if (!TextUtils.isEmpty(thing.ohterProperty.getStartTime()))
                    thing.ohterProperty.setStartTime(aesCipher.decrypt(thing.ohterProperty.getStartTime()));
                if (!TextUtils.isEmpty(thing.ohterProperty.getEndTime()))
                    thing.ohterProperty.setEndTime(aesCipher.decrypt(thing.ohterProperty.getEndTime()));
            }
        }
    }

    //进入效果 缩放 逐渐显示
    final void animateEnter() {
        // The root starts at 10% height and is scaled about the Y coordinate startLocation, so it
        // grows outward from that line.
        rootLayout.setScaleY(0.1f);
        rootLayout.setPivotY(startLocation);
        // The content is hidden now; FadeInAnimatorListener brings the header, name, counter,
        // toolbar and pager back after the 300 ms scale finishes.
        fab.setVisibility(View.INVISIBLE);
        thingNameView.setVisibility(View.INVISIBLE);
        mFlipmeter.setVisibility(View.INVISIBLE);
        toolbar.setVisibility(View.INVISIBLE);
        pager.setVisibility(View.INVISIBLE);
        contentHeader.setVisibility(View.INVISIBLE);
        rootLayout
                .animate()
                .scaleY(1)
                .setDuration(300)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new FadeInAnimatorListener(this))
                .start();
    }

    //5.0新特性 进入动画 过渡动画
    private void setupEnterTransition() {
        // The real header is swapped for fakeContentHeader, and the fab, name and counter are
        // hidden while the shared element moves.
        fakeContentHeader.setVisibility(View.VISIBLE);
        contentHeader.setVisibility(View.INVISIBLE);
        fab.setVisibility(View.INVISIBLE);
        thingNameView.setVisibility(View.INVISIBLE);
        mFlipmeter.setVisibility(View.INVISIBLE);
        // The window enter transition lasts 300 ms, the same length as the pre-Lollipop scale
        // step.
        getWindow().getEnterTransition().setDuration(300);
        Transition sharedEnterTransition = getWindow().getSharedElementEnterTransition();
        // The listener is stored in a field so that onDestroy can detach this same instance.
        enterTransitionListener = new DetailTransitionEndListener(this);
        sharedEnterTransition.addListener(enterTransitionListener);
    }

    //5.0新特性 过渡动画
    private void setupReturnTransition() {
        // The return transition is shortened to 300 ms, and its listener is stored for removal in
        // onDestroy.
        Transition returnTransition = getWindow().getReturnTransition();
        returnTransition.setDuration(300);
        returnTransitionListener = new DetailTransitionStartListener(this);
        returnTransition.addListener(returnTransitionListener);
    }

    //直接调用父类finish，退出动画结束后使用
    void finishWithoutAnimation() {
        // Calls super.finish directly because the overridden finish, before Lollipop, only starts
        // the slide-out, and the end handler of that slide-out calls this method.
        super.finish();
    }

    @Override
    public void finish() {
        // On Lollipop and later the activity finishes normally and the window return transition
        // plays.
        if (DeviceUtils.isLollipopOrLater()) {
            super.finish();
        } else {
            // On KitKat only, the status bar is tinted with the primary color before the slide-out
            // starts.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintColor(getResources().getColor(R.color.color_primary));
            }
            // The root slides down by its own height over 300 ms; the activity actually closes
            // only when FinishAnimatorListener sees the animation end.
            rootLayout
                    .animate()
                    .translationY(rootLayout.getHeight())
                    .setDuration(300)
                    .setListener(new FinishAnimatorListener(this))
                    .start();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置返回键
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getToolbar().setNavigationOnClickListener(new DetailCloseClickListener(this));
        Bundle b = getIntent().getExtras();
        // The thing id and the password both come from intent extras; the password stays null when
        // no password extra is given.
        if (b != null) {
            thingId = b.getString("bos.consoar.lasttime.BUNDLE_THING_ID");
            password = b.getString("bos.consoar.lasttime.BUNDLE_THING_PASSWORD");
        }
        // With no id there is nothing to load. The activity closes at once through
        // finishWithoutAnimation, because rootLayout is still unset here and the older-version
        // finish would animate it.
        if (null == thingId) {
            finishWithoutAnimation();
            return;
        }
        //从数据库加载事物名，加密等特性
        loadThings();
        //初始化视图
        initViews();
        //应用颜色包
        applyThemeColor();
        //设置viewpager
        setupPager();
        //安卓5.0之前和之后动画的兼容性处理
        if (DeviceUtils.isLollipopOrLater()) {
            // The setup order matters: initViews and applyThemeColor read things.get(0), so
            // loadThings must run first, and the transitions hide views that initViews has already
            // bound.
            setupEnterTransition();
            setupReturnTransition();
        } else {
            //进入动画的起始位置
            startLocation = getIntent().getIntExtra("arg_drawing_start_location", 0);
            // The animation plays only on a fresh start, not after recreation. The pre-draw hook
            // waits for layout so that rootLayout is measured before it is scaled.
            if (savedInstanceState == null) {
                rootLayout.getViewTreeObserver().addOnPreDrawListener(new PreDrawAnimationListener(this));
            }
        }
    }

    //初始化事物
    private void loadThings() {
        navBarHelper = new OtherPrefs(getApplicationContext());
        // The same list object is reused across reloads; getThings hands it out.
        if (null == things) {
            things = new ArrayList<>();
        }
        // The list is cleared and refilled rather than replaced, so a reference obtained from
        // getThings sees the new contents.
        things.clear();
        // Records for this id are ordered by ThingSorter.sortByTimes and then reversed below, so
        // index 0 ends up as the last element of the sorted order.
        things.addAll(ThingSorter.sortByTimes(ThingRecordDao.findByThingId(thingId)));
        Gson gson = new Gson();
        for (Thing thing : things) {
            // Each record's other string is JSON for ThingOtherProperty; when it is null a default
            // instance is used, so later code can read ohterProperty without a null check.
            if (thing.getOther() != null) {
                thing.ohterProperty = gson.fromJson(thing.getOther(), ThingOtherProperty.class);
            } else {
                thing.ohterProperty = new ThingOtherProperty();
            }
        }
        Collections.reverse(things);
        //取出第一个事物
        headThing = things.get(0);
        // Only the head record decides the encryption state; when it is set, all records are
        // cloned, the clones replace the list contents, and updateEncryption decrypts them with
        // password.
        if (headThing.ohterProperty.isEncryptd()) {
            copiedThings = new ArrayList<>();
            for (Thing thing : things) {
                Thing copiedThing = thing.clone();
                copiedThings.add(copiedThing);
            }
            things.clear();
            things.addAll(copiedThings);
            updateEncryption(password, false);
        }
    }

    //计算距上次的天数、小时数、分钟数
    final String buildElapsedTime() {
        // The result stays empty when the head record has no last time.
        String elapsedTime = "";
        if (things.get(0).getLastTime() != null) {
            StringBuilder builder = new StringBuilder();
            // Elapsed milliseconds since the head record's last time are split into whole days,
            // then the remaining whole hours, then the remaining whole minutes.
            long l = DateUtils.parseDate(things.get(0).getLastTime()).getTime();
            l = System.currentTimeMillis() - l;
            long days = l / 86400000L;
            long hours = (l - (days * 86400000L)) / 3600000L;
            long mins = (l - (days * 86400000L) - (hours * 3600000L))
                    / 60000L;
            // The zero-padded parts are joined into one digit string for the Flipmeter. Example:
            // 90,061,000 ms is 1 day, 1 hour and 1 minute, which gives 00010101. More than 9999
            // days makes the string longer.
            builder.append(String.format("%04d", days))
                    .append(String.format("%02d", hours))
                    .append(String.format("%02d", mins));
            elapsedTime = builder.toString();
        }
        return elapsedTime;
    }

    //viewpager
    private void setupPager() {
        // There are two pages, timeline and then statistics, and both are built from the thing id
        // rather than from the loaded list.
        fragments = new ArrayList<>(2);
        fragments.add(ThingsTimeLineFragment.newInstance(thingId));
        fragments.add(ThingsStatisticsFragment.newInstance(thingId));
        pagerAdapter = new ThingDetailFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
    }

    //应用颜色包
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applyThemeColor() {
        // A stored color of -1 means no theme color; in that case every view keeps its layout
        // colors.
        if (things.get(0).ohterProperty != null && things.get(0).ohterProperty.getColor() != -1) {
            themeColor = things.get(0).ohterProperty.getColor();
            int redColor = getResources().getColor(R.color.material_red);
            int blueColor = getResources().getColor(R.color.material_blue);
            RecyclerUtils.applyColor(pager, themeColor);
            // When the theme color equals material red, the fab is recolored blue, with darkened
            // pressed and lightened ripple shades, and on Lollipop it gets a 6 dp elevation.
            if (themeColor == redColor) {
                fab.setColorNormal(blueColor);
                fab.setColorPressed(ColorUtils.darken(blueColor));
                fab.setColorRipple(ColorUtils.lighten(blueColor));
                if (DeviceUtils.isLollipopOrLater()) {
                    fab.setShadow(false);
                    fab.setElevation(DensityUtils.dpToPx(getApplication(), 6f));
                }
            }
            contentHeader.setBackgroundColor(themeColor);
            fakeContentHeader.setBackgroundColor(themeColor);
            toolbar.setBackgroundColor(themeColor);
            if (DeviceUtils.isLollipopOrLater()) {
                // The status bar takes the color that AppApplication's color map pairs with the
                // stored color. The navigation bar is tinted with the stored color only when the
                // OtherPrefs setting allows it.
                int cDark = AppApplication.getInstance().getColorMap().get(things.get(0).ohterProperty.getColor());
                Window window = getWindow();
                window.setStatusBarColor(cDark);
                if (navBarHelper.isNavbarColoringEnabled()) {
                    window.setNavigationBarColor(things.get(0).ohterProperty.getColor());
                }
            }
        }
    }

    //初始化视图
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initViews() {
        // The toolbar comes from getToolbar, which onCreate has already used for the navigation
        // click listener.
        toolbar = getToolbar();
        rootLayout = (RelativeLayout) findViewById(R.id.rootRelativeLayout);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new FabClickListener(this));
        mFlipmeter = (Flipmeter) findViewById(R.id.flipmeter);
        thingNameView = (TextView) findViewById(R.id.thing_name);
        contentHeader = (RelativeLayout) findViewById(R.id.content_header);
        fakeContentHeader = findViewById(R.id.fake_content_header);
        pager = (ViewPagerFixed) findViewById(R.id.content);
        daysLabel = (TextView) findViewById(R.id.days_label);
        hoursLabel = (TextView) findViewById(R.id.hours_label);
        minutesLabel = (TextView) findViewById(R.id.minutes_label);
        // The Roboto Medium font is loaded from the app assets and applied to the three unit
        // labels.
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(),
                "fonts/Roboto-Medium.ttf");
        daysLabel.setTypeface(typeface);
        hoursLabel.setTypeface(typeface);
        minutesLabel.setTypeface(typeface);
        // The fake header gets the transition name transition_count_header, which the
        // shared-element enter transition uses to match it.
        ViewCompat.setTransitionName(fakeContentHeader, "transition_count_header");
        mFlipmeter.setValue(buildElapsedTime(), false);
        // Names longer than six characters are cut to their first six for the header; reload
        // applies the same rule.
        if (things.get(0).getThingName().length() > 6) {
            thingNameView.setText(things.get(0).getThingName().substring(0, 6));
        } else {
            thingNameView.setText(things.get(0).getThingName());
        }
        if (DeviceUtils.isLollipopOrLater()) {
            // On Lollipop and later the fab's own drawn shadow is turned off and elevation is used
            // instead; the headers get a 4 dp elevation.
            fab.setShadow(false);
            fab.setElevation(DensityUtils.dpToPx(getApplication(), 6f));
            contentHeader.setElevation(DensityUtils.dpToPx(getApplicationContext(), 4f));
            fakeContentHeader.setElevation(DensityUtils.dpToPx(getApplicationContext(), 4f));
        }
        //一分钟后发送计时消息
        handler.sendEmptyMessageDelayed(1, 60000);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_thing_detail;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    //获取事物列表
    public List<Thing> getThings() {
        // Returns the list itself, so callers see the contents that reload refills and that
        // onDestroy clears.
        return things;
    }

    //获取密码
    public String getPassword() {
        // This is the password from the intent, or the one most recently given to encryptAll.
        return password;
    }

    //重新加载事物并刷新界面
    public void reload() {
        // Needs setupPager to have run, because pagerAdapter is used directly. New fragment
        // instances make the pages read the records for the same id again, and then the counter
        // and the title are refreshed.
        loadThings();
        fragments = new ArrayList<>(2);
        fragments.add(ThingsTimeLineFragment.newInstance(thingId));
        fragments.add(ThingsStatisticsFragment.newInstance(thingId));
        pagerAdapter.setFragments(fragments);
        pagerAdapter.notifyDataSetChanged();
        mFlipmeter.setValue(buildElapsedTime(), false);
        if (things.get(0).getThingName().length() > 6) {
            thingNameView.setText(things.get(0).getThingName().substring(0, 6));
        } else {
            thingNameView.setText(things.get(0).getThingName());
        }
    }

    //累计时间显示控件
    public Flipmeter getFlipmeter() {
        return mFlipmeter;
    }

    //释放引用和监听
    @Override
    public void onDestroy() {
        // Drops references to the views and the adapter and empties the lists, so anyone still
        // holding the list from getThings sees it empty.
        if (null != pager) {
            pager = null;
            pagerAdapter = null;
        }
        if (null != fab) {
            fab.setOnClickListener(null);
            fab = null;
        }
        if (null != things) {
            things.clear();
        }
        if (null != copiedThings) {
            copiedThings.clear();
        }
        if (null != workingThings) {
            workingThings.clear();
        }
        if (null != fragments) {
            fragments.clear();
        }
        if (null != mFlipmeter) {
            mFlipmeter = null;
        }
        // Detaches the exact listener instances that setupEnterTransition and
        // setupReturnTransition registered.
        if (DeviceUtils.isLollipopOrLater()) {
            getWindow().getSharedElementEnterTransition().removeListener(enterTransitionListener);
            getWindow().getReturnTransition().removeListener(returnTransitionListener);
            enterTransitionListener = null;
            returnTransitionListener = null;
        }
        // The pending timer message of type 1 is cancelled before the handler reference is
        // dropped, so it cannot be delivered after destruction.
        handler.removeMessages(1);
        handler = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        boolean handled;
        // Delete first asks for confirmation, and DeleteConfirmCallback handles the answer.
        if (itemId == R.id.action_delete) {
            new MaterialDialog.Builder(this)
                    .title(R.string.thing_detail_confirmDeleteTitle)
                    .content(R.string.thing_detail_delete_confirmTitle)
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .callback(new DeleteConfirmCallback(this))
                    .show();
            handled = true;
        } else {
            // Encrypt and decrypt each open a password input dialog, handled by
            // DetailInputCallback or PasswordCheckCallback. Both still fall through to the
            // superclass, whose return value becomes the result.
            if (itemId == R.id.action_encrypto) {
                new MaterialDialog.Builder(this)
                        .title(getString(R.string.password))
                        .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                        .input(getString(R.string.encrypt_hint), null, new DetailInputCallback(this))
                        .show();
            } else if (itemId == R.id.action_decrypto) {
                new MaterialDialog.Builder(this)
                        .title(getString(R.string.password))
                        .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                        .input(getString(R.string.decrypt_hint), null, new PasswordCheckCallback(this))
                        .show();
            }
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    //根据是否已加密显示加密或解密菜单
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is rebuilt each time it is prepared, using the head record's flag, so it
        // follows the headThing that loadThings set most recently.
        menu.clear();
        if (!headThing.ohterProperty.isEncryptd()) {
            getMenuInflater().inflate(R.menu.menu_detail_thing_encrypt, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_detail_thing_decrypt, menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    //点击编辑小圆点
    final void showEditDialog() {
        //类型0为即时事件
        if (things.get(0).ohterProperty.getThingType() == 0) {
            showInstantDialog();
        } else {
            // Every type value other than 0 is treated as a duration event.
            showDurationDialog();
        }
    }

    //即时事件的一次性设置 设置时间的编辑dialog
    private void showInstantDialog() {
        // Edits the head record; endCalendar starts at the current time, not at the record's
        // stored last time.
        final Thing thing = things.get(0);
        endCalendar = Calendar.getInstance();
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .title(getString(R.string.detail))
                .customView(R.layout.dialog_thing_detail, true)
                .positiveText(R.string.mark)
                .negativeText(R.string.cancel)
                .callback(new MarkThingCallback(this, thing))
                .build();
        // The current time is formatted once and split at its single space into date and time
        // labels, and each label gets the same fixed suffix.
        String endingTime = dateFormat.format(endCalendar.getTime());
        nameEdit = (EditText) materialDialog.getCustomView().findViewById(R.id.name_edittext);
        descEdit = (EditText) materialDialog.getCustomView().findViewById(R.id.desc_edittext);
        endDateButton = (FlatButton) materialDialog.getCustomView().findViewById(R.id.lasttime_ymd);
        endTimeButton = (FlatButton) materialDialog.getCustomView().findViewById(R.id.lasttime_hm);
        // The last-time-to-now row of the dialog layout is hidden in this dialog.
        materialDialog.getCustomView().findViewById(R.id.lasttime_to_now_layout).setVisibility(View.GONE);
        endDateButton.setOnClickListener(new DetailDatePickerClickListener(this));
        endTimeButton.setOnClickListener(new DetailTimePickerClickListener(this));
        nameEdit.setText(thing.getThingName());
        descEdit.setText(thing.getDetail());
        ((TextView) materialDialog.getCustomView().findViewById(R.id.lasttime_ymd))
                .setText(endingTime.substring(0, endingTime.indexOf(" ")) + "(\u70b9\u51fb\u7f16\u8f91)");
        ((TextView) materialDialog.getCustomView().findViewById(R.id.lasttime_hm))
                .setText(endingTime.substring(endingTime.indexOf(" ") + 1) + "(\u70b9\u51fb\u7f16\u8f91)");
        materialDialog.show();
    }

    //duration为周期型事件的重复设置  设置周期时间的编辑dialog
    private void showDurationDialog() {
        final Thing thing = things.get(0);
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        // Start set and end missing means an ongoing event; the start calendar is loaded from the
        // stored start time.
        if (thing.ohterProperty.getStartTime() != null && thing.ohterProperty.getEndTime() == null) {
            startCalendar
                    .setTime(DateUtils.parseDate(thing.ohterProperty.getStartTime()));
            hasDuration = false;
            isOngoing = true;
        }
        // Start and end both set means a finished range; in this branch startCalendar stays at the
        // current time. When the start is null neither branch runs, and the flags keep the values
        // left by earlier calls, both false at first.
        if (thing.ohterProperty.getStartTime() != null
            && thing.ohterProperty.getEndTime() != null) {
            hasDuration = true;
            isOngoing = false;
        }
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .title(getString(R.string.detail))
                .customView(R.layout.dialog_duration_thing_detail, true)
                .positiveText(R.string.mark)
                .negativeText(R.string.cancel)
                .callback(new RangeUpdateCallback(this, thing))
                .build();
        String startingTime = null;
        String endingTime = null;
        // For a finished range only the start text is formatted; for an ongoing event both are
        // formatted, with the end at the current time.
        if (hasDuration) {
            startingTime = dateFormat.format(startCalendar.getTime());
        } else if (isOngoing) {
            startingTime = dateFormat.format(startCalendar.getTime());
            endingTime = dateFormat.format(endCalendar.getTime());
        }
        nameEdit = (EditText) materialDialog.getCustomView().findViewById(R.id.name_edittext);
        descEdit = (EditText) materialDialog.getCustomView().findViewById(R.id.desc_edittext);
        startDateButton = (FlatButton) materialDialog.getCustomView().findViewById(R.id.time_start_ymd);
        startTimeButton = (FlatButton) materialDialog.getCustomView().findViewById(R.id.time_start_hm);
        endDateButton = (FlatButton) materialDialog.getCustomView().findViewById(R.id.time_end_ymd);
        endTimeButton = (FlatButton) materialDialog.getCustomView().findViewById(R.id.time_end_hm);
        // Hides the last-to-now row and the duration row, leaving the name, the description and
        // the two date and time pairs.
        materialDialog.getCustomView().findViewById(R.id.lasttime_to_now_layout).setVisibility(View.GONE);
        materialDialog.getCustomView().findViewById(R.id.duration_time_layout).setVisibility(View.GONE);
        startDateButton.setOnClickListener(new FirstDateClickListener(this));
        startTimeButton.setOnClickListener(new FirstTimeClickListener(this));
        endDateButton.setOnClickListener(new SecondDateClickListener(this));
        endTimeButton.setOnClickListener(new SecondTimeClickListener(this));
        nameEdit.setText(thing.getThingName());
        descEdit.setText(thing.getDetail());
        // The fixed suffix goes only on the editable pair: the start pair for a finished range,
        // and the end pair for an ongoing event.
        if (hasDuration) {
            ((TextView) materialDialog.getCustomView().findViewById(R.id.time_start_ymd))
                    .setText(startingTime.substring(0, startingTime.indexOf(" ")) + "(\u70b9\u51fb\u7f16\u8f91)");
            ((TextView) materialDialog.getCustomView().findViewById(R.id.time_start_hm))
                    .setText(startingTime.substring(startingTime.indexOf(" ") + 1) + "(\u70b9\u51fb\u7f16\u8f91)");
        }
        if (isOngoing) {
            ((TextView) materialDialog.getCustomView().findViewById(R.id.time_start_ymd))
                    .setText(startingTime.substring(0, startingTime.indexOf(" ")));
            ((TextView) materialDialog.getCustomView().findViewById(R.id.time_start_hm))
                    .setText(startingTime.substring(startingTime.indexOf(" ") + 1));
            ((TextView) materialDialog.getCustomView().findViewById(R.id.time_end_ymd))
                    .setText(endingTime.substring(0, endingTime.indexOf(" ")) + "(\u70b9\u51fb\u7f16\u8f91)");
            ((TextView) materialDialog.getCustomView().findViewById(R.id.time_end_hm))
                    .setText(endingTime.substring(endingTime.indexOf(" ") + 1) + "(\u70b9\u51fb\u7f16\u8f91)");
        }
        // For a finished range the end buttons stop responding to clicks, so only the start date
        // and time can be changed.
        if (hasDuration) {
            endDateButton.setClickable(false);
            endTimeButton.setClickable(false);
        }
        materialDialog.show();
    }
}
