/*
 * Shows the shop menu as a list built by LineMenuAdapter2 and places phone calls started from it.
 * onCreate sends the user to the splash screen when the settings are incomplete. Otherwise it sets
 * up module lookup and the token receiver, starts the registration service if Google Play services
 * are present, and calls applyBackgrounds to fill in the header image, status bar color,
 * white-label view and list. The receiver is registered in onResume and removed in onPause. Calls
 * go through requestCallPermission, and makePhoneCall re-checks the permission before starting the
 * call.
 */
package com.garronia.menulayout;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import com.garronia.util.ColorBlender;
import com.garronia.util.ImageLoader;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.component.WhiteLabelClickListener;
import com.garronia.gcm.RegistrationIntentService;
import com.garronia.module.ModuleLocator;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.SplashActivity;

/**
 * List menu screen using LineMenuAdapter2. It needs app.shopSettings loaded, otherwise it
 * falls back to the splash screen.
 */
public class LineRightMenuLayoutActivity extends AbstractActivity {
    /**
     * Assigned in applyBackgrounds; remains null if onCreate bails out to the splash screen.
     */
    LineMenuAdapter2 adapter;
    private ListView menuView;

    private BroadcastReceiver registrationReceiver;
    /**
     * Set from app.gcmSenderId at the start of onCreate.
     */
    String pageTitle;
    /**
     * Never written in this class; makePhoneCall parses it as the full call URI without adding a
     * scheme.
     */
    String phoneNumber;

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        ImageView screenImageView = (ImageView) findViewById(R.id.screenImageView);
        // The bitmap overwrites the shared app.placeholderBitmap. If loading fails it is null,
        // and the image view ends up empty.
        app.placeholderBitmap = ImageLoader.loadBitmap (app.appDataDir + "/" + app.shopSettings.mainTheme.contentImage);
        // The Lollipop check guards setStatusBarColor, and the null check keeps averageColor away
        // from a missing image; the result is that average color blended by ColorBlender with 0.3.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && app.placeholderBitmap != null) {
            getWindow().setStatusBarColor(ColorBlender.blend(ColorBlender.averageColor(app.placeholderBitmap), 0.3f));
        }

        ImageView whiteLabel = (ImageView)findViewById (R.id.viewWhiteLabel);
        // A value of exactly 1 hides the view with no listener; every other value shows it and
        // makes it clickable.
        if (app.currencyInfo.isWhiteLabel == 1) {
            whiteLabel.setVisibility (View.GONE);
        }
        else {
            whiteLabel.setVisibility (View.VISIBLE);
            whiteLabel.setOnClickListener (new WhiteLabelClickListener());
        }

        screenImageView.setImageBitmap(app.placeholderBitmap);

        menuView = (ListView) findViewById(R.id.listView);
        // Rebuilt on every call, with this activity handed to both the adapter and
        // LineMenuItemClickListener2.
        adapter = new LineMenuAdapter2(this, this);
        menuView.setAdapter(adapter);
        menuView.setOnItemClickListener(new LineMenuItemClickListener2(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menulayout_line_right);

        pageTitle = app.gcmSenderId;

        // The check must come before applyBackgrounds, which reads shopSettings.mainTheme.
        // Finishing in onCreate skips onResume and onPause, so the null receiver is never touched.
        if (app.shopSettings == null || app.shopSettings.mainTheme == null || app.shopSettings.headerTabs == null) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            return ;
        }

        // Runs only once the settings are confirmed to be present.
        ModuleLocator.initialize(this);
        registrationReceiver = new LineRightMenuTokenReceiver(this);
        // A false result skips the registration service; an unresolvable error has already called
        // finish, but applyBackgrounds still runs below.
        if (updateFlagVisibility())
            startService(new Intent(this, RegistrationIntentService.class));

        applyBackgrounds();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Matched by the unregister in onPause, so "registrationComplete" broadcasts reach the
        // receiver only between resume and pause.
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver, new IntentFilter("registrationComplete"));
        trackScreen ("Homepage");
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        super.onPause();
    }

    // Returns true when Google Play services are available; otherwise shows the error dialog or closes the screen.
    private boolean updateFlagVisibility () {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode))
                GoogleApiAvailability.getInstance().getErrorDialog(this, resultCode, 9000).show();
            else
                finish();
            return false;
        }
        return true;
    }

    /**
     * If CALL_PHONE is not granted, the request is sent with code 9001 and the call waits for
     * onRequestPermissionsResult.
     */
    final void requestCallPermission () {
        if (ActivityCompat.checkSelfPermission (this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions (this, new String [] { Manifest.permission.CALL_PHONE } ,
                    9001 );
        }
        else {
            makePhoneCall ();
        }
    }

    /**
     * Runs after the permission prompt whatever the answer, so it repeats the check; denial and
     * any exception from parsing or starting the ACTION_CALL intent show the same toast.
     */
    private void makePhoneCall () {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneNumber));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText (this , "This device doesn't support call phone feature" , Toast.LENGTH_LONG).show ();
            }
            else {
                startActivity(intent);
            }
        }
        catch (Exception e) {
            Toast.makeText (this , "This device doesn't support call phone feature" , Toast.LENGTH_LONG).show ();
        }
    }

    @Override
    public void onRequestPermissionsResult (int requestCode , String [] permissions , int [] grantResults) {
        // grantResults are ignored and only 9001 is acted on; makePhoneCall makes the grant check.
        switch (requestCode) {
            case 9001:
                makePhoneCall ();
                break;
        }
    }
}
