/*
 * Opens the screen for a tapped category in Gallery01Activity's list, choosing the target activity
 * by class name.
 */
package com.garronia.module.gallery;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.model.GalleryCategory;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final Gallery01Activity activity;

    ItemClickListener(Gallery01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        GalleryCategory category = activity.adapter.getCategory(position);

        // The target class is built from the layout_code extra held in layoutCode, e.g. "X" gives
        // com.garronia.module.gallery.XActivity.
        Intent intent = new Intent().setClassName(view.getContext(),
                "com.garronia.module.gallery." + activity.layoutCode + "Activity");

        // The category is sent as the "category" extra, which GalleryViewer01Activity.onCreate
        // reads before any other extra.
        intent.putExtra("category", category);

        activity.startActivity(intent);
    }
}
