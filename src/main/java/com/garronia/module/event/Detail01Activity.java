/*
 * Shows one event's details: name, price, time, date range, location, image and an HTML
 * description. A header button adds the event to a calendar, and an action button opens a
 * registration link or the location. The event arrives either as a parcelable "event" extra, shown
 * at once, or as a "ref_id" fetched by loadEvent through EventLoadCallback. A long press on the
 * image can save it via SavePhotoListener, checkWritePermissionAndSave and PhotoSaveThread. When
 * opened by reference, closing or pressing Back returns to the splash screen if nothing else is in
 * the task.
 */
package com.garronia.module.event;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.Event;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.SplashActivity;
import com.garronia.view.ContentWebView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Detail01Activity extends AbstractActivity {

    private ScrollView scrollView;
    private TextView nameView, dateView, priceView, locationView, durationView;
    /**
     * Null while a by-reference load is pending. showEvent and refresh check it, while
     * openLocationAction and viewLocationAction expect it to be set.
     */
    Event event;
    private Button registerButton;
    private ContentWebView webView;
    protected String className = Detail01Activity.class.getSimpleName();
    /**
     * Assigned in showEvent, not applyBackgrounds, so saveImage relies on showEvent having run;
     * the long-press listener that leads there is also attached only in showEvent.
     */
    NetworkImageView imageView;
    /**
     * Set only when the activity was opened with ref_id and no "event" extra. closeAction uses it
     * to tell the two entry modes apart.
     */
    private String refId;
    private View buttonLayout;

    /**
     * Adds a right-aligned, vertically centred image button to the header, sized by the
     * actionbar_item_width and actionbar_height dimensions and tinted with app.borderColor. Taps
     * go to AddToCalendarListener.
     */
    private void addCalendarButton() {
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);

        ImageButton shareButton = new ImageButton(this);
        shareButton.setBackgroundResource(R.drawable.actionbar_btn);
        // The button is added before its layout params exist; setLayoutParams below then applies
        // the size and the alignment rules.
        headerLayout.addView(shareButton);

        shareButton.setColorFilter(app.borderColor);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.actionbar_item_width), (int) getResources().getDimension(R.dimen.actionbar_height));
        layoutParams.setMargins(1, 0, 0, 0);
        shareButton.setPadding(5, 5, 5, 5);
        shareButton.setImageResource(R.drawable.add_to_calendar);

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        shareButton.setLayoutParams(layoutParams);
        shareButton.setOnClickListener(new AddToCalendarListener(this));
    }

    /**
     * Does nothing while event is null. Otherwise it fills each view from event, picks a date
     * format and loads the description into the web view. The views come from applyBackgrounds, so
     * that must run first.
     */
    final void showEvent() {
        if (this.event != null) {
            scrollView.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            nameView.setText(this.event.name);
            if (this.event.registerLink != null && !this.event.registerLink.equals("")) {
                // Only a non-empty registerLink relabels the button. Otherwise it keeps its layout
                // text, and viewLocationAction opens the location instead.
                this.registerButton.setText(R.string.register);
            }

            if (this.event.priceDetail.equals("")) {
                priceView.setText("-");
            } else {
                priceView.setText(this.event.priceDetail);
            }
            this.durationView.setText(String.format(Locale.getDefault(), "%s - %s", this.event.startTime, this.event.endTime));
            if (this.event.locationName != null && !this.event.locationName.equals("")) {
                locationView.setText(this.event.locationName);
            } else {
                locationView.setText(String.format(Locale.getDefault(), "%s, %s", this.event.latitude, this.event.longitude));
            }

            // Both dates are parsed as yyyy-MM-dd, giving three cases. Identical strings show one
            // date as "MMM dd, yyyy". The same month shows the start day and then the end date, so
            // day 3 to day 9 becomes "03 - 09" plus the end date's month and year. Any other pair
            // shows "dd MMM - dd MMM" and the start year.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                Date startDate = sdf.parse(this.event.eventDate);
                Date endDate = sdf.parse(this.event.eventEndDate);

                if (this.event.eventDate.equals(this.event.eventEndDate)) {
                    SimpleDateFormat sdf1 = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                    dateView.setText(sdf1.format(startDate));
                } else if (DateFormat.format("MM", startDate).equals(DateFormat.format("MM", endDate))) {
                    SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

                    dateView.setText(String.format(Locale.getDefault(),
                            "%s - %s",
                            DateFormat.format("dd", startDate),
                            sdf1.format(endDate)));
                } else {
                    SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM", Locale.getDefault());
                    dateView.setText(String.format(Locale.getDefault(),
                            "%s - %s %s",
                            sdf1.format(startDate),
                            sdf1.format(endDate),
                            DateFormat.format("yyyy", startDate)));
                }
            } catch (ParseException e) {
                // Dates that fail to parse are shown as the raw strings joined by " - ".
                dateView.setText(String.format("%s - %s", this.event.eventDate, this.event.eventEndDate));
                e.printStackTrace();
            }

            imageView = (NetworkImageView) findViewById(R.id.imgView);

            // Long-press saving is offered only when currencyInfo.canSaveImage is 1.
            if (app.currencyInfo.canSaveImage == 1) {
                imageView.setOnLongClickListener(new SavePhotoListener(this));
            }

            // A fitImage of 1 fits the whole image in the view; any other value crops it to fill
            // the view.
            if (this.event.fitImage == 1) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            if (this.event.image != null) {
                imageView.setImageUrl(this.event.image.url, MyApplication.getInstance().getImageLoader());
            } else {
                imageView.setImageResource(R.drawable.noimage_3column);
            }

            WebSettings settings = this.webView.getSettings();

            DisplayMetrics metrics = this.getResources().getDisplayMetrics();
            Display display = getWindowManager().getDefaultDisplay();

            int width;

            if (Build.VERSION.SDK_INT >= 13) {
                Point size = new Point();
                display.getSize(size);
                width = size.x;
            } else {
                width = display.getWidth();
            }

            // A small HTML page wraps the event detail. Two @font-face rules map the regular and
            // bold fonts to one family, the body gets a white background and no margin, and links
            // are blue and underlined.
            String customFont = "<html> <head> <style ='text/css'> @font-face { font-family: 'CustomFont'; font-weight: normal; font-style: normal; src: url('NotoSansThai-Regular.ttf' ); } @font-face { font-family: 'CustomFont'; font-weight: bold; font-style: normal; src: url('NotoSansThai-Bold.ttf' ); } body {background: white; margin: 0px; font-family: 'CustomFont'} a, a:hover, a:active { color: #1E90FF; text-decoration: underline;} </style></head><body>";
            String content = customFont + this.event.detail + "</body></html>";

            // The asset base URL makes the relative font URLs resolve to files in the app's
            // assets. The detail HTML is inserted as is.
            webView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
        }
    }

    private void loadEvent() {
        // The request carries className, and EventLoadCallback handles the result.
        Event.fetchById(this, this.refId, this.className, new EventLoadCallback(this));
    }

    /**
     * Does nothing unless the view holds a BitmapDrawable. The file is written on a background
     * thread.
     */
    private void saveImage() {
        if (!(imageView.getDrawable() instanceof BitmapDrawable)) return;
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        PhotoSaveThread photoSaveThread = new PhotoSaveThread(this, bitmap);
        photoSaveThread.start();
    }

    /**
     * Saves at once when storage may be written. Otherwise the permission is requested with code
     * 9000, and onRequestPermissionsResult saves once it is granted.
     */
    final void checkWritePermissionAndSave() {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            saveImage();
        } else {
            android.support.v4.app.ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9000);
        }
    }

    public void closeAction(View v) {
        // An event passed directly in the extras leaves refId null, so closing just finishes.
        if (this.refId == null || this.refId.isEmpty()) {
            finish();
        } else {
            // Opened by reference: go back to the splash screen if this is the only activity in the task
            ActivityManager manager = (ActivityManager) getSystemService(this.ACTIVITY_SERVICE);

            // From API 21 isTaskRoot decides; older versions read the activity count of the first
            // running task instead. In both cases the splash intent combines NEW_TASK with
            // CLEAR_TASK, so the existing task is cleared before the splash starts.
            if (Build.VERSION.SDK_INT >= 21) {
                if (this.isTaskRoot()) {
                    Intent intent = new Intent(this, SplashActivity.class);
                    if (Build.VERSION.SDK_INT >= 11) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    startActivity(intent);
                } else {
                    finish();
                }
            } else {
                if (manager.getRunningTasks(10).get(0).numActivities == 1) {
                    Intent intent = new Intent(this, SplashActivity.class);
                    if (Build.VERSION.SDK_INT >= 11) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        addCalendarButton();

        webView = (ContentWebView) findViewById(R.id.webViewDetail);
        webView.setBackgroundColor(Color.TRANSPARENT);
        registerButton = (Button) findViewById(R.id.btnAction);

        if (Build.VERSION.SDK_INT >= 11) {
            webView.setLayerType(WebView.LAYER_TYPE_NONE, null);
        }

        nameView = (TextView) findViewById(R.id.lblName);
        dateView = (TextView) findViewById(R.id.lblDate);
        priceView = (TextView) findViewById(R.id.lblPrice);
        locationView = (TextView) findViewById(R.id.lblLocation);
        durationView = (TextView) findViewById(R.id.lblDuration);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        buttonLayout = (View) findViewById(R.id.layoutButton);

        nameView.setTextColor(app.primaryColor);

        Typeface typeFace = Typeface.createFromAsset(getAssets(), "NotoSansThai-Regular.ttf");
        registerButton.setTypeface(typeFace);

        // Without loaded app settings the task is restarted at the splash screen; showEvent reads
        // app.currencyInfo.
        if (app.currencyInfo == null || app.shopSettings == null || app.shopSettings.mainTheme == null) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back follows the same rules as the close button.
        closeAction(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_event_detail);

        // While redirected is set, nothing is set up or loaded.
        if (!this.redirected) {
            this.setHeaderTitle(getString(R.string.event_detail));
            applyBackgrounds();

            Bundle bundle = this.getIntent().getExtras();

            // Without extras nothing is shown or fetched.
            if (bundle != null) {
                if (bundle.containsKey("event")) {
                    this.event = bundle.getParcelable("event");
                    showEvent();
                } else {
                    this.refId = bundle.getString("ref_id");
                    // The content stays hidden until showEvent makes both views visible again.
                    scrollView.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.GONE);
                    loadEvent();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 9000:
                // Code 9000 matches the request in checkWritePermissionAndSave. A denial or an
                // empty result does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveImage();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!this.redirected) {
            // Tracking waits until event is set, so a resume while a by-reference load is pending
            // is not tracked.
            if (event != null) {
                trackScreen("Event Detail - " + this.event.name);
            }
        }
    }

    public void openLocationAction(View v) {
        // Opens a directions view for the event's coordinates through an ACTION_VIEW intent.
        Intent intent = new Intent(
                android.content.Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?f=d&daddr=" +
                        this.event.latitude + "," + this.event.longitude)
        );

        startActivity(intent);
    }

    @Override
    public void refresh(View rootView) {
        // Refetches only in by-reference mode before an event exists; a shown event is never
        // reloaded.
        if (this.event == null) {
            loadEvent();
        }
    }

    public void viewLocationAction(View v) {
        // Opens registerLink when present, matching the button label set in showEvent. If
        // startActivity throws, for example because no app can take the link, an alert is shown.
        // Without a link the location is opened.
        if (this.event.registerLink != null && !this.event.registerLink.equals("")) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(this.event.registerLink));
                startActivity(i);
            } catch (Exception e) {
                this.showAlert("Cannot Register", "Register website is not available!");
                e.printStackTrace();
            }
        } else {
            this.openLocationAction(v);
        }
    }
}
