/*
 * Builds the search result rows from the search activity's results list, reading that list
 * directly instead of copying it. Each row is inflated once and recycled through a view holder
 * kept in the view's tag. Each row gets a name, a plain-text summary of up to 150 characters plus
 * an ellipsis, the app's colours and a network image or a placeholder.
 */
package com.garronia.module.information_feed;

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
import com.garronia.model.Information;

class InformationSearchAdapter extends BaseAdapter {
    final InformationSearchActivity searchActivity;
    /**
     * Images load through the application's shared Volley ImageLoader.
     */
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    private Context context;
    private LayoutInflater inflater;
    private Typeface boldTypeface;
    private Typeface regularTypeface;

    public InformationSearchAdapter(InformationSearchActivity informationSearchActivity, Context context) {
        this.searchActivity = informationSearchActivity;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // The two typefaces are read from assets once per adapter and reused for every row.
        this.boldTypeface = Typeface.createFromAsset(informationSearchActivity.getAssets(), "NotoSansThai-Bold.ttf");
        this.regularTypeface = Typeface.createFromAsset(informationSearchActivity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    /**
     * Reads the activity's list by position, so results added there show after
     * notifyDataSetChanged without refilling the adapter.
     */
    public Information getInformation(int position) {
        return this.searchActivity.results.get(position);
    }

    @Override
    public int getCount() {
        return this.searchActivity.results.size();
    }

    @Override
    public Object getItem(int position) {
        return getInformation(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InformationViewHolder holder = null;
        // Only a newly inflated row needs views looked up, fonts set and the image resized. A
        // recycled row gets its holder back from the tag set at the end of this method.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.cell_list_layout, parent,
                    false);
            holder = new InformationViewHolder(this);
            holder.nameLabel = (TextView)convertView.findViewById(R.id.lblName);
            holder.imageView = (NetworkImageView)convertView.findViewById(R.id.imgItem);
            holder.detailLabel = (TextView)convertView.findViewById(R.id.lblDetail);
            holder.progressBar = (ProgressBar)convertView.findViewById(R.id.progressBar);
            // Custom font for list label
            holder.nameLabel.setTypeface(boldTypeface);
            holder.detailLabel.setTypeface(regularTypeface);

            ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
            // Keeps a 3:2 image box: a width of 300 gives a height of 200.
            params.height = (int) (params.width / 1.5F);
            holder.imageView.setLayoutParams(params);
        }
        else {
            holder = (InformationViewHolder) convertView.getTag();
        }
        Information information = this.searchActivity.results.get(position);
        // fitImage 1 shows the whole picture letterboxed. Any other value fills the box and crops
        // the overflow.
        if (information.fitImage == 1) {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        holder.nameLabel.setText(information.name);

        // Finding text from detail
        String summary = com.garronia.util.HtmlText.toPlainText(information.detail);

        // A 200-character summary is cut to its first 150 characters, plus "...", 153 in all. A
        // summary of exactly 150 also gets the "...".
        if (summary.length() >= 150) {
            summary = String.format("%s...", summary.substring(0, 150));
        }

        holder.detailLabel.setText(summary);
        holder.nameLabel.setTextColor(this.searchActivity.app.primaryColor);
        holder.detailLabel.setTextColor(this.searchActivity.app.secondaryColor);

        holder.progressBar.setVisibility(View.GONE);
        if (information.image != null) {
            holder.imageView.setImageUrl(information.image.url, this.imageLoader);
        } else {
            holder.imageView.setDefaultImageResId(R.drawable.noimage_3column);
            holder.imageView.setImageUrl(null, this.imageLoader);
            holder.imageView.setImageResource(R.drawable.noimage_3column);
        }
        // The tag is set on every call, which is how the else branch above finds the holder when
        // this view is reused.
        convertView.setTag(holder);
        return convertView;
    }
}
