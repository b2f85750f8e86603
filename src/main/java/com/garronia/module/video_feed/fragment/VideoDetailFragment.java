/*
 * Shows one video's title, description and thumbnail and opens the player when the container is
 * tapped. The video arrives in the "video" argument set by VideoPagerAdapter; onCreate may restore
 * it from saved state, but onCreateView reads the argument again before setRootBackground looks up
 * the views and bindVideo fills them. onSaveInstanceState writes the video under the key onCreate
 * reads, and YoutubeClickListener reads the package-visible video field on each tap.
 */
package com.garronia.module.video_feed.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.fragment.BaseFragment;
import com.garronia.model.VideoFeed;

public class VideoDetailFragment extends BaseFragment {

    protected String tag8 = VideoDetailFragment.class.getSimpleName();

    private View container;
    private TextView nameLabel;
    private TextView descriptionLabel;
    private ScrollView scrollView;
    private NetworkImageView imageView;

    /**
     * Package-visible so YoutubeClickListener can read its title and id.
     */
    VideoFeed video;

    // Event click listener
    private View.OnClickListener clickListener = new YoutubeClickListener(this);

    /**
     * Bind the video data to the views
     */
    private void bindVideo() {
        // With no video the views stay as inflated; the scroll view is made visible only once
        // there is data to show.
        if (video != null) {
            scrollView.setVisibility(View.VISIBLE);
            nameLabel.setText(video.title);
            descriptionLabel.setText(video.description);

            // Without a thumbnail the image view keeps its layout default; otherwise the
            // application-wide Volley image loader fetches the thumbnail url.
            if (video.thumbnail != null) {
                ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
                imageView.setImageUrl(video.thumbnail.url, imageLoader);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inherited; setRootBackground and bindVideo both read it, so it must be
        // assigned first.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_video_detail, container, false);

        video = getArguments().getParcelable("video");

        // Apply user interface style to layout
        setRootBackground();

        // Must run after setRootBackground, which looks up every view this method writes to.
        bindVideo();

        return rootView;
    }

    @Override
    protected void setRootBackground() {
        super.setRootBackground();
        container = rootView.findViewById(R.id.viewContainer);
        container.setOnClickListener(clickListener);
        // Looks up the same view stored in container and paints it black.
        rootView.findViewById(R.id.viewContainer).setBackgroundColor(Color.BLACK);
        nameLabel = (TextView) rootView.findViewById(R.id.lblName);
        descriptionLabel = (TextView) rootView.findViewById(R.id.lblDescription);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        imageView = (NetworkImageView) rootView.findViewById(R.id.imgVideo);
        nameLabel.setTextColor(app.primaryColor);
        descriptionLabel.setTextColor(app.secondaryColor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key must match the one written by onSaveInstanceState below.
        if (savedInstanceState != null && savedInstanceState.containsKey("Detail01Fragment:DATA")) {
            video = savedInstanceState.getParcelable("Detail01Fragment:DATA");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("Detail01Fragment:DATA", video);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads video.title, so video has to be set by onCreateView before the fragment resumes.
        trackScreen("Youtube Video Detail - " + video.title);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
