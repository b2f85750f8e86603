package com.garronia.module.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.module.member.Member01Activity;
import com.garronia.module.point.fragment.DetailPagingActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.ReplacementServer;

/** Point items, their pager and single screen with redeem, getting points by scanning, the point history. */
@RunWith(RobolectricTestRunner.class)
public class PointTest {

    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.restartServer();
        host = new AppHost();
        // The barcode scanner app is installed; its answer is delivered in scanned().
        ComponentName scanner = new ComponentName("com.google.zxing.client.android", "com.google.zxing.client.android.CaptureActivity");
        IntentFilter filter = new IntentFilter("com.google.zxing.client.android.SCAN");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(scanner);
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(scanner, filter);
    }

    /** The scanner app was started and answers with the scanned text, as zxing's IntentResult reads it. */
    private void scanned(String contents) {
        Intent scan = host.outside.get(host.outside.size() - 1);
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        shadowOf(host.current()).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        host.runUntilIdle();
    }

    private void logIn() {
        assertTrue(host.describe(), host.current() instanceof Member01Activity);
        ((EditText) host.current().findViewById(R.id.txtEmail)).setText("member@example.com");
        ((EditText) host.current().findViewById(R.id.txtPassword)).setText("secret1");
        host.tap("Login");
        host.tap("OK");
    }

    /** Home → the last tab, "Member" → log in → the member menu row with this text at this position. */
    private void openMemberMenu(int position, String row) {
        host.startApp();
        ListView list = host.current().findViewById(R.id.listView);
        list.setSelection(list.getCount() - 1);
        host.runUntilIdle();
        host.tap("Member");
        logIn();
        list = host.current().findViewById(R.id.listView);
        list.setSelection(position);
        host.runUntilIdle();
        host.tap(row);
    }

    @Test
    public void aRewardFromTheListIsRedeemedWithTheScannedShopCodeInTheDetailPager() {
        host.startApp();
        host.tap("Rewards");
        host.tap("Point rewards");
        assertTrue(host.describe(), host.current() instanceof Point01Activity);
        assertTrue(host.describe(), host.texts().contains("Tote bag") && host.texts().contains("Point: 300"));
        assertFalse(host.texts().contains("Old calendar"));
        host.tap("Tote bag");
        assertTrue(host.describe(), host.current() instanceof DetailPagingActivity);
        host.tap("Redeem");
        logIn();
        host.current().onBackPressed();
        host.runUntilIdle();

        host.tap("Redeem");
        host.tap("Yes");
        scanned("REDEEM123");
        Map<String, String> sent = server.lastParams("/api/redeemPoint");
        assertEquals("ptitem-2", sent.get("point_item"));
        assertEquals("REDEEM123", sent.get("code"));
        assertTrue(host.describe(), host.texts().contains("Redeemed! See the item in your point history."));
        host.tap("OK");
        assertTrue(host.describe(), host.current() instanceof PointHistoryActivity);
        assertTrue(host.describe(), host.texts().contains("Redeemed Tote bag") && host.texts().contains("-300 Point"));
    }

    @Test
    public void aPointNotificationOpensTheItemAndARedeemBeyondTheBalanceIsRefused() {
        openMemberMenu(3, "Get points");
        host.launch(new Intent().setClassName(host.app, "com.garronia.single_theme.SplashActivity")
                .putExtra("notification_type", 8).putExtra("notification_item_id", "ptitem-3"));
        host.runUntil(() -> host.current() instanceof Detail01Activity, 30000);
        assertEquals("ptitem-3", server.lastParams("/api/pointItemByID").get("point_item"));
        assertTrue(host.describe(), host.texts().contains("Gift card") && host.texts().contains("Point: 1000"));
        host.tap("Redeem");
        host.tap("Yes");
        assertEquals("", server.lastParams("/api/redeemPoint").get("code"));
        assertTrue(host.describe(), host.texts().contains("You do not have enough points."));
        assertEquals(500, server.store().getAsJsonArray("members").get(0).getAsJsonObject().get("point").getAsInt());
    }

    @Test
    public void aScannedPointCodeAddsItsPointsOnlyOnce() {
        openMemberMenu(3, "Get points");
        assertTrue(host.describe(), host.current() instanceof GetPoint01Activity);
        host.tap("Scan a point code");
        scanned("EARN100");
        assertEquals("EARN100", server.lastParams("/api/getPoint").get("code"));
        assertTrue(host.describe(), host.texts().contains("You got 100 points."));
        assertEquals("Points: 600", ((TextView) host.current().findViewById(R.id.lblPoint)).getText().toString());
        host.tap("OK");
        assertTrue(host.describe(), host.texts().contains("Points from code EARN100") && host.texts().contains("+100 Point"));

        host.current().onBackPressed();
        host.runUntilIdle();
        host.tap("Scan a point code");
        scanned("EARN100");
        assertTrue(host.describe(), host.texts().contains("This code has already been used."));
        assertEquals("Points: 600", ((TextView) host.current().findViewById(R.id.lblPoint)).getText().toString());
    }

    @Test
    public void thePointHistoryPagesOnScrollAndARedeemedRowOpensItsItem() {
        for (int i = 0; i < 8; i++) {
            JsonObject row = server.store().getAsJsonArray("point_history").get(0).getAsJsonObject().deepCopy();
            row.addProperty("uuid", "extra-" + i);
            row.addProperty("created", "2023-01-0" + (i + 1) + " 10:00:00");
            server.store().getAsJsonArray("point_history").add(row);
        }
        openMemberMenu(6, "Point history");
        assertTrue(host.describe(), host.current() instanceof PointHistoryActivity);
        assertEquals("0", server.lastParams("/api/getPointHistory").get("page"));
        ListView list = host.current().findViewById(R.id.listView);
        assertEquals(10, list.getCount());
        list.setSelection(9);
        host.runUntilIdle();
        assertEquals("1", server.lastParams("/api/getPointHistory").get("page"));
        assertEquals(11, list.getCount());
        list.setSelection(10);
        host.runUntilIdle();
        assertEquals(2, server.requests().stream().filter(r -> r.equals("POST /api/getPointHistory")).count());

        list.setSelection(0);
        host.runUntilIdle();
        host.tap("Redeemed Free coffee");
        assertEquals("history-3", server.lastParams("/api/pointHistoryItem").get("uuid"));
        assertTrue(host.describe(), host.current() instanceof Detail01Activity);
        assertTrue(host.describe(), host.texts().contains("Free coffee") && host.texts().contains("Point: 100"));

        // Leaving the history before the item comes back cancels the item's request.
        host.current().finish();
        host.runUntilIdle();
        PointHistoryActivity history = (PointHistoryActivity) host.current();
        int row = 0;
        while (!history.adapter.getHistoryAt(row).getUuid().equals("history-3")) {
            row++;
        }
        ((ListView) history.findViewById(R.id.listView)).performItemClick(null, row, row);
        host.leave();
        host.runUntilIdle();
        assertFalse(host.describe(), host.current() instanceof Detail01Activity);
    }
}
