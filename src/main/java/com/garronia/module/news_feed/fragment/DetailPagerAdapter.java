/*
 * Feeds the paging activity's shared news list into a swipeable pager. getItem wraps the item at a
 * position as the argument of a new detail fragment, and getCount reads the same list, so that
 * list should change only together with a call to notifyDataSetChanged.
 */
package com.garronia.module.news_feed.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Pager adapter that builds one NewsDetailFragment per loaded news item; getCount() reports the count.
 */
class DetailPagerAdapter extends FragmentStatePagerAdapter
{
  final DetailPagingActivity activity;

  public DetailPagerAdapter(DetailPagingActivity activity, FragmentManager fragmentManager)
  {
    super(fragmentManager);
    this.activity = activity;
  }

  @Override
  public Fragment getItem(int position)
  {
    Bundle bundle = new Bundle();
    // The item is cast to Parcelable and stored under the key "news", so every element of newses
    // must implement Parcelable or the cast throws.
    bundle.putParcelable("news", (Parcelable)this.activity.newses.get(position));
    NewsDetailFragment fragment = new NewsDetailFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public int getCount()
  {
    return this.activity.newses.size();
  }
}
