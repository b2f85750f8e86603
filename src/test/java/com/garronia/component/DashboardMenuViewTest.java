/*
 * Sets up a dashboard home menu with exactly two tiles and denies CALL_PHONE before the app
 * starts. Tapping the call tile must ask for the permission; the test then grants it and hands the
 * result back to the activity by hand. The call must then leave the app as an ACTION_CALL intent.
 * Tapping a feature-0 tile afterwards must add no outgoing intent and leave the home activity on
 * top.
 */
package com.garronia.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.garronia.AppHost;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Dashboard tiles: a call tile asks for CALL_PHONE and calls once allowed; a tile of feature 0 opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class DashboardMenuViewTest {

    @Test
    public void aCallTileCallsOnceThePermissionIsGrantedAndAFeature0TileOpensNothing() {
        AppHost.restartServer().setMenuLayout("DASHBOARD");
        // Replaces the theme's whole spec_tab array, so these two tiles are the only ones on the
        // dashboard. Gson's parser accepts the single quotes and unquoted keys.
        AppHost.server().store().getAsJsonObject("theme").add("spec_tab", JsonParser.parseString("["
                + "{tab_name:'Phone call',tab_feature:29,tab_parameter:{type:'calling',value:'+6620000000'}},"
                + "{tab_name:'Nothing',tab_feature:0,layout_code:'Coupon05'}]"));
        AppHost host = new AppHost();
        shadowOf(host.app).denyPermissions(Manifest.permission.CALL_PHONE);
        Activity home = host.startApp();

        host.tap("Phone call");
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(host.app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not answer permission requests by itself. The callback is invoked
        // directly, with the request code and permissions taken from the recorded request.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        host.runUntilIdle();
        // Index 1, because index 0 holds the permission-request intent recorded when the tile
        // first asked.
        Intent call = host.outside.get(1);
        assertEquals(Intent.ACTION_CALL + " tel:+6620000000", call.getAction() + " " + call.getData());

        host.tap("Nothing");
        // The size is still 2, which shows that the "Nothing" tap started no outgoing intent.
        assertEquals(2, host.outside.size());
        assertEquals(home, host.current());
    }
}
