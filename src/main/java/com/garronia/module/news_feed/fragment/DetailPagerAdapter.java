package com.garronia.module.news_feed.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.ai;
import android.support.v4.app.ax;

/**
 * Pager adapter that builds one NewsDetailFragment per loaded news item; b() reports the count.
 */
class DetailPagerAdapter extends ax
{
  final DetailPagingActivity activity;

  public DetailPagerAdapter(DetailPagingActivity activity, ai fragmentManager)
  {
    super(fragmentManager);
    this.activity = activity;
  }

  @Override
  public Fragment a(int position)
  {
    Bundle bundle = new Bundle();
    // The item is passed as a Parcelable under the "news" key. The position must fall within
    // newses.
    bundle.putParcelable("news", (Parcelable)this.activity.newses.get(position));
    NewsDetailFragment fragment = new NewsDetailFragment();
    fragment.g(bundle);
    return fragment;
  }

  @Override
  public int b()
  {
    return this.activity.newses.size();
  }
}
