/*
 * Shows notification history as a list that grows a page at a time. onCreate wires the list,
 * adapter, scroll listener and click listener, then requests page zero. onScroll asks for the next
 * page when the last row becomes visible, and NotificationLoadCallback appends the results,
 * advances page and updates loadedAllData and loading. Because loading is set before each fetch,
 * scroll events cannot start a second request while one is running.
 */
package com.garronia.module.notification;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Notification;
import com.garronia.single_theme.AbstractActivity;

public class Notification01Activity extends AbstractActivity
  implements AbsListView.OnScrollListener
{
  NotificationAdapter adapter;
  private ListView listView;
  boolean loadedAllData = false;
  /**
   * Starts true so that scroll events arriving before the first response start no extra fetch.
   */
  boolean loading = true;
  int page = 0;
  protected String tag = Notification01Activity.class.getSimpleName();

  private void fetchNotifications()
  {
    this.loading = true;
    Notification.fetchHistory(this, this.page, this.tag, new NotificationLoadCallback(this));
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_list_layout);
    // The launching intent must carry extras, because getExtras() is used here without a null
    // check.
    this.layoutCode = getIntent().getExtras().getString("layout_code");
    this.appTitle = getIntent().getExtras().getString("layout_name");
    if (!this.redirected)
    {
      this.listView = ((ListView)findViewById(R.id.listView));
      this.flagLayout = ((LinearLayout)findViewById(R.id.networkFailedLayout));
      this.adapter = new NotificationAdapter(this, this);
      this.listView.setAdapter(this.adapter);
      this.listView.setOnScrollListener(this);
      this.listView.setOnItemClickListener(new NotificationClickListener(this));
      setHeaderTitle(this.appTitle);
      applyBackgrounds();
      fetchNotifications();
    }
  }

  @Override
  public void onDestroy()
  {
    if (this.adapter != null)
      this.adapter.clear();
    super.onDestroy();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    trackScreen("Menu - " + this.appTitle);
  }

  // Loads the next page when the list is scrolled to its last item
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    int lastVisible = firstVisibleItem + visibleItemCount;
    // Example: firstVisibleItem 10 and visibleItemCount 5 with 15 items gives lastVisible 15,
    // which equals the total, so a fetch runs unless all data is loaded, a load is running or
    // hasShopId is set. The lastVisible 0 check stops an empty list from fetching.
    if ((lastVisible == 0) || (this.loadedAllData) || (lastVisible != totalItemCount) || (this.loading) || (this.hasShopId))
      return;
    fetchNotifications();
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
  }

  @Override
  public void refresh(View view)
  {
    // Retries with the current page number, which advances only after a successful full page.
    fetchNotifications();
  }
}
