/*
 * Turns the gallery list fetched for GalleryViewer01Activity into slides for the activity's
 * ScrollGalleryView. An empty list shows an alert and closes the screen. A non-empty list gives
 * one slide per gallery in list order. A null list changes nothing, and the error argument is not
 * read.
 */
package com.garronia.module.gallery;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.Gallery;
import com.garronia.model.GalleryListCallback;
import com.garronia.loader.RemoteImage;
import com.veinhorn.scrollgalleryview.MediaInfo;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;

import java.util.ArrayList;
import java.util.List;

class GalleryLoadCallback implements GalleryListCallback {

    final GalleryViewer01Activity activity;

    GalleryLoadCallback(GalleryViewer01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<Gallery> galleries, ApiError error) {
        if (galleries != null) {
            if (galleries.size() == 0) {
                activity.showAlert("Image not found", "Not found any image in this gallery!");
                activity.finish();
            } else {
                List<MediaInfo> slides = new ArrayList<>(galleries.size());
                for (int i = 0; i < galleries.size(); i++) {
                    Gallery gallery = galleries.get(i);

                    // Each slide loads the image's url through RemoteImage.
                    slides.add(MediaInfo.mediaInfo(new RemoteImage(gallery.getImage().url)));
                }

                // The view is looked up only once the data arrives, and it is stored on the
                // activity. Thumbnail size 100, zoom and the activity's support fragment manager
                // are set in this chain before addMedia receives the slides.
                activity.galleryView = (ScrollGalleryView) activity.findViewById(R.id.scroll_gallery_view);
                activity.galleryView
                        .setThumbnailSize(100)
                        .setZoom(true)
                        .setFragmentManager(activity.getSupportFragmentManager())
                        .addMedia(slides);
            }
        }
    }
}
