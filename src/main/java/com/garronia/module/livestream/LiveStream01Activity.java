/*
 * Shows one live stream. onCreate reads the layout code and title from the intent extras.
 * applyBackgrounds styles the views and hides the content, then refresh calls
 * LiveStream.fetchLiveStream with a StreamLoadCallback, which fills this activity's fields and
 * reveals them through applyVisibility. The stream field is shared with that callback and gates
 * both button actions. Play opens rtspUrl, or link when rtspUrl is empty, through ACTION_VIEW, and
 * schedule opens ImageZoomActivity on the schedule image URL. refresh repeats the fetch without
 * rebuilding the views.
 */
package com.garronia.module.livestream;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garronia.util.ScreenUtils;

import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.LiveStream;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.ImageZoomActivity;
import com.garronia.view.ContentWebView;

public class LiveStream01Activity extends AbstractActivity {

    protected String TAG = LiveStream01Activity.class.getSimpleName();

    private TextView nameLabel;
    /**
     * Package-private, like descriptionValue, detailWebView, coverImage and stream, because
     * StreamLoadCallback writes to them directly.
     */
    TextView nameValue;
    private TextView descriptionLabel;
    TextView descriptionValue;
    ContentWebView detailWebView;
    private ProgressBar progressBar;
    NetworkImageView coverImage;
    /**
     * Null until a fetch succeeds. The play and schedule actions do nothing while it is null.
     */
    LiveStream stream;

    @Override
    @SuppressLint("NewApi")
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);

        // Setup application title
        setHeaderTitle(appTitle);

        detailWebView = (ContentWebView) findViewById(R.id.webViewDetail);
        detailWebView.setBackgroundColor(Color.TRANSPARENT);
        // setLayerType exists only from API 11, so older devices skip it; the NewApi lint
        // suppression on this method relies on this guard.
        if (Build.VERSION.SDK_INT >= 11) {
            detailWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        coverImage = (NetworkImageView) findViewById(R.id.imageCover);

        nameLabel = (TextView) findViewById(R.id.lblNameLabel);
        nameValue = (TextView) findViewById(R.id.lblNameValue);

        descriptionLabel = (TextView) findViewById(R.id.lblDescLabel);
        descriptionValue = (TextView) findViewById(R.id.lblDescValue);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        nameLabel.setTextColor(app.primaryColor);
        nameValue.setTextColor(app.secondaryColor);

        descriptionLabel.setTextColor(app.primaryColor);
        descriptionValue.setTextColor(app.secondaryColor);

        // StreamLoadCallback names the same bold asset in the CSS it injects into the web view, so
        // labels and HTML share one typeface; a missing asset makes createFromAsset throw.
        Typeface font = Typeface.createFromAsset(getAssets() , "NotoSansThai-Bold.ttf");
        nameLabel.setTypeface(font);
        nameValue.setTypeface(font);
        descriptionLabel.setTypeface(font);
        descriptionValue.setTypeface(font);

        Button btnPlay = (Button) findViewById(R.id.btnPlay);
        btnPlay.setTypeface(font);
        Button btnSchedule = (Button) findViewById(R.id.btnSchedule);
        btnSchedule.setTypeface(font);

        // Hides the content until the fetch returns. The branch below runs after it, so whichever
        // detail view htmlDetailEnabled selects is shown again, still empty, while loading.
        applyVisibility(true);
        if (app.htmlDetailEnabled) {
            detailWebView.setVisibility(View.VISIBLE);
            descriptionValue.setVisibility(View.GONE);
        } else {
            detailWebView.setVisibility(View.GONE);
            descriptionValue.setVisibility(View.VISIBLE);
        }

        View imageView = findViewById(R.id.viewImageLayout);
        float gapSize = getResources().getDimension(R.dimen.margin_gap);
        // The cover box spans the screen minus one gap on each side and gets a 3:2 ratio: for a
        // 1080 px screen and a 16 px gap, width is 1048 and height is (int)(1048 / 1.5) = 698.
        float width = ScreenUtils.getScreenWidth(this) - gapSize * 2.0f;

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = (int)(width / 1.5f);
        imageView.setLayoutParams(params);
    }

    // Hides the content while loading, shows it once the stream is loaded
    void applyVisibility(boolean isHidden) {
        // descriptionLabel stays GONE in both states; when showing, exactly one of
        // descriptionValue and detailWebView becomes visible, chosen by htmlDetailEnabled,
        // matching the view StreamLoadCallback fills.
        if (isHidden) {
            nameLabel.setVisibility(View.INVISIBLE);
            nameValue.setVisibility(View.INVISIBLE);
            descriptionLabel.setVisibility(View.GONE);
            descriptionValue.setVisibility(View.INVISIBLE);
            detailWebView.setVisibility(View.GONE);
        } else {
            nameLabel.setVisibility(View.VISIBLE);
            nameValue.setVisibility(View.VISIBLE);
            descriptionLabel.setVisibility(View.GONE);
            if (app.htmlDetailEnabled) {
                descriptionValue.setVisibility(View.GONE);
                detailWebView.setVisibility(View.VISIBLE);
            } else {
                descriptionValue.setVisibility(View.VISIBLE);
                detailWebView.setVisibility(View.GONE);
            }
        }
    }
    private void loadStream() {
        // The callback keeps a reference to this activity and writes its results straight into its
        // fields.
        LiveStream.fetchLiveStream(this, TAG, new StreamLoadCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livestream);

        // Get layout code and name from Intent
        layoutCode = getIntent().getExtras().getString("layout_code");
        // getExtras() returns null for an intent without extras, so the caller must supply both
        // layout_code and layout_name or onCreate throws.
        appTitle = getIntent().getExtras().getString("layout_name");

        // When the inherited redirected flag is set, the views are neither styled nor loaded, and
        // stream stays null.
        if (!redirected) {
            applyBackgrounds();
            refresh(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a screen view on every resume, labelled with the title taken from the intent.
        trackScreen("Menu - " + appTitle);
    }

    /**
     * Does nothing until the stream is loaded, because stream is null before then.
     */
    public void openScheduleAction(View view) {
        if (stream == null) {
            return;
        }
        // A loaded stream without a schedule image gets an error alert instead of an empty zoom
        // screen.
        if (stream.schedule == null) {
            showAlert(getString(R.string.error), getString(R.string.schedule_image_not_found));
        } else {
            trackEvent("ui_action", "Open Schedule Livestream", stream.title);

            Intent intent = new Intent(this, ImageZoomActivity.class);
            if (stream.schedule != null) {
                intent.putExtra("image_url", stream.schedule.url);
            }
            startActivity(intent);
        }
    }

    public void openStreamAction(View view) {
        if (stream == null) {
            return;
        }
        try {
            trackEvent("ui_action", "Play Livestream", stream.title);

            // A non-empty RTSP URL goes to whatever app handles it; a null or empty one falls back
            // to opening stream.link the same way.
            if (stream.rtspUrl == null || stream.rtspUrl.equals("")) {
                Intent openBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(stream.link));
                startActivity(openBrowser);
            } else {
                Intent openRtspAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(stream.rtspUrl));
                startActivity(openRtspAppIntent);
            }
        } catch (ActivityNotFoundException e) {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // URI; the dialog then offers a download through DownloadAppClickListener.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.livestream_not_support)
                    .setMessage(R.string.livestream_app)
                    .setPositiveButton(R.string.download, new DownloadAppClickListener(this))
                    .show();
        }
    }

    @Override
    public void refresh(View v) {
        // Also called from onCreate with a null view, so it must not rely on its argument.
        loadStream();
    }
}
