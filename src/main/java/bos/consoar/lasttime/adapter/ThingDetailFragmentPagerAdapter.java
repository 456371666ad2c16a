/*
 * Feeds a caller's list of fragments to a view pager by position, and setFragments swaps in a new
 * list. Answering POSITION_NONE for every item makes the pager rebuild all pages after each swap
 * instead of keeping the old ones.
 */
package bos.consoar.lasttime.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * 详情页面的PagerAdapter
 */
public class ThingDetailFragmentPagerAdapter extends FragmentPagerAdapter{
  private List<Fragment> fragments;
  private FragmentManager fragmentManager;
  public ThingDetailFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
    super(fm);
    this.fragmentManager = fm;
    this.fragments = fragments;
  }

  /**
   *  设置新的Fragment，同时移除上一个加载的Fragment
   */
  public void setFragments(List<Fragment> fragments) {
    if (this.fragments != null) {
      FragmentTransaction ft = fragmentManager.beginTransaction();
      for (Fragment f : this.fragments) {
        ft.remove(f);
      }
      ft.commit();
      // Runs the removals now, so the base adapter cannot find an old fragment at a reused
      // position and reattach it when the pages are rebuilt.
      fragmentManager.executePendingTransactions();
    }
    this.fragments = fragments;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public int getItemPosition(Object object) {
    return POSITION_NONE;
  }
}
