/*
 * Applies the result of one page of news to the paging activity's shared state. On success it
 * hides progress, decides whether more pages remain, advances the page counter, appends the items
 * and refreshes the pager. On either kind of error it clears the loading flag and shows a warning
 * or a retry dialog.
 */
package com.garronia.module.news_feed.fragment;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.News;
import com.garronia.model.NewsListCallback;

import java.util.List;

class NewsLoadCallback
  implements NewsListCallback
{
  final DetailPagingActivity activity;

  NewsLoadCallback(DetailPagingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResult(List<News> newses, ApiError error)
  {
    if (error == null)
    {
      this.activity.showProgress(false);
      // A short page means there is nothing more to load
      if (newses.size() < MyApplication.pageSize)
      {
        this.activity.loadedAllData = true;
      }
      else
      {
        this.activity.loadedAllData = false;
        // The counter moves only after a full page: with pageSize 20, a 20-item page advances it,
        // while a 12-item page sets loadedAllData and leaves it unchanged.
        this.activity.currentPage++;
      }
      this.activity.newses.addAll(newses);
      this.activity.pagerAdapter.notifyDataSetChanged();
      this.activity.loading = false;
    }
    else if (error.code.equals(this.activity.app.warningCode))
    {
      this.activity.loading = false;
      this.activity.showWarning(error.message);
    }
    else
    {
      this.activity.loading = false;
      this.activity.showRetryDialog(this.activity.getString(R.string.error), error.message);
    }
  }
}
