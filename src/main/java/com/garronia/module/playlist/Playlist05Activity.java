/*
 * Shows a channel's playlists in a ListView backed by PlaylistListAdapter over this activity's
 * items list, loading 20 per request. onCreate reads the account from the layout_param JSON, binds
 * the list and calls refresh. refresh requests a page directly when the account starts with "UC";
 * otherwise it passes the account to Playlist.getPlaylistByUsername with a
 * Playlist05SearchCallback. Pages go to Playlist05LoadCallback. onScroll calls refresh again at
 * the last row when hasMorePages is true and neither loadingMore nor hasShopId is set.
 */
package com.garronia.module.playlist;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Playlist;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Playlist05Activity extends AbstractActivity implements AbsListView.OnScrollListener {
	protected String tag = Playlist05Activity.class.getSimpleName();	
	
	private ListView listView;
	/**
	 * Passed to the adapter when it is built, so appends must go into this same list object.
	 */
	List<Playlist> items = new ArrayList<Playlist>();
	PlaylistListAdapter adapter;
	
	boolean hasMorePages;
	String nextPageToken;
	String account;
	private String requestUrl = "";
	
	/**
	 * Set by loadByChannel before each request; onScroll refuses to load while it is true.
	 */
	boolean loadingMore = false;

	// initial data
	@Override
	protected void applyBackgrounds() {
		super.applyBackgrounds();

		//in case hiding network failed view
		flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);
		
		listView = (ListView) findViewById(R.id.listView);
	    // This activity is passed as both the owner and the context, together with the shared
	    // items list.
	    adapter = new PlaylistListAdapter(this, this, items);
		
		listView.setAdapter(adapter);	
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new Playlist05ItemClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_layout);

		//setup constant data
		layoutCode = getIntent().getExtras().getString("layout_code");
		appTitle = getIntent().getExtras().getString("layout_name");
		
		if(!redirected ) {
				try {
					// Requires intent extras. If the JSON is bad or has no account, account stays
					// null and refresh loads nothing.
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
    
    @Override
    public void hideFlagLayout() {
    	super.hideFlagLayout();
    }
    
	// detect scroll down
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int lastVisibleItem = firstVisibleItem + visibleItemCount;
		// For example, first 14, 6 visible and 20 total gives 20 == 20, so the next page loads,
		// while a sum of zero means an empty list. hasShopId must be false.
		if (lastVisibleItem != 0 && hasMorePages && (lastVisibleItem == totalItemCount) && !loadingMore && !hasShopId) {
			// With an empty account, refresh would do nothing, so the call is skipped.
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
				// maxResults=20 sets the page size; the URL is rebuilt on each refresh, and the
				// page token is added later.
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
		Playlist.getPlaylistByUsername(this, account, tag, new Playlist05SearchCallback(this));
	}

	private void loadByChannel(){
		// loading state
		loadingMore = true;
		String url = requestUrl;
		// Adds the previous page's token, which is absent on the first load.
		if(nextPageToken != null && !nextPageToken.equals("") ) {
			url += "&pageToken=" + nextPageToken;
		}
		Playlist.getPlaylist(Playlist05Activity.this, url, tag, new Playlist05LoadCallback(this));	
	}
}
