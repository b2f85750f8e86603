/*
 * Assembles a shop's theme from its ThemeSpec plus header, footer and side tab lists, each loaded
 * by shop id through its own DAO. It returns null when no ThemeSpec is stored.
 */
package com.garronia.model.data;

import android.content.Context;

import com.garronia.model.ThemeConfig;
import com.garronia.model.ThemeSpec;

public class ShopLoader {
    public static ThemeConfig loadShopDetail(Context context, int shopId) {
        ThemeSpec themeSpec = null;
        ThemeConfig themeConfig = null;

        themeSpec = ThemeSpecDao.loadThemeSpec(context, shopId);
        // Checked first, so no tab lists are loaded when the shop has no theme spec.
        if(themeSpec == null) {
            return null;
        }

        themeConfig = new ThemeConfig();
        themeConfig.mainTheme = themeSpec;
        themeConfig.headerTabs = ThemeSpecTabDao.loadTabs(context, shopId);
        themeConfig.footerTabs = ThemeSpecMoreDao.loadMores(context, shopId);
        themeConfig.sideTabs = ThemeSpecMemberMenuDao.loadMemberMenus(context, shopId);

        return themeConfig;
    }
}
