package com.garronia.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garronia.AppHost;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Dashboard tiles: a call tile asks for CALL_PHONE and calls once allowed; a tile of feature 0 opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class DashboardMenuViewTest {

    private static DashboardMenuView tile(View view, String name) {
        if (view instanceof DashboardMenuView && ((TextView) view.findViewById(
                com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R.id.lblItem)).getText().toString().equals(name)) {
            return (DashboardMenuView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DashboardMenuView found = tile(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aCallTileCallsOnceThePermissionIsGrantedAndAFeature0TileOpensNothing() {
        AppHost.restartServer().setMenuLayout("DASHBOARD");
        AppHost.server().store().getAsJsonObject("theme").add("spec_tab", JsonParser.parseString("["
                + "{tab_name:'Phone call',tab_feature:29,tab_parameter:{type:'calling',value:'+6620000000'}},"
                + "{tab_name:'Nothing',tab_feature:0,layout_code:'Coupon05'}]"));
        AppHost host = new AppHost();
        shadowOf(host.app).denyPermissions(Manifest.permission.CALL_PHONE);
        Activity home = host.startApp();

        tile(home.getWindow().getDecorView(), "Phone call").performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(host.app).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(host.app).grantPermissions(Manifest.permission.CALL_PHONE);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:+6620000000", call.getAction() + " " + call.getData());

        tile(home.getWindow().getDecorView(), "Nothing").performClick();
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }
}
