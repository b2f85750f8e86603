/*
 * Shows the shop menu as a list through MenuAdapter and places phone calls started from it.
 * onCreate returns to the splash screen when the settings are incomplete. Otherwise it sets up
 * module lookup and the token receiver, starts the registration service if Google Play services
 * are present, and calls applyBackgrounds for the header image, status bar color, white-label view
 * and list. Receiver registration is paired between onResume and onPause. A call uses
 * requestCallPermission, and makePhoneCall verifies the permission before starting the call.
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
 * Home screen that shows the shop menu as a list using MenuAdapter. It needs app.shopSettings
 * loaded, otherwise it goes back to the splash screen.
 */
public class SmartListCenterMenuActivity extends AbstractActivity {
    /**
     * Created in applyBackgrounds; stays null when onCreate redirects to the splash screen.
     */
    MenuAdapter adapter;
    private ListView menuView;

    private BroadcastReceiver registrationReceiver;
    /**
     * Filled from app.gcmSenderId early in onCreate.
     */
    String pageTitle;
    /**
     * Not set anywhere in this class; makePhoneCall parses it unchanged as the call URI.
     */
    String phoneNumber;

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        ImageView screenImageView = (ImageView) findViewById(R.id.screenImageView);
        // The loaded bitmap overwrites the shared app.placeholderBitmap. A null result leaves
        // the image view empty.
        app.placeholderBitmap = ImageLoader.loadBitmap(app.appDataDir + "/" + app.shopSettings.mainTheme.contentImage);
        // The Lollipop test guards setStatusBarColor and the null test guards averageColor; the
        // bar gets the image's average color blended by ColorBlender with 0.3.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && app.placeholderBitmap != null) {
            this.getWindow().setStatusBarColor(ColorBlender.blend(ColorBlender.averageColor(app.placeholderBitmap), 0.3f));
        }

        ImageView whiteLabel = (ImageView)findViewById (R.id.viewWhiteLabel);
        if (app.currencyInfo.isWhiteLabel == 1) {
            // INVISIBLE rather than GONE: the view keeps its space in the layout but is hidden and
            // gets no listener; any other value shows it with WhiteLabelClickListener.
            whiteLabel.setVisibility (View.INVISIBLE);
        }
        else {
            whiteLabel.setVisibility (View.VISIBLE);
            whiteLabel.setOnClickListener (new WhiteLabelClickListener());
        }

        screenImageView.setImageBitmap(app.placeholderBitmap);

        menuView = (ListView) findViewById(R.id.listView);
        // Both values of menuBackgroundActive give the same result: no divider drawable and a
        // divider height of 1 pixel.
        if (app.shopSettings.mainTheme.menuBackgroundActive == 1) {
            menuView.setDivider(null);
            menuView.setDividerHeight(1);
        }
        else {
            menuView.setDivider(null);
            menuView.setDividerHeight(1);
        }
        // Rebuilt each time, with this activity passed to the adapter and to
        // MenuItemClickListener.
        adapter = new MenuAdapter(this, this);
        menuView.setAdapter(adapter);

        menuView.setOnItemClickListener(new MenuItemClickListener (this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menulayout_smartlist_center);

        pageTitle = app.gcmSenderId;

        // The check must come before applyBackgrounds, which reads shopSettings.mainTheme.
        // Finishing in onCreate means onResume and onPause never run, so the receiver can stay
        // null.
        if (app.shopSettings == null || app.shopSettings.mainTheme == null || app.shopSettings.headerTabs == null) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            return ;
        }

        // Only reached when all three settings checks pass.
        ModuleLocator.initialize(this);
        registrationReceiver = new SmartListCenterTokenReceiver(this);
        // On false the registration service is skipped; for an unresolvable error finish has run,
        // but applyBackgrounds still follows.
        if (updateFlagVisibility())
            startService(new Intent(this, RegistrationIntentService.class));

        applyBackgrounds();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Undone in onPause, so "registrationComplete" is received only while the screen is in the
        // foreground.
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
     * Lacking CALL_PHONE, it asks with code 9001 and leaves the call to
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
     * Reached after the permission prompt whatever the outcome, so the grant is tested again; a
     * refusal and any exception from the ACTION_CALL intent produce the same toast.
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
        // Handles 9001 alone and ignores grantResults; the grant check happens in makePhoneCall.
        switch (requestCode) {
            case 9001:
                makePhoneCall ();
                break;
        }
    }
}
