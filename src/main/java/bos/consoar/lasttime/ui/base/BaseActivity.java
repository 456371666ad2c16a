/*
 * Base for activities that inflate a layout chosen by the subclass, install its Toolbar as the
 * support action bar with a subclass-chosen title and the launcher icon, and tint the system bars
 * on some platform levels. onCreate must call setContentView before the toolbar lookup. onDestroy
 * tells the input method service that the window is gone and, on LG devices, clears a platform
 * static field by reflection, and only then hands on to the superclass.
 */
package bos.consoar.lasttime.ui.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import bos.consoar.lasttime.AppApplication;
import bos.consoar.lasttime.R;
import bos.consoar.lasttime.support.MethodInvoker;
import bos.consoar.lasttime.support.TypedArg;
import bos.consoar.lasttime.support.prefs.OtherPrefs;
import bos.consoar.lasttime.support.util.DeviceUtils;
import bos.consoar.lasttime.support.util.SystemBarUtils;

import java.lang.reflect.Field;

/**
 * 提供Toolbar的功能，以及其他一些实用函数
 */
public abstract class BaseActivity extends AppCompatActivity
{

    private Toolbar toolbar;
    private OtherPrefs navigationBarHelper;

    private void initToolbar()
    {
        //获取Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    /**
     * The layout must contain R.id.toolbar, because setNavigationIcon is called on the found view
     * without a null check.
     */
    private void setupToolbar()
    {
        //传递给AppCompatActivity
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null)
        {
            //设置Title
            getSupportActionBar().setTitle(getTitleResId());
        }

        // 设置导航图标为应用图标
        toolbar.setNavigationIcon(R.mipmap.ic_launcher);
    }

    /**
     * Sets the static field sHelper of android.widget.BubblePopupHelper to null by reflection. If
     * the class or field is absent or access fails, the exception is swallowed and nothing
     * changes.
     */
    private void clearBubblePopupHelper()
    {
        try
        {
            Class<?> helperClass = Class.forName("android.widget.BubblePopupHelper");
            Field helper = helperClass.getDeclaredField("sHelper");
            helper.setAccessible(true);
            //noinspection ConstantConditions
            helper.set(null, null);
        }
        catch (Exception ignored)
        {

        }
    }

    /**
     * Calls windowDismissed with this window's token, then startGettingWindowFocus with a null
     * View, on the input method service. Both calls go by method name through MethodInvoker.
     */
    private void clearInputMethodWindowRefs()
    {
        Object inputMethodDecorView = getSystemService(Context.INPUT_METHOD_SERVICE);
        MethodInvoker.invokeMethod(inputMethodDecorView, "windowDismissed",
            new TypedArg(getWindow().getDecorView().getWindowToken(), IBinder.class));
        MethodInvoker.invokeMethod(inputMethodDecorView, "startGettingWindowFocus", new TypedArg(null, View.class));
    }

    /**
     * 子类需覆盖，返回要显示的主布局ID
     */
    protected abstract int getLayoutResId();

    /**
     * 子类需覆盖，返回要在Appbar上显示的Title
     */
    protected abstract int getTitleResId();

    public Toolbar getToolbar()
    {
        return toolbar;
    }

    /**
     * The annotation only covers setNavigationBarColor for lint; the runtime guard is
     * DeviceUtils.isLollipopOrLater().
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutResId());

        //初始化并设置
        initToolbar();
        setupToolbar();

        // The prefs object is needed only for this check, so the reference is dropped right after
        // it.
        navigationBarHelper = new OtherPrefs(AppApplication.getInstance());
        if (DeviceUtils.isLollipopOrLater() && navigationBarHelper.isNavbarColoringEnabled()
                && DeviceUtils.hasNavigationBar())
        {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.color_primary));
        }
        navigationBarHelper = null;

        // This runs only on exactly KITKAT, not on later levels, which use the navigation bar
        // branch above instead.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT)
        {
            // Makes it possible to draw a colored background behind the status bar
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarUtils.applyStatusBarPadding(this, getResources().getColor(R.color.color_primary));
        }
    }

    @Override
    protected void onDestroy()
    {
        clearInputMethodWindowRefs();

        if (DeviceUtils.isLgDevice())
        {
            clearBubblePopupHelper();
        }
        super.onDestroy();

    }
}
