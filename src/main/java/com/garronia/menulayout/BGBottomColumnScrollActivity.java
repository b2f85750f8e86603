/*
 * Home screen that shows a background image with a column of menu tabs built from the shop's
 * header tabs. onCreate falls back to the splash screen when shop settings are incomplete.
 * Otherwise it checks Google Play services, starts token registration and builds the view through
 * applyBackgrounds. A local receiver for "registrationComplete" is registered only while the
 * activity is resumed. Phone calls go through a CALL_PHONE permission request before an
 * ACTION_CALL intent is launched.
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
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.component.WhiteLabelClickListener;
import com.garronia.gcm.RegistrationIntentService;
import com.garronia.model.ThemeSpecTab;
import com.garronia.module.ModuleLocator;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.SplashActivity;
import com.garronia.view.MenuTabView;
import com.garronia.util.ColorBlender;
import com.garronia.util.ImageLoader;

public class BGBottomColumnScrollActivity extends AbstractActivity {
    String title;
    String phoneNumber;
    private BroadcastReceiver registrationReceiver;
    private LinearLayout menuLayout;


    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        menuLayout = (LinearLayout) findViewById(R.id.menuContainer);
        ImageView screenImageView = (ImageView) findViewById(R.id.screenImageView);


        // The image path is the app data directory joined with the theme's content image name. The
        // status bar step below checks for a null bitmap.
        app.placeholderBitmap = ImageLoader.loadBitmap(app.appDataDir + "/" + app.shopSettings.mainTheme.contentImage);
        // setStatusBarColor exists only from Lollipop onward, so older devices keep the default
        // status bar colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && app.placeholderBitmap != null) {
            int mainColor = ColorBlender.averageColor(app.placeholderBitmap);

            Window window = getWindow();
            window.setStatusBarColor(ColorBlender.blend(mainColor, 0.3f));
        }

        final ImageView viewWhiteLabel = (ImageView) findViewById(R.id.viewWhiteLabel);
        // Only the exact value 1 hides the badge; 0 or any other value shows it with a click
        // handler.
        if (app.currencyInfo.isWhiteLabel == 1) {
            viewWhiteLabel.setVisibility(View.GONE);
        } else {
            viewWhiteLabel.setVisibility(View.VISIBLE);
            viewWhiteLabel.setOnClickListener(new WhiteLabelClickListener());
        }

        screenImageView.setImageBitmap(app.placeholderBitmap);

        // Adds one MenuTabView per header tab, in list order, and each one opens its own tab when
        // clicked.
        for (int i = 0; i < app.shopSettings.headerTabs.size(); i++) {
            ThemeSpecTab tab = app.shopSettings.headerTabs.get(i);

            final MenuTabView menuTabItem = new MenuTabView(this, tab);
            menuLayout.addView(menuTabItem);
            menuTabItem.setOnClickListener(new BottomColumnClickListener(BGBottomColumnScrollActivity.this, tab));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set first, so that the later findViewById calls in applyBackgrounds can
        // find their views.
        setContentView(R.layout.activity_menulayout_bg_bottom_column_scroll);
        title = app.gcmSenderId;


        // applyBackgrounds dereferences mainTheme and headerTabs, so missing settings send the
        // user back to the splash screen. Calling finish() inside onCreate also means onResume
        // never runs for this instance.
        if (app.shopSettings == null || app.shopSettings.mainTheme == null || app.shopSettings.headerTabs == null) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        } else {
            ModuleLocator.initialize(this);
            registrationReceiver = new BottomColumnTokenReceiver(this);
            // Registration starts only when Play services are available. Otherwise
            // updateFlagVisibility has already shown a dialog or finished the activity.
            if (updateFlagVisibility()) {
                Intent intent = new Intent(this, RegistrationIntentService.class);
                startService(intent);
            }

            applyBackgrounds();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so broadcasts reach this screen only while it is
        // in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver, new IntentFilter("registrationComplete"));
        trackScreen("Homepage");
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        super.onPause();
    }

    private boolean updateFlagVisibility() {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        // Request code 9000 is passed with the resolution dialog, and both failure paths return
        // false.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                GoogleApiAvailability.getInstance().getErrorDialog(BGBottomColumnScrollActivity.this, resultCode, 9000).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }


    final void requestCallPermission() {
        // 9001 is the request code matched in onRequestPermissionsResult. If the permission is
        // already held, the call is placed at once.
        if (ActivityCompat.checkSelfPermission(BGBottomColumnScrollActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(BGBottomColumnScrollActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 9001);
        } else {
            placeCall();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 9001:
                // placeCall runs whatever the user chose. It checks the permission again, so a
                // denial ends in the toast instead of a call.
                placeCall();
                break;
        }
    }

    private void placeCall() {
        // Any exception while building or starting the call intent is reported with the same toast
        // as a missing permission.
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneNumber));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
            } else {
                startActivity(intent);
            }
        } catch (Exception e) {
            //no phone support
            Toast.makeText(this, "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
        }
    }
}
