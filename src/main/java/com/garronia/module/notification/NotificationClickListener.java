/*
 * Opens a detail screen chosen by the tapped notification's numeric type and passes the
 * notification's item identifier as the ref_id extra. Each type from 1 to 8 maps to one activity
 * in the product, news, coupon, information, ebook, event, gallery or point module. Any other type
 * makes the tap do nothing.
 */
package com.garronia.module.notification;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.model.Notification;
import com.garronia.module.coupon.CouponDetailActivity;
import com.garronia.module.gallery.GalleryViewer01Activity;
import com.garronia.module.information_feed.InformationDetail01Activity;
import com.garronia.module.product_feed.Detail01Activity;

class NotificationClickListener
  implements AdapterView.OnItemClickListener
{
  final Notification01Activity activity;

  NotificationClickListener(Notification01Activity activity)
  {
    this.activity = activity;
  }

  // Opens the detail screen matching the notification's type
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The clicked position is used directly as an index into the adapter's items.
    Notification notification = this.activity.adapter.getNotification(position);
    if (notification.type == 1)
    {
      // Each intent is built from the clicked row's context but started from the activity.
      Intent intent = new Intent(view.getContext(), Detail01Activity.class);
      intent.putExtra("ref_id", notification.itemUuid);
      this.activity.startActivity(intent);
    }
    else if (notification.type == 2)
    {
      // Several modules have a class named Detail01Activity, so the fully qualified name selects
      // the news feed one.
      Intent intent = new Intent(view.getContext(), com.garronia.module.news_feed.Detail01Activity.class);
      intent.putExtra("ref_id", notification.itemUuid);
      this.activity.startActivity(intent);
    }
    else if (notification.type == 3)
    {
      Intent intent = new Intent(view.getContext(), CouponDetailActivity.class);
      intent.putExtra("ref_id", notification.itemUuid);
      this.activity.startActivity(intent);
    }
    else if (notification.type == 4)
    {
      Intent intent = new Intent(view.getContext(), InformationDetail01Activity.class);
      intent.putExtra("ref_id", notification.itemUuid);
      this.activity.startActivity(intent);
    }
    else if (notification.type == 5)
    {
      // The fully qualified name selects the ebook module's Detail01Activity. Types 6 and 8 use
      // the same approach for the event and point modules.
      Intent intent = new Intent(view.getContext(), com.garronia.module.ebook.Detail01Activity.class);
      intent.putExtra("ref_id", notification.itemUuid);
      this.activity.startActivity(intent);
    }
    else if (notification.type == 6)
    {
      Intent intent = new Intent(view.getContext(), com.garronia.module.event.Detail01Activity.class);
      intent.putExtra("ref_id", notification.itemUuid);
      this.activity.startActivity(intent);
    }
    else if (notification.type == 7)
    {
      Intent intent = new Intent(view.getContext(), GalleryViewer01Activity.class);
      intent.putExtra("ref_id", notification.itemUuid);
      this.activity.startActivity(intent);
    }
    else if (notification.type == 8)
    {
      Intent intent = new Intent(view.getContext(), com.garronia.module.point.Detail01Activity.class);
      intent.putExtra("ref_id", notification.itemUuid);
      this.activity.startActivity(intent);
    }
  }
}
