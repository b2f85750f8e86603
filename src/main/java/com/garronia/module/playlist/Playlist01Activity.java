/*
 * Shows a channel's playlists in a ListView and loads them page by page. onCreate reads the
 * account from the intent's layout_param JSON, binds the list in applyBackgrounds, and calls
 * refresh. refresh requests a page directly when the account starts with "UC"; otherwise it first
 * resolves the account through Playlist01ChannelIdCallback, which stores the resolved id and calls
 * refresh again. Each page request sets loadingMore, and Playlist01PageCallback stores
 * nextPageToken and hasMorePages and clears loadingMore. onScroll calls refresh when the last row
 * is visible and those flags allow it.
 */
package com.garronia.module.playlist;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garronia.adapter.PlaylistAdapter;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Playlist;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Playlist01Activity extends AbstractActivity implements AbsListView.OnScrollListener {
	protected String tag = Playlist01Activity.class.getSimpleName();	
	
	private ListView listView;
	List<Playlist> playlists;
	PlaylistAdapter adapter;
	
	boolean hasMorePages;
	String nextPageToken;
	String account;
	private boolean loading = false;
	private String requestUrl = "";
	
	boolean loadingMore = false;

	// initial data
	@Override
	protected void applyBackgrounds() {
		super.applyBackgrounds();

		//in case hiding network failed view
		flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);

		listView = (ListView) findViewById(R.id.listView);
		// Created only when null, so a second call keeps the same list object; the item click
		// listener reads this list by position.
		if(playlists == null) {
			playlists = new ArrayList<Playlist>();
		}
	    adapter = new PlaylistAdapter(this, playlists);
		
		listView.setAdapter(adapter);	
		listView.setDivider(null);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new Playlist01ItemClickListener(this));
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_layout);

		//setup constant data
		layoutCode = getIntent().getExtras().getString("layout_code");
		appTitle = getIntent().getExtras().getString("layout_name");
		
		if(!redirected ) {
				// If layout_param is not JSON or has no account, account stays null and the
				// refresh call below loads nothing.
				try {
					JSONObject layoutParams = new JSONObject(getIntent().getExtras().getString("layout_param"));
					account = layoutParams.getString("account");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			applyBackgrounds();
			setHeaderTitle(appTitle);	
			refresh(null);
		}
	}
	
    @Override
    public void onDestroy() {
        if(adapter != null) {
        	adapter.clear();
        }
        super.onDestroy();
    }
	
    @Override
    protected void onResume() {
        super.onResume();
        String trackerName = "Menu - " + appTitle;
        trackScreen(trackerName);
    }
    
	// detect scroll down
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int lastVisibleItem = firstVisibleItem + visibleItemCount;
		// lastVisibleItem != 0 skips the call made while the list is empty. For example, first 15,
		// 5 visible and 20 total gives 20 == 20, so the next page is requested unless a load is
		// already marked as running.
		if (lastVisibleItem != 0 && hasMorePages && (lastVisibleItem == totalItemCount) && !loadingMore && !loading) {
			if (account != null && !account.equals("")) {
				refresh(null);
			} 
		}   

	}

	@Override
	public void refresh(View view) {
		if (account != null && !account.equals("")) {
			// check channel id or username
			if(account.startsWith("UC")) {
				// On the first call nextPageToken is still null, so the request is exactly this
				// URL with 20 results; later pages reuse it and add the token.
				requestUrl = String.format("%s/playlists?part=snippet&channelId=%s&key=%s&maxResults=20", getString(R.string.youtube_api_base_url), account, app.youtubeDeveloperKey);
				loadByChannel();
			}
			else {
				loadChannelId();
			}			
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {	
	}

	private void loadChannelId() {
		Playlist.getPlaylistByUsername(this, account, tag, new Playlist01ChannelIdCallback(this));
	}

	private void loadByChannel(){
		// loading state
		loadingMore = true;
		String url = requestUrl;
		// The token returned with the previous page selects the next one; null or empty means the
		// first page.
		if(nextPageToken != null && !nextPageToken.equals("") ) {
			url += "&pageToken=" + nextPageToken;
		}
		Playlist.getPlaylist(Playlist01Activity.this, url, tag, new Playlist01PageCallback(this));	
	}
}
