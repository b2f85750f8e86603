package com.garronia.loader;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.garronia.application.MyApplication;
import com.veinhorn.scrollgalleryview.loader.MediaLoader;

/**
 * ScrollGalleryView media for an image at a URL: the slide and its thumbnail are both fetched
 * through the app's Volley ImageLoader.
 */
public class RemoteImage implements MediaLoader {

    private final String url;

    public RemoteImage(String url) {
        this.url = url;
    }

    @Override
    public boolean isImage() {
        return true;
    }

    @Override
    public void loadMedia(Context context, ImageView imageView, SuccessCallback callback) {
        load(imageView, callback);
    }

    @Override
    public void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback) {
        load(thumbnailView, callback);
    }

    private void load(final ImageView view, final SuccessCallback callback) {
        MyApplication.getInstance().getImageLoader().get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    view.setImageBitmap(response.getBitmap());
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
    }
}
