/*
 * Holds the title and left icon resource of one row in the website action menu that MenuAdapter
 * draws.
 */
package com.garronia.module.website;

class MenuItem {
    final WebsiteActivity activity;
    public String title;
    public int iconRes;
    public MenuItem(WebsiteActivity websiteActivity , String title, int resId) {
        activity = websiteActivity;
        this.title = title;
        this.iconRes = resId;
    }

}
