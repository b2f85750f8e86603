/*
 * Shows one video's title, description and large thumbnail on a black background and starts the
 * player on request. onCreate sets the layout and header. Unless the base activity reports a
 * redirect, applyBackgrounds looks up the views and colours them from the app theme, and bindVideo
 * then fills them from the "video" extra. The scroll view is made visible only after a video is
 * bound. viewVideoAction passes the video's id and the video itself to YoutubePlayerActivity.
 */
package com.garronia.module.video_feed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.VideoFeed;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.YoutubePlayerActivity;

public class VideoFeedDetailActivity extends AbstractActivity {
    protected String tag = VideoFeedDetailActivity.class.getSimpleName();
    private TextView nameLabel, descriptionLabel;
    private VideoFeed video;
    private NetworkImageView videoImage;
    private ScrollView scrollView;

    private void bindVideo() {
        if (video != null) {
            scrollView.setVisibility(View.VISIBLE);
            nameLabel.setText(video.title);
            descriptionLabel.setText(video.description);

            // The thumbnail is optional; without it the image view gets no URL.
            if (video.thumbnail != null){
                ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
                videoImage.setImageUrl(video.thumbnail.largeUrl, imageLoader);
            }
        }
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        RelativeLayout container = (RelativeLayout)findViewById(R.id.viewContainer);
        // The container is forced to black, whatever the base class applied in
        // super.applyBackgrounds.
        container.setBackgroundColor(Color.BLACK);

        nameLabel = (TextView) findViewById(R.id.lblName);
        descriptionLabel = (TextView) findViewById(R.id.lblDescription);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        videoImage = (NetworkImageView) findViewById(R.id.imgVideo);
        // The title takes the app's primary colour and the description its secondary colour.
        nameLabel.setTextColor(this.app.primaryColor);
        descriptionLabel.setTextColor(this.app.secondaryColor);
    }

    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        this.setContentView(R.layout.activity_video_detail);
        setHeaderTitle(getString(R.string.video_detail));

        if (!this.redirected) {
            // applyBackgrounds has to run before bindVideo, which writes into the views it looks
            // up.
            this.applyBackgrounds();

            // Video Detail
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // With no extras or no "video" key, video stays null, so nothing is bound and
                // onResume skips screen tracking.
                if (extras.containsKey("video")) {
                    video = extras.getParcelable("video");
                    bindVideo();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (video != null) {
            this.trackScreen("Youtube Video Detail - " + video.title);
        }
    }

    public void viewVideoAction(View view) {
        // The ui_action event is labelled with the video title, and the player gets both the bare
        // id and the parcelable video.
        this.trackEvent("ui_action", "View Youtube Video", video.title);
        Intent newIntent = new Intent(this, YoutubePlayerActivity.class);
        newIntent.putExtra("videoID", video.id);
        newIntent.putExtra("video", video);
        startActivity(newIntent);
    }
}
