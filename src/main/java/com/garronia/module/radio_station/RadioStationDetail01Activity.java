/*
 * Plays one radio stream through the application-wide app.mediaPlayer and steps through the
 * stations list passed from the grid. The station comes from the intent's "radio" parcel, or is
 * fetched by id and handed to playStation by StationLoadCallback. playStation recreates the
 * player, and resumePlayback calls prepareAsync; onPrepared then starts audio unless hidden is
 * set. app.currencyInfo.isRadioLockscreenSupported picks the background mode. Mode 0 holds wake
 * and Wi-Fi locks, keeps the screen on, and pauses on stop. Mode 1 hands playback to
 * RadioOnlineService on stop and takes it back on resume.
 */
package com.garronia.module.radio_station;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.RadioStation;
import com.garronia.service.RadioOnlineService;
import com.garronia.single_theme.AbstractActivity;

import com.garronia.util.ScreenUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioStationDetail01Activity extends AbstractActivity implements MediaPlayer.OnPreparedListener, View.OnClickListener {
    protected String tag = RadioStationDetail01Activity.class.getSimpleName();
    private TextView nameLabel, subtitleLabel;
    /**
     * Package-private so BufferingListener and ErrorListener can show or hide it.
     */
    TextView statusLabel;
    private NetworkImageView stationImage;
    private ImageView closeButton, backwardButton, forwardButton, playPauseButton;
    private RelativeLayout controllerLayout, volumeLayout;
    private SeekBar volumeSeekBar;

    RadioStation station;
    /**
     * Set in onCreate before applyBackgrounds, which reads the music stream's maximum and current
     * volume from it.
     */
    AudioManager audioManager;

    private String refId;
    /**
     * Taken from the intent's "stations" list when a station is passed in; otherwise an empty
     * list, so previous and next do nothing for a station fetched by id.
     */
    private List<RadioStation> stations;

    /**
     * Created and acquired in playStation in mode 0; any lock still held is released first,
     * because the field is then overwritten.
     */
    private WifiManager.WifiLock wifiLock;

    /**
     * True after onStop in playbackMode 0 until the next onResume.
     */
    private boolean hidden;

    /**
     * Shows the views hidden by applyBackgrounds, fills them from station, then replaces the
     * shared player with a new one and starts preparing it.
     */
    final void playStation() {
        nameLabel.setVisibility(View.VISIBLE);
        subtitleLabel.setVisibility(View.VISIBLE);
        statusLabel.setVisibility(View.VISIBLE);
        controllerLayout.setVisibility(View.VISIBLE);
        volumeLayout.setVisibility(View.VISIBLE);
        stationImage.setVisibility(View.VISIBLE);
        backwardButton.setVisibility(View.VISIBLE);
        forwardButton.setVisibility(View.VISIBLE);
        playPauseButton.setVisibility(View.VISIBLE);
        volumeSeekBar.setVisibility(View.VISIBLE);

        nameLabel.setText(station.name);
        subtitleLabel.setText(station.subtitle);

        stationImage.setImageUrl(station.image.url, MyApplication.getInstance().getImageLoader());

        // The player lives on the application object, so a stream still running from an earlier
        // station or screen is stopped and released before a new player is made.
        if (app.mediaPlayer != null) {
            app.mediaPlayer.stop();
            app.mediaPlayer.release();
            app.mediaPlayer = null;
        }

        app.mediaPlayer = new MediaPlayer();
        // Mode 0: the partial wake lock keeps the CPU awake during playback and the Wi-Fi lock
        // keeps Wi-Fi on, so the stream can continue with the screen off.
        if (app.currencyInfo.isRadioLockscreenSupported == 0) {
            app.mediaPlayer.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);
            if (wifiLock != null && wifiLock.isHeld()) wifiLock.release();
            WifiManager wifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");
            wifiLock.acquire();
        }
        // MediaPlayer applies the stream type only if it is set before preparation.
        app.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        app.mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
        app.mediaPlayer.setOnErrorListener(new ErrorListener(this));
        try {
            // setDataSource leaves the player initialized but not prepared; on IOException the
            // play icon is shown and no preparation starts.
            app.mediaPlayer.setDataSource(station.url);
            // onPrepared starts playback once prepareAsync completes, unless the screen was left
            // in mode 0.
            app.mediaPlayer.setOnPreparedListener(this);
        } catch (IOException e) {
            e.printStackTrace();
            showPlayIcon();
            return;
        }
        // A fresh player is not playing, so resumePlayback takes its prepareAsync branch.
        resumePlayback();
    }

    /**
     * Pauses a playing stream; otherwise calls prepareAsync, which MediaPlayer accepts only in the
     * initialized or stopped state. After a pause the player is already prepared, so prepareAsync
     * throws IllegalStateException and the catch resumes with start.
     */
    private void togglePlayPause() {
        statusLabel.setVisibility(View.GONE);
        if (app.mediaPlayer.isPlaying()) {
            app.mediaPlayer.pause();
            showPlayIcon();
        } else {
            try {
                statusLabel.setVisibility(View.VISIBLE);
                statusLabel.setText(R.string.waiting);
                app.mediaPlayer.prepareAsync();
            } catch (IllegalStateException e) {
                // Already prepared: just start again.
                app.mediaPlayer.start();
                e.printStackTrace();
            }
            // The pause icon is shown at once, before onPrepared actually starts the audio.
            showPauseIcon();
        }
    }

    /**
     * Same toggle as togglePlayPause but skipped when there is no player; playStation relies on
     * its not-playing branch to begin preparing.
     */
    private void resumePlayback() {
        if (app.mediaPlayer != null) {
            statusLabel.setVisibility(View.GONE);
            if (app.mediaPlayer.isPlaying()) {
                app.mediaPlayer.pause();
                showPlayIcon();
            } else {
                try {
                    // Here the waiting text is set after prepareAsync, so when it throws the label
                    // stays hidden while start plays at once.
                    app.mediaPlayer.prepareAsync();
                    statusLabel.setVisibility(View.VISIBLE);
                    statusLabel.setText(R.string.waiting);
                } catch (IllegalStateException e) {
                    app.mediaPlayer.start();
                    e.printStackTrace();
                }
                showPauseIcon();
            }
        }
    }

    private void playPrevious() {
        // Does nothing with fewer than two stations; stations are matched by id and prev ends as
        // the item just before the current one.
        if (stations.size() > 1) {
            RadioStation prev = null;
            for (RadioStation item : stations) {
                if (item.id == station.id)
                    break;
                else
                    prev = item;
            }
            // Wrap around to the last station when at the first one.
            if(prev == null)
                prev = stations.get(stations.size() - 1);

            if(prev != null){
                station = prev;
                playStation();
            }
        }
    }

    private void playNext() {
        if (stations.size() > 1) {
            boolean isNextReady = false;
            // The flag turns true on the current station unless it is last, and the next iteration
            // plays the following item. Example: ids [4, 7, 9] with current 4 plays 7; current 9
            // never sets the flag, so the wrap below plays 4.
            for (int i = 0, length = stations.size(); i < length; i++) {
                RadioStation item = stations.get(i);
                if (isNextReady) {
                    station = item;
                    playStation();
                    break;
                } else
                    isNextReady = (item.id == station.id && i < (stations.size() - 1)) ? true : isNextReady;
            }
            // Wrap around to the first station when at the last one.
            if(!isNextReady){
                station = stations.get(0);
                playStation();
            }
        }
    }

    private void showPlayIcon(){
        playPauseButton.setImageResource(R.drawable.sound_play);
    }

    private void showPauseIcon(){
        playPauseButton.setImageResource(R.drawable.sound_pause);
    }

    private void loadStationById() {
        // refId was set in onCreate from layout_param or ref_id; StationLoadCallback stores the
        // result and calls playStation.
        RadioStation.loadById(this, refId, tag, new StationLoadCallback(this));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        // Volume keys are consumed on both down and up, so the system does not handle them, and
        // only key down changes the level. The seek bar clamps progress to its range, so at
        // maximum a further press keeps the maximum, and the clamped value is what gets applied.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_DOWN) {
                    volumeSeekBar.setProgress(volumeSeekBar.getProgress() + 1);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeSeekBar.getProgress(), 0);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {
                    volumeSeekBar.setProgress(volumeSeekBar.getProgress() - 1);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeSeekBar.getProgress(), 0);
                }
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Looks up the views, binds the volume bar to the music stream and sizes the controls from
     * screen width; audioManager must already be set.
     */
    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        nameLabel = (TextView) findViewById(R.id.lblName);
        subtitleLabel = (TextView) findViewById(R.id.lblSubtitle);
        statusLabel = (TextView) findViewById(R.id.lblStatus);

        controllerLayout = (RelativeLayout) findViewById(R.id.layoutController);
        volumeLayout = (RelativeLayout) findViewById(R.id.layoutVolume);

        stationImage = (NetworkImageView) findViewById(R.id.imgStation);

        closeButton = (ImageView) findViewById(R.id.imgClose);
        backwardButton = (ImageView) findViewById(R.id.imgBackward);
        forwardButton = (ImageView) findViewById(R.id.imgForward);
        playPauseButton = (ImageView) findViewById(R.id.imgPlayPause);
        volumeSeekBar = (SeekBar) findViewById(R.id.volumeSeekbar);
        // The bar's range matches the music stream's volume steps, so its progress is used
        // directly as a volume index.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeChangeListener(this));

        closeButton.setOnClickListener(this);
        backwardButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);

		// Example: on a 1080-pixel-wide screen the controller is 432 px wide, and the volume row
		// and the square station image are 810 px.
		controllerLayout.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth(this) * 0.40);
		volumeLayout.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth(this) * 0.75);

		stationImage.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth(this) * 0.75);
		stationImage.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth(this) * 0.75);

        // Hidden until a station is known; playStation shows them.
        nameLabel.setVisibility(View.GONE);
        subtitleLabel.setVisibility(View.GONE);
        statusLabel.setVisibility(View.GONE);
        controllerLayout.setVisibility(View.GONE);
        volumeLayout.setVisibility(View.GONE);
        stationImage.setVisibility(View.GONE);
        backwardButton.setVisibility(View.GONE);
        forwardButton.setVisibility(View.GONE);
        playPauseButton.setVisibility(View.GONE);
        volumeSeekBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            this.finish();
        } else if (v == backwardButton) {
            playPrevious();
        } else if (v == forwardButton) {
            playNext();
        } else if (v == playPauseButton) {
            togglePlayPause();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_detail);
        Bundle bundle = getIntent().getExtras();
        if (!redirected) {
            audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            applyBackgrounds();
            // A "radio" parcel plays at once along with its sibling list; otherwise layout_param
            // or ref_id names a station to fetch.
            if (bundle != null) {
                if (bundle.containsKey("radio")) {
                    station = bundle.getParcelable("radio");
                    stations = bundle.getParcelableArrayList("stations");
                    playStation();
                } else {
                    stations = new ArrayList<RadioStation>();
                    if (bundle.containsKey("layout_param")) {
                        setHeaderTitle(bundle.getString("layout_name"));
                        try {
                            JSONObject obj = new JSONObject(bundle.getString("layout_param"));
                            String itemString = obj.getString("item");
                            String[] arr;
                            // The item value is split on "::" from settings version 6 and on "-"
                            // before, and its second part becomes refId. For example, "x::abc"
                            // gives "abc"; a value without the separator loads nothing.
                            if (app.currencyInfo.versionCode >= 6)
                                arr = itemString.split("::");
                            else
                                arr = itemString.split("-");
                            if (arr.length > 1) {
                                refId = arr[1];
                                loadStationById();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (bundle.containsKey("ref_id")) {
                        refId = bundle.getString("ref_id");
                        loadStationById();
                    }
                }

				// Shown as a tab, the screen gets a titled header and no close button; otherwise
				// the header is hidden and the close button shown.
				if (bundle.containsKey("is_tab")) {
					setHeaderTitle(getIntent().getExtras().getString("layout_name"));
					findViewById(R.id.headerLayout).setVisibility(View.VISIBLE);
					findViewById(R.id.imgClose).setVisibility(View.GONE);
				} else {
					findViewById(R.id.headerLayout).setVisibility(View.GONE);
					findViewById(R.id.imgClose).setVisibility(View.VISIBLE);
				}
            }

            // Mode 0 keeps the screen on while this screen is shown, alongside the wake and Wi-Fi
            // locks taken in playStation.
            if (app.currencyInfo.isRadioLockscreenSupported == 0) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (app.mediaPlayer != null) {
            // In mode 1 a player that is not playing is released with the screen, while a playing
            // one stays on the application object; in mode 0 the player is not released here.
            if (app.currencyInfo.isRadioLockscreenSupported == 1 && !app.mediaPlayer.isPlaying()) {
                app.mediaPlayer.stop();
                app.mediaPlayer.release();
                app.mediaPlayer = null;
            }
        } else if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // hidden is set when the screen stopped in mode 0 before preparation finished, so the
        // prepared stream is left unstarted rather than playing in the background.
        if (hidden) {
            statusLabel.setVisibility(View.GONE);
            return;
        }
        app.mediaPlayer.start();
        showPauseIcon();
        statusLabel.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing hidden lets a later onPrepared start playback again.
        hidden = false;
        // In mode 1 the foreground service is told to stop, since this screen shows the shared
        // player's controls again.
        if (app.currencyInfo.isRadioLockscreenSupported == 1) {
            Intent stopIntent = new Intent(this, RadioOnlineService.class);
            stopIntent.setAction("com.garronia.service.action.stopforeground");
            startService(stopIntent);
        }

        // The icon follows the shared player, which may have kept playing or been paused while the
        // screen was away.
        if (app.mediaPlayer != null) {
            if (app.mediaPlayer.isPlaying()) {
                showPauseIcon();
            } else {
                showPlayIcon();
            }
        }

        if (station != null)
            trackScreen("Radio Station Detail - " + station.name);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (app.currencyInfo.isRadioLockscreenSupported == 1) {
            // Keep playing in the background through the foreground service.
            if (app.mediaPlayer != null && app.mediaPlayer.isPlaying()) {
                Intent startIntent = new Intent(this, RadioOnlineService.class);
                startIntent.putExtra("radio", station);
                startIntent.setAction("com.garronia.service.action.startforeground");
                startService(startIntent);
            } else {
                // A player that is not playing is paused and the service is told to stop, so
                // nothing stays in the foreground.
                if (app.mediaPlayer != null)
                    app.mediaPlayer.pause();
                Intent stopIntent = new Intent(this, RadioOnlineService.class);
                stopIntent.setAction("com.garronia.service.action.stopforeground");
                startService(stopIntent);
            }
        } else {
            // Mode 0 pauses playback and drops the Wi-Fi lock when the screen is left; hidden
            // stops a pending onPrepared from starting the stream.
            hidden = true;
            if (app.mediaPlayer != null) {
                if (app.mediaPlayer.isPlaying()) app.mediaPlayer.pause();
                if (wifiLock != null && wifiLock.isHeld()) wifiLock.release();
            }
        }

    }

    @Override
    public void refresh(View view) {
        // Retry applies only while the station is still to be fetched by id; a loaded station is
        // not reloaded.
        if (station == null)
            loadStationById();
    }
}
