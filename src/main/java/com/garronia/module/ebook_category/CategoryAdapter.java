/*
 * Binds the category list owned by EBookCategory01Activity to a ListView of text-only rows. The
 * adapter keeps no copy: count and items are read from activity.categories on every call, so
 * CategoryListCallback adds results there and then calls notifyDataSetChanged. Rows are recycled
 * through a CategoryViewHolder kept in each row's tag.
 */
package com.garronia.module.ebook_category;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.EBookCategory;

class CategoryAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    final EBookCategory01Activity activity;
    private Typeface typeface;

    public CategoryAdapter(EBookCategory01Activity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;

        this.inflater = LayoutInflater.from(this.context);

        // The typeface is loaded from assets once here and set only when a row is inflated;
        // recycled rows keep it.
        this.typeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    public EBookCategory getCategory(int position) {
        return activity.categories.get(position);
    }

    @Override
    public int getCount() {
        return activity.categories.size();
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so clicks are resolved by position, as CategoryItemClickListener
        // does.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_list_layout_textonly, parent, false);

            holder = new CategoryViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.lblName);
            holder.nameView.setTypeface(this.typeface);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }

        EBookCategory item = activity.categories.get(position);

        holder.nameView.setText(item.name);
        // The color is applied on each bind, not only at inflation.
        holder.nameView.setTextColor(activity.app.primaryColor);

        convertView.setTag(holder);

        return convertView;
    }
}
