/*
 * Runs once per home-menu layout alias, with the expected activity class and whether an icon check
 * applies. Each run sets the alias on a fresh server, replaces the second tab with a two-code
 * category tab, and starts the app. It then checks the menu class, the tab names, the icon next to
 * "Coupons", and that either a TabActivity is used or the white-label badge is shown. Tapping the
 * replaced tab must open ProductFeed01Activity with no codes left and with the tab's name and
 * parameter. The private helpers search the view tree depth-first.
 */
package com.garronia.menulayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.Collection;

import stubserver.ReplacementServer;

/** Each home menu opens from the theme's menu layout, shows the tabs with icon and name, and a tab opens its module. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MenuLayoutTest {

    /**
     * The name pattern labels each run with its alias. The third column is false only for
     * SMART_LIST and SPORT_LIST, which skip the icon check.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> menus() {
        return Arrays.asList(new Object[][]{{"TAB", MainTabActivity.class, true},
                {"DASHBOARD", DashboardMenuLayoutActivity.class, true},
                {"DASHBOARD_PORTAL", DashboardPortalMenuLayoutActivity.class, true},
                {"DASHBOARD_SINGLE_LINE", DashboardSingleLineMenuLayoutActivity.class, true},
                {"LINE", LineMenuLayoutActivity.class, true}, {"RIGHT_LINE", LineRightMenuLayoutActivity.class, true},
                {"MENU_LIST", TextListMenuLayoutActivity.class, true}, {"SMART_LIST", SmartListMenuActivity.class, false},
                {"SMART_LIST_RIGHT", SmartListRightMenuActivity.class, true},
                {"SMART_LIST_CENTER", SmartListCenterMenuActivity.class, true},
                {"SPORT_LIST", SportListMenuActivity.class, false},
                {"MULTI_COLUMN_LIST", MultipleColumnListMenuActivity.class, true},
                {"BG_BOTTOM_COLUMN_SCROLL", BGBottomColumnScrollActivity.class, true}});
    }

    private final String alias;
    private final Class<?> menu;
    private final boolean icons;

    public MenuLayoutTest(String alias, Class<?> menu, boolean icons) {
        this.alias = alias;
        this.menu = menu;
        this.icons = icons;
    }

    @Test
    public void opensWithTheTabsAndATabWithOneCategoryOpensItsList() {
        ReplacementServer server = AppHost.restartServer();
        server.setMenuLayout(alias);
        // Index 1 is replaced, so the other seed tabs ("Shop", "Coupons") stay. Because a category
        // is already given, the test expects the ProductCategory01 code to be passed over and the
        // feed to open with an empty layout_code.
        server.store().getAsJsonObject("theme").getAsJsonArray("spec_tab").set(1, JsonParser.parseString("{tab_name:'Shoe shop',"
                + "layout_code:'ProductCategory01,ProductFeed01',tab_parameter:{category:'pcat-1'},tab_inactive_icon_image:'icon_shop.png'}"));
        AppHost host = new AppHost();
        Activity home = host.startApp();

        assertEquals(menu, home.getClass());
        assertTrue(host.describe(), host.texts().containsAll(Arrays.asList("Shop", "Shoe shop", "Coupons")));
        // The short-circuit skips the icon search for layouts flagged false.
        assertTrue(host.describe(), !icons || hasIcon(home.getWindow().getDecorView(), "Coupons"));
        // TabActivity menus pass without the badge check; every other layout must show
        // viewWhiteLabel.
        assertTrue(alias, home instanceof TabActivity || badgeShown(home.getWindow().getDecorView()));

        host.tap("Shoe shop");
        // A TabActivity hosts the tab's screen inside its own window through LocalActivityManager
        // (the TabContents shadow), so the opened screen is read from there rather than from the
        // top of the host.
        Activity shown = home instanceof TabActivity ? ((TabActivity) home).getLocalActivityManager().getCurrentActivity() : host.current();
        assertEquals("com.garronia.module.product_feed.ProductFeed01Activity", shown.getClass().getName());
        Intent sent = shown.getIntent();
        assertEquals("", sent.getStringExtra("layout_code"));
        assertEquals("Shoe shop", sent.getStringExtra("layout_name"));
        // layout_param is the tab's tab_parameter as a JSON string.
        assertEquals("{\"category\":\"pcat-1\"}", sent.getStringExtra("layout_param"));
    }

    /** The view with the tab's name sits next to an image showing the tab's icon. */
    private static boolean hasIcon(View root, String name) {
        // If no text view has this exact text, assertNotNull fails with the name. Otherwise the
        // label's parent is taken as the menu item.
        View label = find(root, name);
        assertNotNull(name, label);
        ViewGroup item = (ViewGroup) label.getParent();
        for (int i = 0; i < item.getChildCount(); i++) {
            View v = item.getChildAt(i);
            // Only a BitmapDrawable holding a bitmap counts, so an icon drawn by any other
            // drawable type is reported as missing.
            if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap() != null) {
                return true;
            }
        }
        return false;
    }

    /** The white-label badge (seed shop is_white_label 0). */
    private static boolean badgeShown(View view) {
        // isShown also requires every ancestor to be visible, so a badge inside a hidden container
        // does not count.
        if (view.getId() == R.id.viewWhiteLabel && view.isShown()) {
            return true;
        }
        // Putting the instanceof check in the loop condition skips the loop for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (badgeShown(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static View find(View view, String text) {
        // Matches the whole text exactly. The first match in depth-first, parent-before-children
        // order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
