/*
 * Opens the video feed activity for a tapped row of Playlist05Activity's list. It reads the
 * playlist at the tapped index from the activity's items and passes it as the "playlist" extra.
 */
package com.garronia.module.playlist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.model.Playlist;

class Playlist05ItemClickListener implements AdapterView.OnItemClickListener {

    final Playlist05Activity activity;

    Playlist05ItemClickListener(Playlist05Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        // The index from the AdapterView is used directly as an index into activity.items.
        Playlist playlist = this.activity.items.get(index);
        // The class name is built from layoutCode, e.g. "X" gives
        // com.garronia.module.video_feed.XActivity.
        Intent intent = new Intent().setClassName(view.getContext(), "com.garronia.module.video_feed." + this.activity.layoutCode + "Activity");
        intent.putExtra("playlist", playlist);
        this.activity.startActivity(intent);
    }
}
