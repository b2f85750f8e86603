package com.garronia.module.news_feed.fragment;

import android.support.v4.view.ViewPager;

/**
 * Pager callback for the detail activity; only the three-argument callback does any work.
 */
class PagingScrollListener
  implements ViewPager.OnPageChangeListener
{
  final DetailPagingActivity activity;

  PagingScrollListener(DetailPagingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int index)
  {
  }

  // Loads the next page once the pager comes near the end of the loaded items
  @Override
  public void onPageScrolled(int position, float offset, int index)
  {
    // Fires on the second-to-last item, e.g. position 8 of 10 items, and is skipped while a load
    // runs or once all data is in.
    if ((position != -2 + activity.newses.size()) || (activity.loadedAllData) || (activity.loading))
      return;
    activity.loadNews();
  }

  @Override
  public void onPageScrollStateChanged(int position)
  {
  }
}
