/*
 * Replaces the home menu's tabs with six feature-29 actions and denies CALL_PHONE. The call tab is
 * granted through the permission callback, and the four other external tabs are tapped. The
 * intents that left the app are then compared in order, as action plus data, with chooser intents
 * unwrapped to the intent inside. The "Web page" action is checked separately, because it opens
 * the in-app WebsiteActivity instead.
 */
package com.garronia.menulayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.garronia.AppHost;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.stream.Collectors;

/** Direct tab actions (tab feature 29) on the home menu: call, dial, email, website, browser, LINE. */
@RunWith(RobolectricTestRunner.class)
public class TabActionTest {

    @Test
    public void eachActionStartsItsIntent() {
        AppHost.restartServer().store().getAsJsonObject("theme").add("spec_tab", JsonParser.parseString("["
                + "{tab_name:'Phone call',tab_feature:29,tab_parameter:{type:'calling',value:'+6620000000'}},"
                + "{tab_name:'Dial',tab_feature:29,tab_parameter:{type:'dial',value:'+6620000001'}},"
                + "{tab_name:'Email us',tab_feature:29,tab_parameter:{type:'email',value:'shop@example.com'}},"
                + "{tab_name:'Browser',tab_feature:29,tab_parameter:{type:'browser',value:'example.com/shop'}},"
                + "{tab_name:'LINE',tab_feature:29,tab_parameter:{type:'line',value:'seedshop'}},"
                + "{tab_name:'Web page',tab_feature:29,tab_parameter:{type:'website',value:'http://127.0.0.1/files/about.html'}}]"));
        AppHost host = new AppHost();
        shadowOf(host.app).denyPermissions(Manifest.permission.CALL_PHONE);
        // The cast holds because the seed theme's home menu is the LINE layout.
        LineMenuLayoutActivity menu = (LineMenuLayoutActivity) host.startApp();

        host.tap("Phone call");
        ShadowActivity.PermissionsRequest asked = shadowOf(menu).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(host.app).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant is delivered by calling the callback with the recorded request code, because
        // Robolectric does not answer the request itself.
        menu.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        host.runUntilIdle();
        for (String tab : new String[]{"Dial", "Email us", "Browser", "LINE"}) {
            host.tap(tab);
        }
        assertEquals(Arrays.asList("android.content.pm.action.REQUEST_PERMISSIONS null", Intent.ACTION_CALL + " tel:+6620000000",
                Intent.ACTION_DIAL + " tel:+6620000001", Intent.ACTION_SENDTO + " mailto:shop%40example.com",
                Intent.ACTION_VIEW + " http://example.com/shop", Intent.ACTION_VIEW + " http://line.me/ti/p/seedshop"),
                host.outside.stream().map(i -> Intent.ACTION_CHOOSER.equals(i.getAction()) ? (Intent) i.getParcelableExtra(Intent.EXTRA_INTENT) : i)
                        .map(i -> i.getAction() + " " + i.getData()).collect(Collectors.toList()));

        // The website type opens inside the app, so it adds nothing to host.outside and is checked
        // on the top activity.
        host.tap("Web page");
        assertEquals("com.garronia.module.website.WebsiteActivity", host.current().getClass().getName());
        assertEquals("http://127.0.0.1/files/about.html", host.current().getIntent().getStringExtra("website_url"));
        assertEquals("Web page", host.current().getIntent().getStringExtra("layout_name"));
    }
}
