/*
 * Opens the video feed for one grid cell, using the position fixed when the adapter bound the
 * view.
 */
package com.garronia.module.playlist;

import android.content.Intent;
import android.view.View;

import com.garronia.model.Playlist;

class Playlist02ItemClickListener implements View.OnClickListener {
    final Playlist02Adapter adapter;
    final int position;
    Playlist02ItemClickListener(Playlist02Adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Reads through the activity's current adapter, so the captured position must still index
        // activity.items.
        Playlist playlist = adapter.activity.gridAdapter.getPlaylist(position);
        // launch video feed
        Intent intent = new Intent().setClassName(view.getContext(), "com.garronia.module.video_feed." + adapter.activity.layoutCode + "Activity");
        intent.putExtra("playlist", playlist);
        adapter.activity.startActivity(intent);
    }
}
