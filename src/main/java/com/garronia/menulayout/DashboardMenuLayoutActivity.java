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

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.fragment.adapter.DashboardMenuPagerAdapter;
import com.garronia.gcm.RegistrationIntentService;
import com.garronia.module.ModuleLocator;
import com.garronia.single_theme.AbstractFragmentActivity;
import com.garronia.single_theme.SplashActivity;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;
import imaging.util.bitmap.core.ColorBlender;
import imaging.util.bitmap.core.ImageLoader;

public class DashboardMenuLayoutActivity extends AbstractFragmentActivity {
    String title;
    ViewPager pager;
    PageIndicator indicator;
    DashboardMenuPagerAdapter pagerAdapter;
    private BroadcastReceiver registrationReceiver;

    @Override
    protected void applyStyle() {
        super.applyStyle();
        ImageView screenImageView = (ImageView) findViewById(R.id.screenImageView);
        app.background = ImageLoader.loadBitmap(app.imageDirectory + "/" + app.theme.header.imageFile);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && app.background != null) {
            int mainColor = ColorBlender.extractColor(app.background);

            Window window = getWindow();
            window.setStatusBarColor(ColorBlender.blend(mainColor, 0.3f));
        }

        screenImageView.setImageBitmap(app.background);

        footerLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);

        if (app.theme.tabs != null && app.theme.tabs.size() > 6) {
            findViewById(R.id.viewForSinglePage).setVisibility(View.GONE);
            findViewById(R.id.viewForMultiplePage).setVisibility(View.VISIBLE);
            pager = (ViewPager) findViewById(R.id.pager);
            indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        } else {
            findViewById(R.id.viewForSinglePage).setVisibility(View.VISIBLE);
            findViewById(R.id.viewForMultiplePage).setVisibility(View.GONE);
            pager = (ViewPager) findViewById(R.id.pagerSingle);
        }

        pagerAdapter = new DashboardMenuPagerAdapter(e(), this);
        pager.setAdapter(pagerAdapter);

        if (indicator != null) {
            indicator.setViewPager(pager);
            indicator.setCurrentItem(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menulayout_dashboard);
        title = app.appTitle;
        if (app.theme == null || app.theme.header == null || app.theme.tabs == null) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        } else {
            ModuleLocator.initialize(this);
            registrationReceiver = new DashboardMenuTokenReceiver(this);
            if (updateLanguageFlag()) {
                Intent intent = new Intent(this, RegistrationIntentService.class);
                startService(intent);
            }

            applyStyle();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver, new IntentFilter("registrationComplete"));
        trackScreen("Homepage");
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        super.onPause();
    }

    private boolean updateLanguageFlag() {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                GoogleApiAvailability.getInstance().getErrorDialog(DashboardMenuLayoutActivity.this, resultCode, 9000).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }
}
