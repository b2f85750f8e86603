/*
 * Shows a channel's playlists in a two-column StaggeredGridView backed by HighlightGridAdapter and
 * loads 20 per request. onCreate reads the account from the layout_param JSON, applyBackgrounds
 * binds the grid, and refresh starts the load. Accounts starting with "UC" are fetched as channel
 * ids. Others are resolved by Playlist03ChannelIdCallback, which sets account and calls refresh
 * again. Playlist03PageCallback appends pages to items and updates the paging fields that
 * Playlist03ScrollListener checks before calling refresh.
 */
package com.garronia.module.playlist;

import android.os.Bundle;
import android.support.v4.widget.StaggeredGridView;
import android.view.View;
import android.widget.LinearLayout;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Playlist;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Playlist03Activity extends AbstractActivity {
	protected String tag = Playlist03Activity.class.getSimpleName();

	private StaggeredGridView gridView;
	/**
	 * Filled by Playlist03PageCallback, which notifies gridAdapter after each append.
	 */
	List<Playlist> items = new ArrayList<Playlist>();
	HighlightGridAdapter gridAdapter;
	
	boolean hasMorePages;
	String nextPageToken;
	String account;
	private String requestUrl = "";
	
	/**
	 * Set when a page request starts and cleared only by a successful page; scroll loading waits
	 * on it.
	 */
	boolean loadingMore = false;

	// initial data
	@Override
	protected void applyBackgrounds() {
		super.applyBackgrounds();
		
		//in case hiding network failed view
		flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);
		
		gridAdapter = new HighlightGridAdapter(this, this);
		
		gridView = (StaggeredGridView) findViewById(R.id.grid);
		// Two columns here; Playlist02Activity uses three with the same layout file.
		gridView.setColumnCount(2);
		gridView.setAdapter(gridAdapter);
		gridView.setOnScrollListener(new Playlist03ScrollListener(this));
		setHeaderTitle(appTitle);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multiple_column);

		//setup constant data
		layoutCode = getIntent().getExtras().getString("layout_code");
		appTitle = getIntent().getExtras().getString("layout_name");
		
		if(!redirected ) {
				try {
					// Requires intent extras. A JSONException leaves account null, so refresh does
					// nothing.
					JSONObject layoutParams = new JSONObject(getIntent().getExtras().getString("layout_param"));
					account = layoutParams.getString("account");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			applyBackgrounds();
			refresh(null);
		}
	}
	
    @Override
    public void onDestroy() {
        if(gridAdapter != null) {
        	gridAdapter.clear();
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
	public void refresh(View view) {
		if (account != null && !account.equals("")) {
			// check channel id or username
			if(account.startsWith("UC")) {
				// maxResults=20 sets the page size; the same base URL is reused for every page.
				requestUrl = String.format("%s/playlists?part=snippet&channelId=%s&key=%s&maxResults=20", getString(R.string.youtube_api_base_url), account, app.youtubeDeveloperKey);
				loadByChannel();
			}
			else {
				loadChannelId();
			}			
		}
	}

	private void loadChannelId() {
		Playlist.getPlaylistByUsername(this, account, tag, new Playlist03ChannelIdCallback(this));
	}

	private void loadByChannel(){
		// loading state
		loadingMore = true;
		String url = requestUrl;
		// Adds the previous page's token, which is absent on the first load.
		if(nextPageToken != null && !nextPageToken.equals("") ) {
			url += "&pageToken=" + nextPageToken;
		}
		Playlist.getPlaylist(Playlist03Activity.this, url, tag, new Playlist03PageCallback(this));	
	}

}
