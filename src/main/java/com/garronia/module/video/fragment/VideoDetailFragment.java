/*
 * Shows one video: its title, its description as styled HTML in a web view or as plain text, and
 * its image loaded over the network. The video comes as the "video" fragment argument set by
 * DetailPagerAdapter. onCreateView inflates the layout and calls setRootBackground, which looks up
 * and styles the views; only after that does bindVideo fill them, because it uses the view fields
 * set there. Taps on the container go to DetailClickListener, which reads the video field.
 */
package com.garronia.module.video.fragment;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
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
import com.garronia.model.YoutubeVideo;
import com.garronia.view.ContentWebView;

public class VideoDetailFragment extends BaseFragment {
    protected String tag7 = VideoDetailFragment.class.getSimpleName();

    private TextView nameView, descriptionView;
    private ScrollView scrollView;
    private ContentWebView webView;
    private NetworkImageView imageView;
    private View container;

    /**
     * Package-visible so DetailClickListener can read the title and id at tap time.
     */
    YoutubeVideo video;
    private View.OnClickListener clickListener = new DetailClickListener(this);

    private void bindVideo() {
        // With no video, the views stay as the layout inflated them.
        if (video != null) {
            scrollView.setVisibility(View.VISIBLE);
            nameView.setText(video.title);

            // setRootBackground tests the same flag to choose whether the web view or the text
            // view is visible, so this branch always fills the visible one.
            if (app.htmlDetailEnabled) {
                webView.getSettings();

                getResources().getDisplayMetrics();
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                int containerWidth;

                if (Build.VERSION.SDK_INT >= 13) {
                    Point size = new Point();
                    display.getSize(size);
                    containerWidth = size.x;
                } else {
                    containerWidth = display.getWidth();
                }

                // The description goes into the body as raw HTML. The style block declares one
                // font family in regular and bold weights, taken from relative font file names.
                String html =
                        "<html> <head> <style ='text/css'> @font-face { font-family: 'CustomFont'; font-weight: normal; font-style: normal; src: url('NotoSansThai-Regular.ttf' ); } @font-face { font-family: 'CustomFont'; font-weight: bold; font-style: normal; src: url('NotoSansThai-Bold.ttf' ); } body {background: white; margin: 0px; font-family: CustomFont} a, a:hover, a:active { color: #1E90FF; text-decoration: underline;} </style></head><body>" +
                                video.description +
                                "</body></html>";

                webView.loadDataWithBaseURL("file:///android_asset/",
                        html, "text/html", "utf-8", null);
            } else {
                descriptionView.setText(video.description);
            }

            // Without an image, the NetworkImageView keeps whatever the layout gave it.
            if (video.image != null) {
                ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
                imageView.setImageUrl(video.image.fullUrl, imageLoader);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_video_detail, container, false);

        // Read on every view creation, so it replaces any video that onCreate restored from saved
        // state.
        video = getArguments().getParcelable("video");

        setRootBackground();
        bindVideo();

        return rootView;
    }

    @Override
    protected void setRootBackground() {
        super.setRootBackground();

        container = rootView.findViewById(R.id.viewContainer);
        // A tap anywhere in the container opens the player through DetailClickListener.
        container.setOnClickListener(clickListener);

        webView = (ContentWebView) rootView.findViewById(R.id.webViewDetail);
        // 0x00000000 is fully transparent, so only the HTML body's own white background paints the
        // content.
        webView.setBackgroundColor(0x00000000);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        rootView.findViewById(R.id.viewContainer).setBackgroundColor(Color.BLACK);

        nameView = (TextView) rootView.findViewById(R.id.lblName);
        descriptionView = (TextView) rootView.findViewById(R.id.lblDescription);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        imageView = (NetworkImageView) rootView.findViewById(R.id.imgVideo);

        nameView.setTextColor(app.primaryColor);
        descriptionView.setTextColor(app.secondaryColor);

        // Shows exactly one of the two description views, matching the branch bindVideo takes.
        if (app.htmlDetailEnabled) {
            webView.setVisibility(View.VISIBLE);
            descriptionView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.GONE);
            descriptionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key is written only by onSaveInstanceState below; without it, video is left
        // unchanged.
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

        // Needs video to be set by onCreateView. The screen name is "Video Detail - " followed by
        // the title.
        trackScreen("Video Detail - " + video.title);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
