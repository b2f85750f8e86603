/*
 * Resolves a class simple name to the first fully qualified class name that can be loaded from a
 * fixed list of module packages. It also holds the current user object that the login screens'
 * restoreSession assigns. Lookup tries each package in order with Class.forName, so an earlier
 * package wins when several define the same simple name. An empty string means no package matched.
 */
package com.garronia.module;

import android.content.Context;

import com.garronia.model.User;

public class ModuleLocator {

    /**
     * Static state shared across the process; restoreSession assigns it from LoginStore.loadLogin
     * for the chosen shop.
     */
    public static User currentShop;

    public static void initialize(Context context) {
    }

    /**
     * Class.forName also runs the class's static initializer on first load. Only
     * ClassNotFoundException counts as absent, and other errors propagate to the caller.
     */
    private static boolean canLoadClass(String classSimpleName, String packageName) {
        boolean exists = true;
        try {
            Class.forName(packageName + "." + classSimpleName);
        } catch (ClassNotFoundException e) {
            exists = false;
        }

        return exists;
    }

    public static String findModule(String classSimpleName) {
        String moduleName = "";
        // Order matters: product_feed is checked before product_feed.bestseller, so a name present
        // in both resolves to the product_feed one.
        String[] packages = {
                "com.garronia.module.coupon",
                "com.garronia.module.location_category",
                "com.garronia.module.location",
                "com.garronia.module.moremenu",
                "com.garronia.module.news_category",
                "com.garronia.module.news_feed",
                "com.garronia.module.playlist",
                "com.garronia.module.product_category",
                "com.garronia.module.product_feed",
                "com.garronia.module.product_feed.bestseller",
                "com.garronia.module.product_feed.arrival",
                "com.garronia.module.product_feed.recommend",
                "com.garronia.module.information_category",
                "com.garronia.module.information_feed",
                "com.garronia.module.radio_category",
                "com.garronia.module.radio_station",
                "com.garronia.module.poster",
                "com.garronia.module.calling",
                "com.garronia.module.contactus_category",
                "com.garronia.module.contactus",
                "com.garronia.module.website",
                "com.garronia.module.livestream",
                "com.garronia.module.member",
                "com.garronia.module.info_scanner",
                "com.garronia.module.video_category",
                "com.garronia.module.video",
                "com.garronia.module.order",
                "com.garronia.module.form",
                "com.garronia.module.ebook",
                "com.garronia.module.ebook_category",
                "com.garronia.module.event",
                "com.garronia.module.event_category",
                "com.garronia.module.barcode_scanner",
                "com.garronia.module.notification",
                "com.garronia.module.gallery",
                "com.garronia.module.point",
                "com.garronia.module.point_category",
                "com.garronia.module.video_feed",
                "com.garronia.module.radio"
        };
        // Each miss costs a failed class load; a name found in none of the packages tries all 39
        // before the loop ends.
        for (String packageName : packages) {
            if (ModuleLocator.canLoadClass(classSimpleName, packageName)) {
                moduleName = packageName + "." + classSimpleName;
                break;
            }
        }
        // Returns an empty string rather than null when nothing matched, so callers check for
        // emptiness.
        return moduleName;
    }
}
