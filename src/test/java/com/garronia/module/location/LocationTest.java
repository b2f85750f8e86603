/*
 * Exercises the two branch map screens and the branch detail on the stub server's three locations
 * in category lcat-1. openMap starts the app, opens a map screen and hands back its GoogleMap, so
 * tests can read markers and camera and click markers and info windows directly. An info window
 * opens either the pager or, with a single branch or with paging turned off, the detail screen.
 * routesAndZooms and savesPhoto hold the checks that the detail screen and a pager page share.
 */
package com.garronia.module.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.module.location.fragment.DetailPagingActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ReplacementServer;

/** The Contact tabs "Branch map" and "Branch map 2": branches on a map, their info windows, detail and pager. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
    }

    private GoogleMap openMap(String screen) {
        host.startApp();
        Object activity = host.open("com.garronia.module.location." + screen + "Activity", "", "Branch map", "{\"category\":\"lcat-1\"}");
        // Reads the map field of whichever activity opened; any screen other than Location01 is
        // cast to Location02Activity.
        return activity instanceof Location01Activity ? ((Location01Activity) activity).map : ((Location02Activity) activity).map;
    }

    private Marker marker(GoogleMap map, String title) {
        // Finds a marker by title. get() throws NoSuchElementException when no marker has that
        // title, which fails the test at once.
        return map.getMarkers().stream().filter(m -> m.getTitle().equals(title)).findFirst().get();
    }

    @Test
    public void location01MarksTheBranchesFitsThemAndOpensThePagerAtTheTappedInfoWindow() {
        GoogleMap map = openMap("Location01");
        assertEquals(3, map.getMarkers().size());
        // Each marker carries its branch text as snippet. The fitted camera check that follows
        // works out as (13.7278 + 18.7883) / 2 = 16.25805, within 0.001.
        assertEquals("Our Silom branch.", marker(map, "Silom").getSnippet());
        // The camera is fitted to the three branches (from Bangkok to Chiang Mai).
        assertEquals((13.7278 + 18.7883) / 2, map.getCameraPosition().target.latitude, 0.001);
        View window = map.clickMarker(marker(map, "Siam"));
        assertEquals("Siam", ((TextView) window.findViewById(R.id.title)).getText().toString());
        assertEquals("Our Siam branch.", ((TextView) window.findViewById(R.id.snippet)).getText().toString());

        map.clickInfoWindow(marker(map, "Siam"));
        host.runUntilIdle();
        assertTrue(host.describe(), host.current() instanceof DetailPagingActivity);
        // Siam lands at index 1, so the pager follows the branch order and opens at the tapped
        // branch rather than at page 0.
        assertEquals(1, ((ViewPager) host.current().findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void aSingleBranchIsCentredByLocation01FittedByLocation02AndItsInfoWindowOpensTheDetail() {
        com.google.gson.JsonArray locations = server.store().getAsJsonArray("locations");
        // Removes index 2 before index 1 so the remaining indices do not shift, leaving only the
        // Silom branch.
        locations.remove(2);
        locations.remove(1);
        // With one branch, Location01 centres it at zoom 10. Location02 still fits the bounds, so
        // its target is the branch itself and its zoom differs from 10.
        assertEquals(10, (int) openMap("Location01").getCameraPosition().zoom);

        GoogleMap map = openMap("Location02");
        assertEquals(1, map.getMarkers().size());
        assertEquals(13.7278, map.getCameraPosition().target.latitude, 0.0001);
        assertTrue(map.getCameraPosition().zoom != 10);
        map.clickInfoWindow(marker(map, "Silom"));
        host.runUntilIdle();
        assertTrue(host.describe(), host.current() instanceof LocationDetailActivity);
    }

    /** The image was loaded, so a long press offers to save it; Yes writes it to the shared storage. */
    private void savesPhoto(View image) {
        image.performLongClick();
        host.runUntilIdle();
        assertTrue(host.describe(), host.texts().contains("Save photo"));
        host.tap("Yes");
        // Saving runs in the background, so the test waits for the confirmation instead of
        // checking straight away.
        host.runUntil(() -> host.texts().contains("The photo was saved."), 10000);
        host.tap("OK");
    }

    /** The route button sends directions to the maps app; the image opens the zoom screen. */
    private void routesAndZooms(View route, View image) {
        route.performClick();
        // The route intent carries the Silom branch's coordinates as the destination.
        assertEquals("http://maps.google.com/maps?f=d&daddr=13.7278,100.5241", shadowOf(host.app).getNextStartedActivity().getDataString());
        image.performClick();
        host.runUntilIdle();
        assertTrue(host.describe(), host.current() instanceof com.garronia.single_theme.ImageZoomActivity);
        assertEquals(server.baseUrl() + "/files/location.png", host.current().getIntent().getStringExtra("image_url"));
        // Closing the zoom screen returns to the detail or pager, so the save check that follows
        // long-presses the same image.
        host.current().finish();
    }

    @Test
    public void withoutDetailPagingTheDetailShowsTheBranchRoutesZoomsAndSavesItsPhoto() {
        // Turning use_detail_paging off in the store's first shop makes the info window open
        // LocationDetailActivity instead of the pager.
        server.store().getAsJsonArray("shops").get(0).getAsJsonObject().addProperty("use_detail_paging", 0);
        GoogleMap map = openMap("Location01");
        map.clickInfoWindow(marker(map, "Silom"));
        host.runUntilIdle();
        LocationDetailActivity detail = (LocationDetailActivity) host.current();
        assertTrue(host.describe(), host.texts().containsAll(List.of("Location Detail", "Silom", "Telephone: +66 2 000 0001", "1 Silom Rd, Bangkok")));
        assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.webViewDetail)).getLastLoadDataWithBaseURL().data.contains("Our Silom branch."));

        routesAndZooms(detail.findViewById(R.id.btnAction), detail.findViewById(R.id.img));
        savesPhoto(detail.findViewById(R.id.img));
    }

    @Test
    public void thePagerPageOfABranchRoutesZoomsAndSavesItsPhoto() {
        GoogleMap map = openMap("Location01");
        map.clickInfoWindow(marker(map, "Silom"));
        host.runUntilIdle();
        ViewPager pager = (ViewPager) host.current().findViewById(R.id.pager);
        // Silom is the third branch, so the pager opens at index 2.
        assertEquals(2, pager.getCurrentItem());
        View page = null;
        // ViewPager keeps child views only for nearby pages, and their order is not page order, so
        // the Silom page is found by its name label. If none matches, page stays null and the next
        // line fails.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((TextView) pager.getChildAt(i).findViewById(R.id.lblName)).getText().toString().equals("Silom")) {
                page = pager.getChildAt(i);
            }
        }
        assertEquals("Telephone: +66 2 000 0001", ((TextView) page.findViewById(R.id.lblContact)).getText().toString());

        routesAndZooms(page.findViewById(R.id.btnRoute), page.findViewById(R.id.img));
        savesPhoto(page.findViewById(R.id.img));
    }
}
