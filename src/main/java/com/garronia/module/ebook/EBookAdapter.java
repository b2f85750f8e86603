/*
 * Feeds the book list of EBookFeed01Activity into a list view. Every count and row reads
 * activity.ebooks directly, so the activity has to call notifyDataSetChanged after changing that
 * list. Each row is inflated once from cell_list_layout, and its children are cached in a
 * ViewHolder stored as the view's tag. On every call the row is refilled with the title, a
 * shortened plain-text detail, theme colours and a cover fetched through the shared Volley
 * ImageLoader.
 */
package com.garronia.module.ebook;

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
import com.garronia.model.EBook;

class EBookAdapter extends BaseAdapter {

    final EBookFeed01Activity activity;

    private Context context;
    private Typeface regularFont;
    private Typeface boldFont;
    private LayoutInflater inflater;
    /**
     * Taken once from the application singleton and handed to every NetworkImageView this adapter
     * fills.
     */
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();

    public EBookAdapter(EBookFeed01Activity ac, Context context) {
        super();
        this.activity = ac;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // Both fonts are created from assets once per adapter, not once per row.
        this.boldFont = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
        this.regularFont = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    /**
     * Reads straight from activity.ebooks, so position must lie between 0 and getCount() - 1.
     */
    public EBook getBook(int position)
    {
        return activity.ebooks.get(position);
    }

    public void reset()
    {
    }

    @Override
    public int getCount()
    {
        return activity.ebooks.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.getBook(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so ids do not identify books; ItemClickHandler uses the position
        // instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;

        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        if (convertView == null) {
            // attachToRoot is false so the XML layout params apply while the list view itself
            // attaches the row.
            convertView = this.inflater.inflate(R.layout.cell_list_layout, parent, false);

            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.lblName);
            holder.titleView.setSingleLine(false);
            holder.imageView = (NetworkImageView) convertView.findViewById(R.id.imgItem);

            holder.detailView = (TextView) convertView.findViewById(R.id.lblDetail);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);

            holder.titleView.setTypeface(this.boldFont);
            holder.detailView.setTypeface(this.regularFont);

            ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
            // Height is width divided by 0.71, which gives a portrait cover shape. For example, a
            // 100 px wide image becomes 140 px tall (100 / 0.71 = 140.8, truncated). This relies
            // on the layout giving the image a fixed pixel width.
            params.height = (int)(((float)params.width)/0.71f);
            holder.imageView.setLayoutParams(params);

        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (ViewHolder) convertView.getTag();
        }

        // From here on, the visible fields are set on each call, so a recycled row shows the new
        // book rather than the previous one.
        EBook book = activity.ebooks.get(position);

        // fitImage 1 shows the whole cover inside the frame; any other value fills the frame and
        // crops the edges.
        if(book.fitImage == 1)
        {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }else{
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        holder.titleView.setText(book.name);
        String detail = com.garronia.util.HtmlText.toPlainText(book.detail);
        // Plain text of 150 characters or more is cut to its first 150 characters plus "...". For
        // example, a 200-character detail becomes 153 characters, and one of exactly 150 also gets
        // the dots.
        if(detail.length() >= 150)
        {
            detail = String.format("%s...",detail.substring(0,150));
        }
        holder.detailView.setText(detail);
        holder.titleView.setTextColor(activity.app.primaryColor);
        holder.detailView.setTextColor(activity.app.secondaryColor);

        holder.progressBar.setVisibility(View.GONE);

        if(book.image != null)
        {
            holder.imageView.setImageUrl(book.image.thumbnailUrl,imageLoader);
        }
        else {
            // With no image, the URL is set to null so the view drops any request left from the
            // row's previous book, and the placeholder is applied both as the default and
            // directly.
            holder.imageView.setDefaultImageResId(R.drawable.noimage_3column);
            holder.imageView.setImageUrl(null, imageLoader);
            holder.imageView.setImageResource(R.drawable.noimage_3column);
        }
        // New rows need the tag for getTag on later reuse; setting it again on reused rows just
        // stores the same holder.
        convertView.setTag(holder);

        return convertView;
    }
}
