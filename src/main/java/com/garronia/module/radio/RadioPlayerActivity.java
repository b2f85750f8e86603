/*
 * Plays a radio stream whose URL and station arrive as intent extras, with one button toggling
 * play and stop. createPlayer makes a MediaPlayer on the URL, startPlayback prepares it
 * asynchronously and RadioPreparedListener starts it; stopping or pausing releases it and makes a
 * fresh one. The listener classes share the mediaPlayer and playButton fields. createPlayer must
 * follow applyBackgrounds because its error path writes to the views found there.
 */
package com.garronia.module.radio;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garronia.util.ScreenUtils;

import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.RadioOnline;
import com.garronia.single_theme.AbstractActivity;

import java.io.IOException;

public class RadioPlayerActivity extends AbstractActivity {

    protected String tag = RadioPlayerActivity.class.getSimpleName();

    private String streamUrl;
    MediaPlayer mediaPlayer;
    private ProgressBar progressBar;
    Button playButton;
    private RadioOnline station;

    /**
     * Builds a new player on streamUrl and attaches the buffering listener. If setDataSource
     * fails, the user sees a toast and the controls reset to play, but mediaPlayer is still
     * assigned, so other methods never find it null.
     */
    private void createPlayer() {
        mediaPlayer = new MediaPlayer();
        // Set the stream url as data source //
        try {
            mediaPlayer.setDataSource(streamUrl);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Toast.makeText(this, "Cannot play radio online! Please try again later.", Toast.LENGTH_LONG).show();
            playButton.setText(R.string.play);
            progressBar.setVisibility(View.GONE);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Toast.makeText(this, "Cannot play radio online! Please try again later.", Toast.LENGTH_LONG).show();
            playButton.setText(R.string.play);
            progressBar.setVisibility(View.GONE);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Cannot play radio online! Please try again later.", Toast.LENGTH_LONG).show();
            playButton.setText(R.string.play);
            progressBar.setVisibility(View.GONE);
        }
        mediaPlayer.setOnBufferingUpdateListener(new RadioBufferingListener(this));
    }

    /**
     * Only begins preparation: the label reads buffering until RadioPreparedListener sets it to
     * pause and starts the player. Exceptions from prepareAsync are printed and otherwise ignored.
     */
    private void startPlayback() {
        playButton.setText(R.string.bufferring);
        try {
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(new RadioPreparedListener(this));
    }

    /**
     * A stopped and released player cannot be restarted, so a new unprepared one replaces it for
     * the next play tap. Does nothing when the player is not playing.
     */
    private void stopPlayback() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            createPlayer();
        }
    }

    public void closeAction(View v) {
        this.finish();
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        NetworkImageView imgStation = (NetworkImageView) findViewById(R.id.imgStation);
        TextView lblName = (TextView) findViewById(R.id.lblName);
        playButton = (Button) findViewById(R.id.btnPlayToggle);

        Typeface tf = Typeface.createFromAsset(getAssets(), "NotoSansThai-Bold.ttf");
        playButton.setTypeface(tf);

        Button closeButton = (Button) findViewById(R.id.btnClose);
        closeButton.setTypeface(tf);

        progressBar.setVisibility(View.GONE);

        // onCreate sets station from the intent before calling this. Without a station, or without
        // its image or name, the matching views are hidden.
        if (station != null) {
            if (station.image != null) {
                imgStation.setImageUrl(station.image.url,MyApplication.getInstance().getImageLoader());
            } else {
                imgStation.setVisibility(View.GONE);
            }
            if (station.name == null || station.name.equals("")) {
                lblName.setVisibility(View.GONE);
            } else {
                lblName.setText(station.name);
            }
        } else {
            lblName.setVisibility(View.GONE);
            imgStation.setVisibility(View.GONE);
        }

        // Keeps the station image at a 3:2 ratio of screen width: a screen 1080 pixels wide gives
        // an image 720 pixels tall.
        int width = ScreenUtils.getScreenWidth(this);
        ViewGroup.LayoutParams paramImageView = imgStation.getLayoutParams();
        paramImageView.height = (int) ((float) width / 1.5f);
        imgStation.setLayoutParams(paramImageView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_online);

        // A redirected launch closes at once, before any player is made.
        if (redirected) {
            finish();
            return;
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (getIntent().getExtras() != null) {
            station = (RadioOnline) getIntent().getExtras().getParcelable("radioOnline");
            streamUrl = getIntent().getExtras().getString("url");
            // A missing url extra is replaced, so createPlayer does not pass null whenever the
            // intent has extras.
            if (streamUrl == null) {
                streamUrl = "";
            }
        }
        applyBackgrounds();
        createPlayer();
    }

    /**
     * Releases the player whether or not it is playing, and stops it first when it is.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            } else {
                mediaPlayer.release();
            }
        }
    }

    /**
     * Both branches release and rebuild the player and reset the controls, so leaving the screen
     * always ends playback and a return needs a new play tap.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                createPlayer();
                playButton.setText(R.string.play);
                progressBar.setVisibility(View.GONE);
            } else {
                mediaPlayer.release();
                createPlayer();
                playButton.setText(R.string.play);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackScreen("Radio Player (Embeded)");
    }

    /**
     * Chooses by isPlaying: a playing stream is stopped and its controls reset, and in any other
     * state preparation starts with the progress bar shown.
     */
    public void playToggleAction(View v) {
        if (mediaPlayer.isPlaying()) {
            stopPlayback();
            playButton.setText(R.string.play);
            progressBar.setVisibility(View.GONE);
        } else {
            startPlayback();
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
