/*
 * Shows the shop menu as a list on the home screen and places phone calls started from it.
 * onCreate sends the user to the splash screen if the shop settings are incomplete. Otherwise it
 * prepares module lookup and the token receiver, starts the registration service when Google Play
 * services are available, and then calls applyBackgrounds to set the header image, status bar
 * color, white-label view and list adapter. onResume and onPause register and unregister the
 * receiver in pairs. A call runs through requestCallPermission and then makePhoneCall, which
 * checks the permission again before dialing.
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
 * Home screen that lists the shop menu. It needs app.shopSettings to be loaded first; without
 * it, the screen hands over to the splash screen.
 */
public class LineMenuLayoutActivity extends AbstractActivity {
    /**
     * Created in applyBackgrounds; stays null when onCreate hands over to the splash screen.
     */
    LineMenuAdapter adapter;
    private ListView menuView;

    private BroadcastReceiver registrationReceiver;
    /**
     * Copied from app.gcmSenderId in onCreate, before the settings check.
     */
    String pageTitle;
    /**
     * Not assigned in this class; makePhoneCall passes it whole to Uri.parse and adds no scheme,
     * so it must hold a complete URI string before a call is requested.
     */
    String phoneNumber;

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        ImageView screenImageView = (ImageView) findViewById(R.id.screenImageView);
        // The bitmap is stored in the shared app.placeholderBitmap, replacing whatever an
        // earlier screen put there. A null result leaves the image view empty.
        app.placeholderBitmap = ImageLoader.loadBitmap(app.appDataDir + "/" + app.shopSettings.mainTheme.contentImage);
        // setStatusBarColor exists only from Lollipop on, and averageColor needs a real bitmap, so
        // both are tested; the color is the image's average color passed to ColorBlender.blend
        // with 0.3.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && app.placeholderBitmap != null) {
            this.getWindow().setStatusBarColor(ColorBlender.blend(ColorBlender.averageColor(app.placeholderBitmap), 0.3f));
        }
        screenImageView.setImageBitmap(app.placeholderBitmap);

        ImageView whiteLabel = (ImageView)findViewById (R.id.viewWhiteLabel);
        // Only the value 1 hides the view and leaves it without a listener; any other value shows
        // it and attaches WhiteLabelClickListener.
        if (app.currencyInfo.isWhiteLabel == 1) {
            whiteLabel.setVisibility (View.GONE);
        }
        else {
            whiteLabel.setVisibility (View.VISIBLE);
            whiteLabel.setOnClickListener (new WhiteLabelClickListener());
        }

        menuView = (ListView) findViewById(R.id.listView);
        // Each run builds a new adapter and click listener, both bound to this activity, replacing
        // any set earlier.
        adapter = new LineMenuAdapter(this, this);
        menuView.setAdapter (adapter);
        menuView.setOnItemClickListener (new LineMenuItemClickListener (this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menulayout_line);

        pageTitle = app.gcmSenderId;

        // applyBackgrounds dereferences shopSettings.mainTheme, so incomplete settings must be
        // caught here. Finishing inside onCreate skips onResume and onPause, so the receiver left
        // null here is never registered.
        if (app.shopSettings == null || app.shopSettings.mainTheme == null || app.shopSettings.headerTabs == null) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            return ;
        }

        // Module lookup is prepared only after the settings are known to be present.
        ModuleLocator.initialize(this);
        registrationReceiver = new LineMenuTokenReceiver(this);
        // With Play services missing, no registration service starts; if the error is not
        // resolvable the activity is already finishing, yet applyBackgrounds below still runs.
        if (updateFlagVisibility())
            startService(new Intent(this, RegistrationIntentService.class));

        applyBackgrounds();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with the unregister in onPause, so the receiver hears "registrationComplete" only
        // while the screen is in the foreground.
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
     * Without CALL_PHONE the call is deferred: the request goes out with code 9001, and
     * onRequestPermissionsResult later calls makePhoneCall.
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
     * Reached after the permission dialog whether or not access was granted, so it checks again; a
     * denial and any exception from building or starting the ACTION_CALL intent both end in the
     * same toast.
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
        // Only code 9001 is handled and grantResults are not read, because makePhoneCall makes the
        // grant check itself.
        switch (requestCode) {
            case 9001: {
                makePhoneCall ();
                break;
            }
        }
    }
}
