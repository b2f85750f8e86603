/*
 * Opens the video feed activity for a tapped highlight grid cell. It reads the playlist at the
 * position captured at bind time through the activity's gridAdapter and sends it as the "playlist"
 * extra.
 */
package com.garronia.module.playlist;

import android.content.Intent;
import android.view.View;

import com.garronia.model.Playlist;

class HighlightItemClickListener implements View.OnClickListener{

    final HighlightGridAdapter adapter;
    final int position;

    HighlightItemClickListener(HighlightGridAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position was fixed when the listener was made, so it stays correct only until the
        // items list changes and the grid rebinds.
        Playlist item = adapter.activity.gridAdapter.getPlaylist(position);
        // The class name is built from layoutCode, e.g. token "X" gives
        // com.garronia.module.video_feed.XActivity.
        Intent intent = new Intent().setClassName(view.getContext(),
                "com.garronia.module.video_feed." + adapter.activity.layoutCode + "Activity");
        intent.putExtra("playlist", item);
        adapter.activity.startActivity(intent);
    }
}
