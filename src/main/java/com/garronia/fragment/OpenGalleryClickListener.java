/*
 * Opens the gallery activity on tap. The fragment's full image list goes under "galleries" and the
 * tapped image under "gallery" as intent extras.
 */
package com.garronia.fragment;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

class OpenGalleryClickListener implements View.OnClickListener {

    final GalleryImageItemFragment fragment;
    OpenGalleryClickListener(GalleryImageItemFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(v.getContext(),
                com.garronia.single_theme.ItemGalleryActivity.class);
        // The cast requires galleries to be an ArrayList of Parcelable items.
        i.putParcelableArrayListExtra("galleries", (ArrayList<? extends Parcelable>) fragment.galleries);
        i.putExtra("gallery", fragment.gallery);
        fragment.startActivity(i);
    }
}
