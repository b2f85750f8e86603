/*
 * Tests the event feed, detail screen and detail pager against the stub server's events, which
 * event() exposes for editing. addToCalendar clicks the last header button, confirms the dialog
 * and returns the intent the app starts, so the detail and pager tests share one path. The last
 * test turns paging off and changes the seeded dates. It checks how day and month ranges are
 * formatted and that an event with an empty start time is refused.
 */
package com.garronia.module.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.module.event.fragment.DetailPagingActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import stubserver.ReplacementServer;

/** Event feed, detail (register link, calendar, photo save) and detail pager. */
@RunWith(RobolectricTestRunner.class)
public class EventTest {
    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
    }

    /**
     * Gson returns the stored object itself, so edits made through it before startApp change what
     * the stub serves.
     */
    private JsonObject event(int index) {
        return server.store().getAsJsonArray("events").get(index).getAsJsonObject();
    }

    /** Presses the calendar button in the header and confirms; returns the intent sent to the calendar. */
    private Intent addToCalendar() {
        ViewGroup header = host.current().findViewById(R.id.headerLayout);
        // The calendar button is taken to be the last child of the header; a change in header
        // order would make this click another button.
        header.getChildAt(header.getChildCount() - 1).performClick();
        ((AlertDialog) host.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work queued by the dialog button before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host.app).getNextStartedActivity();
    }

    @Test
    public void theFeedShowsEachEventWithItsDayBadge() {
        host.startApp();
        host.open(EventFeed01Activity.class.getName(), "Detail01", "Events", "{\"category\":\"ecat-1\"}");
        List<String> texts = host.texts();
        // The day badge splits the date into "01" and "Mar"; containsAll ignores order, and the
        // check on the next line covers order.
        assertTrue(texts.toString(), texts.containsAll(List.of("Shoe fair", "01", "Mar", "10:00 - 16:00", "Shoe fair at the shop.")));
        assertTrue(texts.toString(), texts.indexOf("Bag workshop") < texts.indexOf("Shoe fair"));
    }

    @Test
    public void aNotificationOpensTheEventWithRegisterCalendarAndPhotoSave() {
        host.launch(new Intent(Intent.ACTION_MAIN).setClassName(host.app, "com.garronia.single_theme.SplashActivity")
                .putExtra("notification_type", 6).putExtra("notification_item_id", "event-1"));
        host.runUntil(() -> host.current() instanceof Detail01Activity, 30000);
        assertTrue(host.texts().toString(), host.texts().containsAll(List.of("Shoe fair", "Mar 01, 2030", "Free entry", "Seed Shop, Silom")));

        host.current().findViewById(R.id.btnAction).performClick();
        // The register button opens the event's link, which the stub serves under its base url.
        assertEquals(server.baseUrl() + "/files/about.html", shadowOf(host.app).getNextStartedActivity().getDataString());
        Intent calendar = addToCalendar();
        assertEquals(Intent.ACTION_EDIT, calendar.getAction());
        assertEquals("Shoe fair", calendar.getStringExtra("title"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        host.current().findViewById(R.id.imgView).performLongClick();
        host.tap("Yes");
        host.runUntil(() -> host.texts().contains("The photo was saved."), 5000);
    }

    @Test
    public void thePagerAddsTheEventOfThePageOnScreenToTheCalendar() {
        host.startApp();
        host.open(EventFeed01Activity.class.getName(), "Detail01", "Events", "{\"category\":\"ecat-1\"}");
        host.tap("Book reading");
        assertTrue(host.describe(), host.current() instanceof DetailPagingActivity);
        assertTrue(host.texts().toString(), host.texts().contains("Apr 10, 2030"));
        // In the pager the calendar entry comes from the page on screen, Book reading, not from
        // the first event.
        assertEquals("Book reading", addToCalendar().getStringExtra("title"));
    }

    @Test
    public void datesSpanningDaysOrMonthsAreShownAsRangesAndBadTimesAreRefused() {
        // event(1) ends two days later in the same month, shown as "10 - 12 Apr 2030". event(2)
        // ends in the next month, shown as "20 May - 02 Jun 2030", and its empty start_time makes
        // the calendar action fail.
        event(1).addProperty("event_end_date", "2030-04-12");
        event(2).addProperty("event_end_date", "2030-06-02");
        event(2).addProperty("start_time", "");
        // use_detail_paging 0 makes a tap open Detail01Activity instead of the pager.
        server.store().getAsJsonArray("shops").get(0).getAsJsonObject().addProperty("use_detail_paging", 0);
        host.startApp();
        host.open(EventFeed01Activity.class.getName(), "Detail01", "Events", "{\"category\":\"ecat-1\"}");
        host.tap("Book reading");
        assertTrue(host.texts().toString(), host.texts().contains("10 - 12 Apr 2030"));
        host.current().finish();
        host.runUntilIdle();
        host.tap("Bag workshop");
        assertTrue(host.describe(), host.current() instanceof Detail01Activity);
        assertTrue(host.texts().toString(), host.texts().contains("20 May - 02 Jun 2030"));
        addToCalendar();
        assertTrue(host.describe(), host.texts().contains("The date or time of this event is not valid."));
    }
}
