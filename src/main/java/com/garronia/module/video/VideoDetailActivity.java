/*
 * Shows one video passed in the intent extras under "video": its title, its image, and its
 * description, either as HTML in a ContentWebView or as plain label text, chosen by
 * app.htmlDetailEnabled. applyBackgrounds finds and styles the views and decides which description
 * view is visible, so it must run before bindVideo. The web view is tagged with a RadioOnline that
 * carries the video's title and image. viewVideoAction opens YoutubePlayerActivity with the
 * video's id.
 */
package com.garronia.module.video;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.RadioOnline;
import com.garronia.model.YoutubeVideo;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.YoutubePlayerActivity;
import com.garronia.view.ContentWebView;

public class VideoDetailActivity extends AbstractActivity {

    protected String tag = VideoDetailActivity.class.getSimpleName();

    private ScrollView scrollView;
    private TextView nameLabel;
    private NetworkImageView imageView;

    private ContentWebView webView;

    private TextView descriptionLabel;
    private YoutubeVideo video;

    private void bindVideo () {
        // Without a video nothing is bound, and the scroll view keeps the visibility the layout
        // gives it.
        if (video != null) {
            scrollView.setVisibility(View.VISIBLE);

            nameLabel.setText(video.title);

            if (app.htmlDetailEnabled) {
                webView.getSettings();
                DisplayMetrics metrics = getResources().getDisplayMetrics();

                Display display = getWindowManager().getDefaultDisplay();
                int width = 0;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                    Point size = new Point();
                    display.getSize(size);
                    width = size.x;
                } else
                    width = display.getWidth();

                // The description goes into the body as raw HTML, and the two bundled Noto Sans
                // Thai fonts are registered as one family with normal and bold weights.
                String text = "<html> <head> <style ='text/css'> @font-face { font-family: 'CustomFont'; font-weight: normal; font-style: normal; src: url('NotoSansThai-Regular.ttf' );" +
                        " } @font-face { font-family: 'CustomFont'; font-weight: bold; font-style: normal; src: url('NotoSansThai-Bold.ttf' ); } body {background: white; margin: 0px;" +
                        " font-family: CustomFont} a, a:hover, a:active { color: #1E90FF; text-decoration: underline;} </style></head><body>" + video.description + "</body></html>";
                // The asset base URL lets the relative font URLs resolve against the app's assets
                // folder.
                webView.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "utf-8", null);
            } else
                descriptionLabel.setText(video.description);

            // Without an image the NetworkImageView keeps whatever the layout sets.
            if (video.image != null) {
                ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
                imageView.setImageUrl(video.image.url, imageLoader);
            }
        }
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        webView = (ContentWebView) findViewById(R.id.webViewDetail);
        webView.setBackgroundColor(Color.TRANSPARENT);

        // setLayerType exists only from API 11, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 11)
            webView.setLayerType(View.LAYER_TYPE_NONE, null);

        findViewById(R.id.viewContainer).setBackgroundColor(Color.BLACK);

        nameLabel = (TextView) findViewById(R.id.lblName);
        descriptionLabel = (TextView) findViewById(R.id.lblDescription);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        imageView = (NetworkImageView) findViewById(R.id.imgVideo);

        nameLabel.setTextColor(app.primaryColor);
        descriptionLabel.setTextColor(app.secondaryColor);

        // Only one description view is shown, matching the branch bindVideo takes for the same
        // flag.
        if (app.htmlDetailEnabled) {
            webView.setVisibility(View.VISIBLE);
            descriptionLabel.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.GONE);
            descriptionLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        setHeaderTitle(getString(R.string.video_detail));

        if (!redirected) {
            // Must run before bindVideo, which writes into the view fields set here.
            applyBackgrounds();

            Bundle extras = getIntent().getExtras();
            // Missing extras or no "video" key leave every view unbound.
            if (extras != null) {
                if (extras.containsKey("video")) {
                    video = extras.getParcelable("video");

                    if (video != null) {
                        // RadioOnline serves here as a carrier of the video's image and title for
                        // the web view's tag; no other fields are set.
                        RadioOnline radioOnline = new RadioOnline();
                        radioOnline.image = video.image;
                        radioOnline.title = video.title;

                        webView.setTag(radioOnline);
                    }

                    bindVideo();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tracked on every resume, so returning from the player reports the screen again.
        if (video != null)
            trackScreen("Video Detail - " + video.title);
    }

    /**
     * Takes a View so it can act as a click handler, and it reads video without a null check, so a
     * video must have been bound.
     */
    public void viewVideoAction (View view) {
        trackEvent("ui_action", "View Youtube Video", video.title);
        Intent intent = new Intent(this, YoutubePlayerActivity.class);
        intent.putExtra("videoID", video.videoId);
        startActivity(intent);
    }
}
