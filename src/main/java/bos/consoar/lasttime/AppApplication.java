/*
 * On creation, hands itself to AppInitializer, publishes itself as the static instance, then
 * builds a color lookup. getInstance returns null until onCreate has run, and the theme color
 * stays -1 until someone sets it.
 */
package bos.consoar.lasttime;

import android.app.Application;

import bos.consoar.lasttime.support.AppInitializer;
import bos.consoar.lasttime.support.ResIdTable;

import java.util.HashMap;
import java.util.Map;

public final class AppApplication extends Application {
  private static final String TAG = AppApplication.class.getSimpleName();
  private static AppApplication instance = null;
  private Map<Integer, Integer> colorMap;
  private int themeColor = -1;
  private boolean ready = false;

  public static AppApplication getInstance() {
    return instance;
  }

  /**
   * Pairs colors by index, so firstIds[i] maps to secondIds[i] and secondIds needs at least as
   * many entries; if two first colors resolve equal, the later pair wins.
   */
  private void initColorMap() {
    colorMap = new HashMap<>();
    int[] firstIds = ResIdTable.firstIds;
    int[] secondIds = ResIdTable.secondIds;
    for (int i = 0; i < firstIds.length; i++) {
      colorMap.put(getResources().getColor(firstIds[i]),
          getResources().getColor(secondIds[i]));
    }
  }

  public void setThemeColor(int themeColor) {
    this.themeColor = themeColor;
  }

  public Map<Integer, Integer> getColorMap() {
    return colorMap;
  }

  public int getThemeColor() {
    return themeColor;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    AppInitializer.getInstance().init(this);

    instance = this;

    initColorMap();
  }
}
