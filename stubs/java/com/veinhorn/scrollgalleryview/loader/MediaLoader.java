// Replacement for scrollgalleryview's MediaLoader: loads one gallery item into a page's ImageView and into its thumbnail.
package com.veinhorn.scrollgalleryview.loader;

import android.content.Context;
import android.widget.ImageView;

public interface MediaLoader {
    /** True for an image; the gallery shows only images. */
    boolean isImage();

    /** Loads the full image into imageView and calls callback.onSuccess() once it is shown. */
    void loadMedia(Context context, ImageView imageView, SuccessCallback callback);

    /** Loads the thumbnail into thumbnailView and calls callback.onSuccess() once it is shown. */
    void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback);

    interface SuccessCallback {
        void onSuccess();
    }
}
