/*
 * Plays one YouTube video whose id comes in the videoID extra. onCreate inflates the layout and
 * initializes the player view with the app's developer key, passing this activity as the listener.
 * onInitializationSuccess then loads the video, unless the player was restored with its state
 * already set.
 */
package com.garronia.single_theme;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;

public class YoutubePlayerActivity extends YouTubePlayerBaseActivity {

	private String videoId;

	@Override
	protected YouTubePlayer.Provider getPlayer() {
		return (YouTubePlayerView) findViewById(R.id.youtube_view);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youtube_player);
		Bundle extras = getIntent().getExtras();
		// The launching intent must carry extras; getExtras returns null otherwise, and this line
		// then throws.
		videoId = extras.getString("videoID");
		MyApplication app = (MyApplication) getApplicationContext();
		YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		youTubePlayerView.initialize(app.youtubeDeveloperKey, this);
	}


	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider player, YouTubePlayer youTubePlayer,
												  boolean wasRestored) {
		if (!wasRestored) {
			youTubePlayer.loadVideo(videoId);
		}
	}
}
