/*
 * Replaces the third and fourth seed tabs with a "Get points" tab and a single-code category tab,
 * then starts the app once per test. The tests tap a tab and check the module activity that opened
 * and the layout_code, layout_name and layout_param extras it received. The seed "Shop" tab is
 * left as is and shows a category screen that still has further codes to pass on.
 */
package com.garronia.menulayout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.garronia.AppHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A home-menu tab opens its module screen through ModuleLocator.findModule with layout_code, layout_name and layout_param. */
@RunWith(RobolectricTestRunner.class)
public class TabModuleTest {

    private AppHost host;

    @Before
    public void setUp() {
        JsonArray tabs = AppHost.restartServer().store().getAsJsonObject("theme").getAsJsonArray("spec_tab");
        tabs.set(2, JsonParser.parseString("{tab_name:'Get points',layout_code:'GetPoint01',tab_inactive_icon_image:'icon_point.png'}"));
        tabs.set(3, JsonParser.parseString("{tab_name:'Shoe shop',layout_code:'ProductCategory01',tab_parameter:{category:'pcat-1'},tab_inactive_icon_image:'icon_shop.png'}"));
        host = new AppHost();
        host.startApp();
    }

    @Test
    public void aCategoryTabOpensTheCategoryScreenWithTheRestOfItsCodes() {
        host.tap("Shop");
        Activity shown = host.current();
        assertEquals("com.garronia.module.product_category.ProductCategory01Activity", shown.getClass().getName());
        Intent sent = shown.getIntent();
        // The extra holds the codes that follow the one that picked this screen.
        assertEquals("ProductFeed01,Detail01", sent.getStringExtra("layout_code"));
        assertEquals("Shop", sent.getStringExtra("layout_name"));
        // The seed Shop tab's parameter, passed through as a JSON string.
        assertEquals("{\"category\":\"0\"}", sent.getStringExtra("layout_param"));
    }

    @Test
    public void aCategoryTabWithoutFurtherCodesOpensItsOwnModule() {
        host.tap("Shoe shop");
        assertEquals("com.garronia.module.product_category.ProductCategory01Activity", host.current().getClass().getName());
        // With a single code, the same category screen opens, and it carries this tab's own
        // category.
        assertEquals("{\"category\":\"pcat-1\"}", host.current().getIntent().getStringExtra("layout_param"));
    }

    @Test
    public void getPointsWithoutLoginOpensTheMemberScreen() {
        // Without a member login, the points tab opens the member screen, renamed "Member",
        // instead of a points screen.
        host.tap("Get points");
        assertEquals("com.garronia.module.member.Member01Activity", host.current().getClass().getName());
        assertEquals("Member", host.current().getIntent().getStringExtra("layout_name"));
    }
}
