/*
 * Shows Playlist entries as cell_list_playlist rows, each with a title and a network thumbnail.
 * The list given to the constructor is kept as is. addPlaylists appends into that same list before
 * refreshing, and getView reads from it directly.
 */
package com.garronia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.Playlist;

import java.util.List;

public class PlaylistAdapter extends BaseAdapter {
	private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
	
	private Context context;
	private List<Playlist> playlists;
	private LayoutInflater inflater;
	
	public PlaylistAdapter(Context context, List<Playlist> playlists) {
		this.context = context;
		// No copy is made; the list must be non-null and accept addAll, or getCount and
		// addPlaylists throw.
		this.playlists = playlists;
		this.inflater = LayoutInflater.from(this.context);
	}
	
	public Playlist getPlaylist(int position) {
		return playlists.get(position);
	}

	public void clear() {
		
	}

	public void addPlaylists(List<Playlist> playlists) {
		this.playlists.addAll(playlists);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return playlists.size();
	}

	@Override
	public Object getItem(int position) {
		return getPlaylist(position);
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlaylistViewHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cell_list_playlist, parent, false);
			
			holder = new PlaylistViewHolder();
			holder.image = (NetworkImageView)convertView.findViewById(R.id.imgView);
			holder.title = (TextView)convertView.findViewById(R.id.txtView);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
			// The progress bar is hidden once per new row and never shown by this adapter.
			holder.progressBar.setVisibility(View.GONE);
		} else {
			holder = (PlaylistViewHolder)convertView.getTag();
		}
		// Setting the tag after both branches keeps a new row's holder available when the view is
		// recycled.
		convertView.setTag(holder);
		
		Playlist playlist = playlists.get(position);
		
		holder.title.setText(playlist.title);
			
		// Rows without thumbnails fall back to the placeholder; the null URL also drops any
		// request the recycled row still had.
		if (playlist.thumbnails != null) {
			holder.image.setImageUrl(playlist.thumbnails.largeUrl, imageLoader);
		} else {
			holder.image.setDefaultImageResId(R.drawable.noimage_3column);
			holder.image.setImageUrl(null, imageLoader);
			holder.image.setImageResource(R.drawable.noimage_3column);
		}
		
		return convertView;
	}

}
