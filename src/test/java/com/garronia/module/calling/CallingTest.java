/*
 * Runs four calling list activities, named by layout code, through the same checks. For each one,
 * the seeded opening hours must show and the detail area of the first row must be wider than half
 * the list. Tapping the last row must then start a direct call to the seeded number. Each pass
 * finishes the activity and drains the looper before the next code is opened.
 */
package com.garronia.module.calling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The four calling list layouts: each lists the options and calls the tapped number. */
@RunWith(RobolectricTestRunner.class)
public class CallingTest {
    private AppHost host;

    @Before
    public void setUp() {
        AppHost.restartServer();
        host = new AppHost();
    }

    @Test
    public void everyCallingLayoutCallsTheTappedNumber() {
        host.startApp();
        for (String code : new String[]{"Calling02", "Calling03", "Calling04", "Calling05"}) {
            host.open("com.garronia.module.calling." + code + "Activity", "", "Call us", "{\"category\":\"ccat-1\"}");
            assertTrue(code + " " + host.describe(), host.texts().contains("10:00-20:00"));
            // The row's detail area is measured against the list width, so this only holds once
            // the list has laid out its first child.
            ListView list = host.current().findViewById(R.id.listView);
            // The name and number take most of the row, beside the image.
            assertTrue(code, list.getChildAt(0).findViewById(R.id.layoutDetail).getWidth() > list.getWidth() / 2);
            // getCount() - 1 selects the last row; the position is what the call intent below is
            // checked against.
            list.performItemClick(list, list.getCount() - 1, 0);
            Intent call = shadowOf(host.app).getNextStartedActivity();
            // Action and data are joined into one string, so a failing layout reports both values
            // together, labeled with its code.
            assertEquals(code, Intent.ACTION_CALL + " tel:+6620000000", call.getAction() + " " + call.getDataString());
            host.current().finish();
            host.runUntilIdle();
        }
    }
}
