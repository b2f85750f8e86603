/*
 * Binds NewsFeed08Activity's newsList to list cells that show a title, a plain-text excerpt of the
 * detail, and a thumbnail. Rows are read straight from the activity's list, so whoever changes it
 * must call notifyDataSetChanged, as NewsFeed08LoadListener does. Cells are recycled through a
 * NewsFeed08ViewHolder kept in the view tag. Each bind sets the scale type, texts, colours and
 * image again, so nothing from the row shown before remains.
 */
package com.garronia.module.news_feed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.News;

class NewsFeed08Adapter extends BaseAdapter {
    final NewsFeed08Activity activity;

    private Context context;
    private LayoutInflater inflater;
    private Typeface boldTypeface;
    private Typeface regularTypeface;

    private ImageLoader imageLoader =
            MyApplication.getInstance().getImageLoader();

    public NewsFeed08Adapter(NewsFeed08Activity activityInstance, Context context) {

        super();

        this.activity = activityInstance;

        this.context = context;
        this.inflater = LayoutInflater.from(this.context);

        // Both fonts are read from assets once per adapter instead of on every bind.
        this.boldTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
        this.regularTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    public News getNews(int position) {
        return  activity.newsList.get(position);
    }

    public void reset() {
    }

    @Override
    public int getCount() {
        return activity.newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return getNews(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final NewsFeed08ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_list_layout, parent, false);

            holder = new NewsFeed08ViewHolder(this);

            holder.titleView = (TextView)convertView.findViewById(R.id.lblName);
            holder.imageView = (NetworkImageView)convertView.findViewById(R.id.imgItem);
            holder.detailView = (TextView)convertView.findViewById(R.id.lblDetail);
            holder.progressBar = (ProgressBar)convertView.findViewById(R.id.progressBar);
            holder.progressBar.setVisibility(View.GONE);

            holder.titleView.setTypeface(boldTypeface);
            holder.detailView.setTypeface(regularTypeface);

            // Image height follows a 3:2 aspect ratio of its width
            ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
            // Height is two thirds of the width, so a width of 300 px gives 200. The layout must
            // give the image a fixed pixel width, because the width is read here before any
            // measuring. This runs only when a cell is created.
            layoutParams.height = (int)(layoutParams.width / 1.5f);
            holder.imageView.setLayoutParams(layoutParams);

        } else {
            holder = (NewsFeed08ViewHolder)convertView.getTag();
        }

        // Reads the same newsList that getNews and getCount use.
        News news = activity.newsList.get(position);
        if(news.fitImage == 1) {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }else{
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        holder.titleView.setText(news.name);

        // The detail becomes plain text and is cut at 150 characters with an ellipsis. A
        // 400-character text shows its first 150 characters plus "...". Text of exactly 150
        // characters gets "..." appended with nothing removed, and 149 characters stay unchanged.
        String rawString = com.garronia.util.HtmlText.toPlainText(news.detail);
        if(rawString.length() >= 150) {
            rawString = String.format("%s...", rawString.substring(0, 150));
        }
        holder.detailView.setText(rawString);
        // Colours come from the app on every bind, so recycled cells always use the current
        // values.
        holder.titleView.setTextColor(activity.app.primaryColor);
        holder.detailView.setTextColor(activity.app.secondaryColor);

        if(news.image != null) {
            holder.imageView.setImageUrl(news.image.thumbUrl, imageLoader);
        }else {
            // With no image, the default drawable is set and the URL is cleared, so a recycled
            // cell drops any request for the previous item's image. The drawable is then shown at
            // once.
            holder.imageView.setDefaultImageResId(R.drawable.noimage_3column);
            holder.imageView.setImageUrl(null, imageLoader);
            holder.imageView.setImageResource(R.drawable.noimage_3column);
        }

        // The holder is first stored in the tag here on the first bind, which the recycled branch
        // above relies on. Later binds set it again.
        convertView.setTag(holder);
        return convertView;
    }
}
