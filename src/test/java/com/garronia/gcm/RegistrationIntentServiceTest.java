/*
 * Starting the home menu must send exactly one device record to the replacement server. Its
 * device_token must equal the registration_id kept in the "MainTabActivity" preferences, and its
 * device_type must be "android".
 */
package com.garronia.gcm;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.garronia.AppHost;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** The home menu registers the device for push: InstanceID token → POST /setDevice, token kept in prefs. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationIntentServiceTest {

    @Test
    public void theHomeMenuSendsTheDeviceTokenToTheServerAndKeepsIt() {
        ReplacementServer server = AppHost.restartServer();
        AppHost host = new AppHost();
        host.startApp();

        // The failure message lists every device record received, which shows duplicates or
        // missing ones.
        assertEquals(server.devices().toString(), 1, server.devices().size());
        JsonObject device = server.devices().get(0).getAsJsonObject();
        // The stored token is compared with the sent one, so a token that was sent but never kept
        // fails the check.
        String token = host.app.getSharedPreferences("MainTabActivity", Context.MODE_PRIVATE).getString("registration_id", null);
        assertEquals(token, device.get("device_token").getAsString());
        assertEquals("android", device.get("device_type").getAsString());
    }
}
