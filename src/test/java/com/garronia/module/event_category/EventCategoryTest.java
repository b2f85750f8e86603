/*
 * Opens the event calendars screen for category 1 and checks that the id is sent as the first ids
 * entry and that the calendar description is shown. Tapping a calendar must then open its event
 * feed with the seeded Shoe fair event.
 */
package com.garronia.module.event_category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garronia.AppHost;
import com.garronia.module.event.EventFeed01Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The event calendars list; a tap opens the feed of the calendar. */
@RunWith(RobolectricTestRunner.class)
public class EventCategoryTest {
    private AppHost host;

    @Before
    public void setUp() {
        AppHost.restartServer();
        host = new AppHost();
    }

    @Test
    public void theCalendarsOpenTheirFeed() {
        host.startApp();
        host.open(EventCategory01Activity.class.getName(), "EventFeed01,Detail01", "Event calendars", "{\"category\":\"1\"}");
        // The id is read under ids[0], the first element of the ids array in the request
        // parameters.
        assertEquals("1", AppHost.server().lastParams("/api/eventCategoryByIDs").get("ids[0]"));
        assertTrue(host.texts().toString(), host.texts().contains("Events this year."));
        // This year is the calendar's title; its feed is expected to list the seeded events.
        host.tap("This year");
        assertTrue(host.describe(), host.current() instanceof EventFeed01Activity);
        assertTrue(host.texts().toString(), host.texts().contains("Shoe fair"));
    }
}
