/*
 * Opens YoutubePlayerActivity for the fragment's video when its container is tapped, first
 * recording an analytics event carrying the video title.
 */
package com.garronia.module.video_feed.fragment;

import android.content.Intent;
import android.view.View;

import com.garronia.single_theme.YoutubePlayerActivity;

class YoutubeClickListener implements View.OnClickListener {
    final VideoDetailFragment fragment;

    YoutubeClickListener(VideoDetailFragment videoDetailFragment) {
        fragment = videoDetailFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.trackEvent("ui_action", "View Youtube Video", fragment.video.title);

        Intent intent = new Intent(fragment.getActivity(), YoutubePlayerActivity.class);
        // The player receives only the video id, under the "videoID" extra.
        intent.putExtra("videoID", fragment.video.id);
        fragment.startActivity(intent);
    }
}
