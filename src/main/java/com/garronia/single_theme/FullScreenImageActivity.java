/*
 * Shows a single remote image: unless redirected is true, onCreate reads the image_url extra and
 * gives it to a NetworkImageView together with the shared image loader.
 */
package com.garronia.single_theme;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;

public class FullScreenImageActivity extends AbstractActivity  {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_full_image);

        if (!redirected) {
            Intent intent = getIntent();
            // The intent must carry extras; a missing bundle would throw here.
            Bundle extras = intent.getExtras();
            String imageUrl = extras.getString("image_url");
            NetworkImageView imgDisplay = (NetworkImageView) findViewById(R.id.img);
            imgDisplay.setImageUrl(imageUrl, MyApplication.getInstance().getImageLoader());
        }
    }

}
