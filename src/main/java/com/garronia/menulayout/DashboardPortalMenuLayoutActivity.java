/*
 * Portal-style dashboard home screen with a background image, a paged menu with an indicator, the
 * shop name and a white-label badge. onCreate returns to the splash screen when shop settings are
 * incomplete. Otherwise it checks Google Play services, starts token registration and builds the
 * screen in applyStyle. A "registrationComplete" local receiver is active only while the activity
 * is resumed, and call-permission results go to DashboardMenuView.
 */
package com.garronia.menulayout;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.component.DashboardMenuView;
import com.garronia.constants.AppConstants;
import com.garronia.component.WhiteLabelClickListener;
import com.garronia.fragment.adapter.DashboardPortalPagerAdapter;
import com.garronia.gcm.RegistrationIntentService;
import com.garronia.module.ModuleLocator;
import com.garronia.single_theme.AbstractFragmentActivity;
import com.garronia.single_theme.SplashActivity;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;
import com.garronia.util.ColorBlender;
import com.garronia.util.ImageLoader;

public class DashboardPortalMenuLayoutActivity extends AbstractFragmentActivity {
    String title;
    ViewPager pager;
    PageIndicator indicator;
    DashboardPortalPagerAdapter pagerAdapter;
    private BroadcastReceiver registrationReceiver;

    @Override
    protected void applyStyle() {
        super.applyStyle();
        ImageView screenImageView = (ImageView) findViewById(R.id.screenImageView);
        // The path is the data directory plus the theme's content image. The tint below runs only
        // on Lollipop or later and only with a non-null bitmap.
        app.placeholderBitmap = ImageLoader.loadBitmap(app.appDataDir + "/" + app.shopSettings.mainTheme.contentImage);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && app.placeholderBitmap != null) {
            int mainColor = ColorBlender.averageColor(app.placeholderBitmap);

            Window window = getWindow();
            // The bitmap's average colour and 0.3f are blended to give the status bar colour.
            window.setStatusBarColor(ColorBlender.blend(mainColor, 0.3f));
        }

        screenImageView.setImageBitmap(app.placeholderBitmap);

        // footerLayout is inherited and points to this layout's network-failure view.
        footerLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);
        // Unlike the other dashboards, this screen always uses a single pager, whatever the tab
        // count.
        pager = (ViewPager) findViewById(R.id.pager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        pagerAdapter = new DashboardPortalPagerAdapter(getSupportFragmentManager(), this);
        pager.setAdapter(pagerAdapter);

        // findViewById returns null when the layout has no indicator view, and binding is skipped
        // in that case.
        if (indicator != null) {
            indicator.setViewPager(pager);
            indicator.setCurrentItem(0);
        }

        final TextView lblShopName =(TextView) findViewById(R.id.lblShopName);
        // The shop name comes from the configuration that the login callbacks store in
        // currencyInfo.
        lblShopName.setText(app.currencyInfo.name);

        final ImageView viewWhiteLabel = (ImageView) findViewById(R.id.viewWhiteLabel);
        // Only the value 1 hides the badge; any other value shows it and makes it clickable.
        if (app.currencyInfo.isWhiteLabel == 1) {
            viewWhiteLabel.setVisibility(View.GONE);
        } else {
            viewWhiteLabel.setVisibility(View.VISIBLE);
            viewWhiteLabel.setOnClickListener(new WhiteLabelClickListener());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menulayout_dashboard_portal);
        title = app.gcmSenderId;
        // applyStyle dereferences mainTheme, so incomplete settings send the user to the splash
        // screen and finish this activity.
        if (app.shopSettings == null || app.shopSettings.mainTheme == null || app.shopSettings.headerTabs == null) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        } else {
            ModuleLocator.initialize(this);
            registrationReceiver = new DashboardPortalMenuTokenReceiver(this);
            if (updateLanguageFlag()) {
                Intent intent = new Intent(this, RegistrationIntentService.class);
                startService(intent);
            }
            if (app.shopSettings == null || app.shopSettings.mainTheme == null) {
                Intent intent = new Intent(this, SplashActivity.class);
                // FLAG_ACTIVITY_CLEAR_TASK exists only from Honeycomb onward, so older devices
                // start the splash screen with just NEW_TASK and CLEAR_TOP.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB ) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                startActivity(intent);
            }

            applyStyle();

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so broadcasts are received only while the
        // activity is resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver, new IntentFilter("registrationComplete"));
        trackScreen("Homepage");
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only ACCESS_REQUEST_CALL results are forwarded, without reading the grant result.
        if (requestCode == AppConstants.ACCESS_REQUEST_CALL) {
            DashboardMenuView.onCallPermissionResult();
        }
    }

    private boolean updateLanguageFlag() {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        // Resolvable failures show the Play services dialog with request code 9000, and others
        // finish the activity. Both return false, so registration is not started.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                GoogleApiAvailability.getInstance().getErrorDialog(DashboardPortalMenuLayoutActivity.this, resultCode, 9000).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }
}
