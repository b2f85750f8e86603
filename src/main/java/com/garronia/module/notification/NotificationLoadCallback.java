/*
 * Applies one page of notification history to the activity. On success it hides the
 * network-failure layout, decides whether more pages remain, advances the page counter, appends
 * the items to the adapter and clears loading. Neither error branch clears loading, so it stays
 * true until a later fetch succeeds.
 */
package com.garronia.module.notification;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.Notification;
import com.garronia.model.NotificationListCallback;

import java.util.List;

class NotificationLoadCallback
  implements NotificationListCallback
{
  final Notification01Activity activity;

  NotificationLoadCallback(Notification01Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onNotificationsResult(List<Notification> notifications, ApiError error)
  {
    if (error == null)
    {
      this.activity.hideFlagLayout();
      // A short page means there is nothing more to load
      if (notifications.size() < MyApplication.pageSize)
      {
        this.activity.loadedAllData = true;
      }
      else
      {
        this.activity.loadedAllData = false;
        // With pageSize 20, a 20-item page moves page from 0 to 1. A 7-item page sets
        // loadedAllData and leaves page unchanged.
        this.activity.page++;
      }
      this.activity.adapter.appendItems(notifications);
      this.activity.loading = false;
    }
    else if (error.code.equals(this.activity.app.warningCode))
    {
      this.activity.showWarning(error.message);
    }
    else
    {
      this.activity.showRetryDialog(this.activity.getString(R.string.error), error.message);
    }
  }
}
