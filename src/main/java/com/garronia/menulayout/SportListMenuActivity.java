/*
 * Shows the home menu as a sport-list layout over a themed background and keeps push registration
 * running while it is visible. onCreate needs shop settings, main theme and header tabs to be
 * loaded. Without them it opens the splash screen and finishes. With them it starts the
 * registration service when Play services is usable, then applyBackgrounds builds the list, its
 * adapter and its click listener. A phone call goes through requestCallPermission and then
 * dialPhone, directly or after the permission dialog.
 */
package com.garronia.menulayout;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.component.WhiteLabelClickListener;
import com.garronia.gcm.RegistrationIntentService;
import com.garronia.module.ModuleLocator;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.SplashActivity;

import com.garronia.util.ColorBlender;
import com.garronia.util.ImageLoader;

public class SportListMenuActivity extends AbstractActivity {

    String themeName;

    private ListView menuListView;
    SportListMenuAdapter menuAdapter;

    private BroadcastReceiver tokenReceiver;

    /**
     * Needs to be set to a full tel: URI before requestCallPermission runs.
     */
    String phoneUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menulayout_sportlist);

        themeName = app.gcmSenderId;
        // All three are required because applyBackgrounds reads mainTheme with no further null
        // checks.
        if (app.shopSettings != null && app.shopSettings.mainTheme != null && app.shopSettings.headerTabs != null) {
            ModuleLocator.initialize(this);

            tokenReceiver = new SportListMenuReceiver(this);
            // Registration is skipped unless Play services reports SUCCESS; updateFlagVisibility
            // has then already shown a dialog or finished.
            if (updateFlagVisibility()) {
                Intent regsInt = new Intent(this, RegistrationIntentService.class);
                startService(regsInt);
            }

            applyBackgrounds();
        } else {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);

            finish();
        }
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        ImageView backgroundImageView = (ImageView) findViewById(R.id.screenImageView);
        // Overwrites app.placeholderBitmap; the result may be null, and the status bar tint is
        // skipped in that case.
        app.placeholderBitmap = ImageLoader.loadBitmap(app.appDataDir + "/" + app.shopSettings.mainTheme.contentImage);
        // setStatusBarColor needs API 21; the tint is the image's average colour blended by 0.3.
        if (Build.VERSION.SDK_INT >= 21) {
            if (app.placeholderBitmap != null) {
                int extractedcolor = ColorBlender.averageColor(app.placeholderBitmap);
                getWindow().setStatusBarColor(ColorBlender.blend(extractedcolor, 0.3f));
            }
        }

        ImageView logoImageView = (ImageView) findViewById(R.id.viewWhiteLabel);
        // 1 hides the logo; any other value shows it and attaches the click handler.
        if (app.currencyInfo.isWhiteLabel == 1) {
            logoImageView.setVisibility(View.GONE);
        } else {
            logoImageView.setVisibility(View.VISIBLE);
            logoImageView.setOnClickListener(new WhiteLabelClickListener());
        }
        backgroundImageView.setImageBitmap(app.placeholderBitmap);

        menuListView = (ListView) findViewById(R.id.listView);
        if (app.shopSettings.mainTheme.menuBackgroundActive == 1) {
            menuListView.setDivider(null);
            menuListView.setDividerHeight(1);
        } else {
            menuListView.setDivider(null);
            menuListView.setDividerHeight(1);
        }

        menuAdapter = new SportListMenuAdapter(SportListMenuActivity.this, this);
        menuListView.setAdapter(menuAdapter);
        menuListView.setOnItemClickListener(new SportListMenuItemClickListener(SportListMenuActivity.this));
    }

    private boolean updateFlagVisibility() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int result = apiAvailability.isGooglePlayServicesAvailable(SportListMenuActivity.this);
        // Returns false for each non-SUCCESS result, after either showing the dialog with request
        // code 9000 or finishing.
        if (result != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(result)) {
                apiAvailability.getErrorDialog(SportListMenuActivity.this, result, 9000).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onPause() {
        // Balances the registration in onResume, so broadcasts arrive only while the activity is
        // in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        LocalBroadcastManager.getInstance(this).registerReceiver(tokenReceiver,
                new IntentFilter("registrationComplete"));

        trackScreen("Homepage");
    }

    final void requestCallPermission() {
        if (ActivityCompat.checkSelfPermission(SportListMenuActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(SportListMenuActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 9001);
        } else {
            dialPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 9001:
                // Called for any answer; dialPhone checks the permission again and shows a toast
                // when it was denied.
                dialPhone();
                break;
        }
    }

    private void dialPhone() {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneUri));

            if (ActivityCompat.checkSelfPermission(SportListMenuActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            } else {
                Toast.makeText(SportListMenuActivity.this, "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(SportListMenuActivity.this, "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
        }
    }

}
