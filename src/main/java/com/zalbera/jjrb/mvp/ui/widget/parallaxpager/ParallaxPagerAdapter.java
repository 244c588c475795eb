/*
 * Feeds a ViewPager with blank full-size views. It reports a page count set from outside and
 * reuses views removed from the pager.
 */
package com.zalbera.jjrb.mvp.ui.widget.parallaxpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.LinkedList;

public class ParallaxPagerAdapter extends PagerAdapter {

  private final Context context;

  /**
   * Holds the views removed by destroyItem, most recent first, for reuse by instantiateItem.
   */
  private final LinkedList<View> recycledViews = new LinkedList<>();
  private int count = 0;

  public ParallaxPagerAdapter(Context context) {
    this.context = context;
  }

  /**
   * Changes only the stored count. getCount returns it as set.
   */
  public void setCount(int count) {
    this.count = count;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    View view = (View) object;
    container.removeView(view);
    // A removed page is pushed onto the stack rather than discarded.
    recycledViews.push(view);
  }

  @Override
  public int getCount() {
    return count;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View view;
    // The last removed view is reused whatever its old position, since every page is an empty
    // View. A new view is created only when the stack is empty.
    if (!recycledViews.isEmpty()) {
      view = recycledViews.pop();
    } else {
      view = new View(context);
      view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
    }
    container.addView(view);
    return view;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the view itself as the page key, so identity by equals is enough.
    return view.equals(object);
  }
}
