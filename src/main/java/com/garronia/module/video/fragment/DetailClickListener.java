/*
 * Handles a tap on the video detail view. It logs a "ui_action" event with the current video's
 * title, then opens YoutubePlayerActivity with that video's id in the "videoID" extra.
 */
package com.garronia.module.video.fragment;

import android.content.Intent;
import android.view.View;

import com.garronia.single_theme.YoutubePlayerActivity;

class DetailClickListener implements View.OnClickListener {
    final VideoDetailFragment outer;

    DetailClickListener(VideoDetailFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.trackEvent("ui_action", "View Youtube Video", outer.video.title);

        Intent intent = new Intent(outer.getActivity(), YoutubePlayerActivity.class);

        intent.putExtra("videoID", outer.video.videoId);
        outer.startActivity(intent);
    }
}
