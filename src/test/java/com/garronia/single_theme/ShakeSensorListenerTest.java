/*
 * Checks the shake menu of preview builds by sending accelerometer events through Robolectric's
 * shadow SensorManager to the listeners registered by the screen on top. setUp adds an
 * accelerometer to the shadow manager before anything starts. It then logs in to the preview
 * through the login test's startPreview helper, picks Demo and waits, with a limit of 30000, for
 * its line menu home. Each shake builds one event, sends it and runs the looper, so any dialog it
 * opens is on screen before the checks.
 */
package com.garronia.single_theme;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.garronia.AppHost;
import com.garronia.manager.LoginManagerUserPasswordActivity;
import com.garronia.manager.LoginManagerUserPasswordActivityTest;
import com.garronia.menulayout.LineMenuLayoutActivity;
import com.garronia.menulayout.TextListMenuLayoutActivity;
import com.garronia.module.information_feed.InformationDetail01Activity;
import com.garronia.module.news_category.NewsCategory01Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import stubserver.ReplacementServer;

/** Preview builds: shaking a module screen offers "Update look and feel!" and "Logout". */
@RunWith(RobolectricTestRunner.class)
public class ShakeSensorListenerTest {

    private AppHost host;
    private ReplacementServer server;
    /**
     * One sensor object is shared by the shadow manager and every event built from it.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
        shadowOf((SensorManager) host.app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        LoginManagerUserPasswordActivityTest.startPreview(host);
        host.tap("Demo");
        host.runUntil(() -> host.current() instanceof LineMenuLayoutActivity, 30000);
    }

    /** An accelerometer reading of this magnitude, sent to the listeners registered (the screen on top's). */
    private void shake(float magnitude) {
        SensorEvent event = SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0, 0, magnitude}).build();
        shadowOf((SensorManager) host.app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(event);
        host.runUntilIdle();
    }

    @Test
    public void updateLookAndFeelReloadsTheTheme() {
        host.tap("News");
        assertTrue(host.describe(), host.current() instanceof NewsCategory01Activity);

        // From rest (earth gravity) a change of 5 stays under a phone's threshold of 12; 13 more passes it.
        shake(SensorManager.GRAVITY_EARTH + 5);
        assertFalse(host.describe(), host.texts().contains("Choose Action!"));
        shake(SensorManager.GRAVITY_EARTH + 5 + 13);
        assertTrue(host.describe(), host.texts().contains("Choose Action!"));

        // The menu layout is switched on the server before Update look and feel! is tapped, so
        // reaching TextListMenuLayoutActivity shows that the theme was fetched again. The count of
        // 2 getTheme posts is the first start plus this reload.
        server.setMenuLayout("MENU_LIST");
        host.tap("Update look and feel!");
        host.runUntil(() -> host.current() instanceof TextListMenuLayoutActivity, 30000);
        assertTrue(server.requests().toString(), server.requests().stream().filter("POST /api/getTheme"::equals).count() == 2);
    }

    @Test
    public void logoutReturnsToTheLoginScreen() {
        // The information detail is opened directly with its item JSON, not through the menu.
        host.open(InformationDetail01Activity.class.getName(), "", "Our story", "{\"item\":\"info-1\"}");
        assertTrue(host.describe(), host.current() instanceof InformationDetail01Activity);

        // A change of 13 from rest passes the threshold on its own, so one reading opens the menu.
        shake(SensorManager.GRAVITY_EARTH + 13);
        host.tap("Logout");
        assertTrue(host.describe(), host.current() instanceof LoginManagerUserPasswordActivity);
    }
}
