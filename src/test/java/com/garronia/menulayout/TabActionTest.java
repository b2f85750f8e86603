package com.garronia.menulayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Direct tab actions (tab feature 29) on the home menu: call, dial, email, website, browser, LINE. */
@RunWith(RobolectricTestRunner.class)
public class TabActionTest {

    private AppHost host;

    @Before
    public void setUp() {
        AppHost.restartServer().store().getAsJsonObject("theme").add("spec_tab", JsonParser.parseString("["
                + "{tab_name:'Phone call',tab_feature:29,tab_parameter:{type:'calling',value:'+6620000000'}},"
                + "{tab_name:'Dial',tab_feature:29,tab_parameter:{type:'dial',value:'+6620000001'}},"
                + "{tab_name:'Email us',tab_feature:29,tab_parameter:{type:'email',value:'shop@example.com'}},"
                + "{tab_name:'Web page',tab_feature:29,tab_parameter:{type:'website',value:'http://127.0.0.1/files/about.html'}},"
                + "{tab_name:'Browser',tab_feature:29,tab_parameter:{type:'browser',value:'example.com/shop'}},"
                + "{tab_name:'LINE',tab_feature:29,tab_parameter:{type:'line',value:'seedshop'}}]"));
        host = new AppHost();
    }

    /** Taps the menu row and takes the intent it started (the host starts only the app's own screens). */
    private Intent tap(int row) {
        ListView list = host.current().findViewById(R.id.listView);
        list.performItemClick(list.getChildAt(row), row, 0);
        return shadowOf(host.app).getNextStartedActivity();
    }

    @Test
    public void eachActionStartsItsIntent() {
        shadowOf(host.app).denyPermissions(Manifest.permission.CALL_PHONE);
        LineMenuLayoutActivity menu = (LineMenuLayoutActivity) host.startApp();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", tap(0).getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(menu).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(host.app).grantPermissions(Manifest.permission.CALL_PHONE);
        menu.onRequestPermissionsResult(9001, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:+6620000000", call.getAction() + " " + call.getData());

        Intent dial = tap(1);
        assertEquals(Intent.ACTION_DIAL + " tel:+6620000001", dial.getAction() + " " + dial.getData());
        Intent email = tap(2).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO + " shop@example.com", email.getAction() + " " + email.getData().getSchemeSpecificPart());
        Intent website = tap(3);
        assertEquals("com.garronia.module.website.WebsiteActivity", website.getComponent().getClassName());
        assertEquals("http://127.0.0.1/files/about.html Web page", website.getStringExtra("website_url") + " " + website.getStringExtra("layout_name"));
        Intent browser = tap(4);
        assertEquals(Intent.ACTION_VIEW + " http://example.com/shop", browser.getAction() + " " + browser.getData());
        assertEquals("http://line.me/ti/p/seedshop", tap(5).getData().toString());
    }
}
