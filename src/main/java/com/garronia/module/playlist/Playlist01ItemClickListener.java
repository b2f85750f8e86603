/*
 * Opens the video feed for a tapped playlist row, choosing the target activity from the host's
 * layoutCode.
 */
package com.garronia.module.playlist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.model.Playlist;

class Playlist01ItemClickListener implements AdapterView.OnItemClickListener {
    final Playlist01Activity activity;
    Playlist01ItemClickListener(Playlist01Activity activity) { this.activity = activity; }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
    						long id) {
    	// The position indexes the host's playlists list directly, so that list must be in the
    	// order the rows are shown.
    	Playlist playlist = activity.playlists.get(position);
    	// launch video feed
    	Intent intent = new Intent().setClassName(view.getContext(), "com.garronia.module.video_feed." + activity.layoutCode + "Activity");
    	intent.putExtra("playlist", playlist);
    	activity.startActivity(intent);
    }
}
