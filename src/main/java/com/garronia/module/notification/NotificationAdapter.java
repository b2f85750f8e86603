/*
 * Backs the notification list with rows that show a shortened plain-text message and an image
 * loaded through Volley. The activity calls appendItems with each fetched page, which grows the
 * list and triggers a redraw. getView inflates a row only when no recycled view is given, caches
 * its widgets in a NotificationViewHolder stored as the view's tag, and rebinds the text and image
 * on every call. Both typefaces are read from assets once, in the constructor.
 */
package com.garronia.module.notification;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garronia.util.HtmlText;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.Notification;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends BaseAdapter
{
  final Notification01Activity activity;
  private Context context;
  private MyApplication application;
  private List<Notification> items;
  /**
   * A single image loader taken from the application instance when the adapter is constructed.
   */
  private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
  private LayoutInflater inflater;
  private Typeface boldTypeface;
  private Typeface regularTypeface;

  public NotificationAdapter(Notification01Activity activity, Context context)
  {
    this.activity = activity;
    this.context = context;
    this.application = ((MyApplication)context.getApplicationContext());
    this.items = new ArrayList<>();
    this.inflater = LayoutInflater.from(this.context);
    this.boldTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
    this.regularTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
  }

  public void appendItems(List<Notification> notifications)
  {
    // Each page goes after the earlier ones. If items is null, the passed list itself becomes the
    // backing list rather than a copy of it.
    if (this.items == null)
      this.items = notifications;
    else
      this.items.addAll(notifications);
    notifyDataSetChanged();
  }

  public void clear()
  {
  }

  @Override
  public int getCount()
  {
    return this.items.size();
  }

  @Override
  public Object getItem(int position)
  {
    return getNotification(position);
  }

  @Override
  public long getItemId(int position)
  {
    return 0L;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    NotificationViewHolder holder;
    if (convertView == null)
    {
      convertView = this.inflater.inflate(R.layout.cell_list_notification, parent, false);
      holder = new NotificationViewHolder(this);
      holder.imageView = ((NetworkImageView)convertView.findViewById(R.id.imgItem));
      holder.messageView = ((TextView)convertView.findViewById(R.id.lblMessage));
      holder.progressBar = ((ProgressBar)convertView.findViewById(R.id.progressBar));
      // 8 is View.GONE, so a new row's progress bar is hidden and takes no space.
      holder.progressBar.setVisibility(8);
      holder.messageView.setTypeface(this.regularTypeface);
      // Keep the image area at a 3:2 ratio
      View imageContainer = convertView.findViewById(R.id.viewImage);
      ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
      // The height is the width divided by 1.5, so a width of 300 gives 200. This works only when
      // the layout sets an explicit width, because MATCH_PARENT and WRAP_CONTENT are negative
      // constants.
      layoutParams.height = ((int)(layoutParams.width / 1.5F));
      imageContainer.setLayoutParams(layoutParams);
    }
    else
    {
      // A recycled row keeps the holder that an earlier getView call set as its tag.
      holder = (NotificationViewHolder)convertView.getTag();
    }
    Notification notification = this.items.get(position);
    holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    String message = HtmlText.toPlainText(notification.message);
    String text;
    // A message of 150 characters or more is cut to its first 150 characters plus "...". A
    // 200-character message becomes 153 characters, and a message of exactly 150 also gets the
    // ellipsis.
    if (message.length() >= 150)
      text = String.format("%s...", message.substring(0, 150));
    else
      text = message;
    holder.messageView.setText(text);
    holder.messageView.setTextColor(this.application.primaryColor);
    if (notification.image != null)
      holder.imageView.setImageUrl(notification.image.url, this.imageLoader);
    else
    {
      // Setting the default image and clearing the URL makes a recycled row drop its earlier
      // request and show the placeholder instead of an old image.
      holder.imageView.setDefaultImageResId(R.drawable.noimage_3column);
      holder.imageView.setImageUrl(null, this.imageLoader);
      holder.imageView.setImageResource(R.drawable.noimage_3column);
    }
    // The tag is set on every call, which is what lets the recycled-view branch recover the
    // holder.
    convertView.setTag(holder);
    return convertView;
  }

  public Notification getNotification(int position)
  {
    return this.items.get(position);
  }
}
