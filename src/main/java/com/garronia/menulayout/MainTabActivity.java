/*
 * Builds the tabbed home screen, with one tab per entry in shopSettings.headerTabs; each tab hosts
 * the activity that ModuleLocator returns for the tab's layout code. onCreate sets up tracking,
 * module lookup, the token receiver and the registration service, then checks the shop settings.
 * It then loads the tab bar images, calls addTab for each index in order and marks tab 0 as
 * selected. addTab must get an index equal to the number of tabs already added, because it reads
 * the icon back by that index. onResume registers the receiver and sends a "Homepage" screen view,
 * and onPause unregisters the receiver.
 */
package com.garronia.menulayout;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import com.garronia.util.ImageLoader;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.gcm.RegistrationIntentService;
import com.garronia.model.ThemeSpecTab;
import com.garronia.module.ModuleLocator;
import com.garronia.single_theme.SplashActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab-based home screen that builds one tab per entry in shopSettings.headerTabs. layoutList,
 * textViewList, imageViewList and both icon lists are parallel and indexed by tab position.
 */
public class MainTabActivity extends TabActivity {
    String pageTitle;

    /**
     * Taken from MyApplication in onCreate; onResume uses it to send the screen view.
     */
    private Tracker tracker;
    TabHost tabHost;
    /**
     * widgetBackground (from tabBg) paints the whole tab bar; backgroundBitmap (from tabBgActive)
     * is applied only to tab 0's item layout.
     */
    Bitmap backgroundBitmap = null, widgetBackground = null;

    private LayoutInflater inflater;
    List<LinearLayout> layoutList;
    List<TextView> textViewList;
    List<ImageView> imageViewList;
    List<Bitmap> normalIconList;
    List<Bitmap> selectedIconList;

    private BroadcastReceiver registrationReceiver;
    /**
     * The application context cast to MyApplication; the cast throws if the app runs under another
     * Application class.
     */
    MyApplication app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_tab);
        app = (MyApplication) getApplicationContext();
        tracker = app.getTracker();
        pageTitle = app.gcmSenderId;

        tabHost = getTabHost();

        inflater = LayoutInflater.from(this);

        // Unlike the list screens, module lookup, the receiver and the Play services check run
        // before the settings check, so the registration service can start even when the screen
        // then hands over to the splash screen.
        ModuleLocator.initialize(this);
        registrationReceiver = new MainTabTokenReceiver(this);
        if (checkPlayServices())
            startService(new Intent(this, RegistrationIntentService.class));

        TabWidget tabWidget = (TabWidget) findViewById (android.R.id.tabs);

        // Returning here skips all tab building; finishing inside onCreate also keeps onResume
        // from registering the receiver.
        if (app.shopSettings == null || app.shopSettings.mainTheme == null || app.shopSettings.headerTabs == null) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            return;
        }

        if (app.shopSettings.mainTheme != null) {
            widgetBackground = ImageLoader.loadBitmap(app.appDataDir + File.separator + app.shopSettings.mainTheme.tabBg);
            backgroundBitmap = ImageLoader.loadBitmap(app.appDataDir + File.separator + app.shopSettings.mainTheme.tabBgActive);
        }

        layoutList = new ArrayList<>();
        textViewList = new ArrayList<>();
        imageViewList = new ArrayList<>();
        normalIconList = new ArrayList<>();
        selectedIconList = new ArrayList<>();

        if (app.shopSettings.headerTabs != null) {
            int tabCount = app.shopSettings.headerTabs.size();
            // Indexes run from 0 upward, matching the order in which addTab appends to its lists.
            for (int iTab = 0; iTab < tabCount; iTab++)
                addTab(iTab, app.shopSettings.headerTabs.get(iTab));
        }

        tabWidget.setBackgroundDrawable(new BitmapDrawable(widgetBackground));

        // Only tab 0 gets the selected look here; the other tabs keep the normal icon and accent
        // text color set in addTab.
        if (layoutList.size() > 0) {
            layoutList.get(0).setBackgroundDrawable(new BitmapDrawable(backgroundBitmap));

            imageViewList.get(0).setImageBitmap(selectedIconList.get(0));
            textViewList.get(0).setTextColor(app.linkColor);
        }

        // Set after all tabs are added, so the listener is not called while they are built.
        tabHost.setOnTabChangedListener(new MainTabTabChangeListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver, new IntentFilter("registrationComplete"));
        tracker.setScreenName ("Homepage");
        tracker.send (new HitBuilders.ScreenViewBuilder ().build ());
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        super.onPause();
    }

    /**
     * Returns true only on SUCCESS; otherwise it shows the error dialog (request code 9000) or
     * finishes, and returns false.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, 9000).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Inflates tab_item with no parent, appends its views and both icons to the lists, and adds a
     * tab whose content intent targets the module chosen from layoutCode.
     */
    public void addTab(int index, ThemeSpecTab tab) {
        LinearLayout linearLayout = (LinearLayout)inflater.inflate(R.layout.tab_item, null);
        LinearLayout linearLayout2 = (LinearLayout)linearLayout.findViewById(R.id.tabItemView);
        ImageView imageView = (ImageView)linearLayout.findViewById(R.id.imgTab);
        TextView textView = (TextView)linearLayout.findViewById(R.id.lblName);
        if (textView != null)
            textView.setText(tab.tabName);
        textViewList.add(textView);
        textView.setTextColor(app.accentColor);
        layoutList.add(linearLayout2);
        imageViewList.add(imageView);

        // Whatever loadBitmap returns is appended, null included, so list positions stay aligned
        // with tab indexes.
        normalIconList.add(ImageLoader.loadBitmap(app.appDataDir + File.separator + tab.inactiveIconImage));
        selectedIconList.add(ImageLoader.loadBitmap(app.appDataDir + File.separator + tab.activeIconImage));
        imageView.setImageBitmap(normalIconList.get(index));

        // layoutCode is a comma-separated chain: the code at the chosen position names the
        // activity, and the codes after it are forwarded as layout_code.
        String[] layoutCodes = tab.layoutCode.split(",");

        // Category tabs with one category other than "0" take the activity from the second layout code
        int paramId = 0;
        // A parameter whose "category" holds one entry other than "0" skips the first layout code.
        // Malformed JSON or a missing "category" key keeps the first code.
        if (tab.layoutCode.toLowerCase().matches(".*(product|information|ebook|event|radio|news|location|contactus|video|point)category.*") && tab.tabParameter != null && !tab.tabParameter.equals("")) {
            try {
                String[] c = new JSONObject(tab.tabParameter).getString("category").split(",");
                // Example: category "5" gives ["5"] and selects the second code; "0" and "5,6"
                // keep the first; "," splits into no elements and also selects the second. Either
                // way at least two layout codes are needed.
                if (layoutCodes.length > 1 && ((c.length == 1 && !c[0].equals("0")) || c.length <= 0))
                    paramId = 1;
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        // paramId is now 1 or 2, the one-based position of the activity code and the start of the
        // forwarded codes. "ProductCategory01,ProductList01,ProductDetail01" with category "5"
        // gives ProductList01 and layout_code "ProductDetail01"; with category "5,6" it gives
        // ProductCategory01 and "ProductList01,ProductDetail01".
        paramId++;
        String params = "";
        for (int iCode1 = paramId; iCode1 < layoutCodes.length; iCode1++) {
            if (!params.equals(""))
                params += ",";
            params += layoutCodes[iCode1];
        }

        // The chosen code plus "Activity", such as "ProductList01Activity", is looked up, and the
        // result is used as the class name.
        Intent intent = new Intent().setClassName(this, ModuleLocator.findModule(layoutCodes[paramId - 1] + "Activity"));
        // Tests the first code in the chain, not the chosen one.
        if (layoutCodes[0].equals("RadioStationDetail01"))
            intent.putExtra("is_tab", true);
        intent.putExtra("layout_code", params);
        intent.putExtra("layout_name", tab.tabName);
        // Forwarded unchanged, even when null or empty.
        intent.putExtra("layout_param", tab.tabParameter);

        // The chosen layout code becomes the tab tag, and the inflated item view serves as its
        // indicator.
        tabHost.addTab(tabHost.newTabSpec(layoutCodes[paramId - 1]).setIndicator(linearLayout).setContent(intent));
    }
}
