/*
 * Holds a row's name TextView so getView skips findViewById on recycled rows.
 */
package com.garronia.module.ebook_category;

import android.widget.TextView;

class CategoryViewHolder {
    final CategoryAdapter adapter;
    public TextView nameView;

    CategoryViewHolder(CategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
