/*
 * Shows the shop menu as a grid through MultipleColumnListAdapter and places phone calls started
 * from it. onCreate goes to the splash screen if the settings are incomplete. Otherwise it
 * prepares module lookup and the token receiver, starts the registration service when Google Play
 * services are available, and calls applyBackgrounds to set the header image, status bar color,
 * white-label view and grid. onResume registers the receiver and onPause unregisters it. Calls
 * pass through requestCallPermission, and makePhoneCall checks the permission once more before
 * dialing.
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
import android.widget.GridView;
import android.widget.ImageView;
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
 * Home screen that shows the shop menu as a grid. It needs app.shopSettings loaded, otherwise
 * it returns to the splash screen.
 */
public class MultipleColumnListMenuActivity extends AbstractActivity {
    /**
     * Built in applyBackgrounds; null if onCreate leaves early for the splash screen.
     */
    MultipleColumnListAdapter adapter;
    private GridView menuGrid;

    private BroadcastReceiver registrationReceiver;
    /**
     * Holds app.gcmSenderId, read in onCreate before the settings check.
     */
    String pageTitle;
    /**
     * No code in this class assigns it; makePhoneCall turns it into the call URI with Uri.parse
     * and adds no scheme.
     */
    String phoneNumber;

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        ImageView screenImageView = (ImageView) findViewById(R.id.screenImageView);
        // The result replaces the shared app.placeholderBitmap. A failed load stores null and
        // leaves the image view blank.
        app.placeholderBitmap = ImageLoader.loadBitmap (app.appDataDir + "/" + app.shopSettings.mainTheme.contentImage);
        // setStatusBarColor needs Lollipop, and averageColor needs a loaded bitmap; the color is
        // that average blended by ColorBlender with 0.3.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && app.placeholderBitmap != null) {
            getWindow().setStatusBarColor(ColorBlender.blend(ColorBlender.averageColor(app.placeholderBitmap), 0.3f));
        }

        ImageView whiteLabel = (ImageView)findViewById (R.id.viewWhiteLabel);
        // Only 1 hides the view, leaving it without a listener; any other value shows it with
        // WhiteLabelClickListener.
        if (app.currencyInfo.isWhiteLabel == 1) {
            whiteLabel.setVisibility (View.GONE);
        }
        else {
            whiteLabel.setVisibility (View.VISIBLE);
            whiteLabel.setOnClickListener (new WhiteLabelClickListener());
        }

        screenImageView.setImageBitmap (app.placeholderBitmap);

        menuGrid = (GridView) findViewById(R.id.gridView);
        // A fresh adapter and MultipleColumnItemClickListener, both holding this activity, replace
        // any earlier ones on each call.
        adapter = new MultipleColumnListAdapter(this, this);
        menuGrid.setAdapter(adapter);
        menuGrid.setOnItemClickListener (new MultipleColumnItemClickListener (this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menulayout_multiple_column_list);

        pageTitle = app.gcmSenderId;

        // applyBackgrounds reads shopSettings.mainTheme, so incomplete settings must stop here.
        // Calling finish in onCreate skips onResume and onPause, so the null receiver is never
        // registered.
        if (app.shopSettings == null || app.shopSettings.mainTheme == null || app.shopSettings.headerTabs == null) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            return ;
        }

        // Reached only with complete settings.
        ModuleLocator.initialize(this);
        registrationReceiver = new MultipleColumnTokenReceiver(this);
        // When this returns false no registration service starts; an unresolvable error has
        // already called finish, though applyBackgrounds below still runs.
        if (updateFlagVisibility())
            startService(new Intent(this, RegistrationIntentService.class));

        applyBackgrounds();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Removed again in onPause, so the receiver is active for "registrationComplete" only
        // while the screen is resumed.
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
     * Missing CALL_PHONE triggers a request with code 9001, and onRequestPermissionsResult carries
     * the call on from there.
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
     * It is called after the permission dialog even when access was refused, so it checks again;
     * refusal and any exception while creating or starting the ACTION_CALL intent give the same
     * toast.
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
        // Acts only on 9001 and never reads grantResults; makePhoneCall checks the grant.
        switch (requestCode) {
            case 9001:
                makePhoneCall ();
                break;
        }
    }
}
