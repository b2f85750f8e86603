/*
 * Maps the tapped row of the website action menu to the matching action on WebsiteActivity.
 */
package com.garronia.module.website;

import android.content.DialogInterface;

class MenuClickListener implements DialogInterface.OnClickListener {
    final WebsiteActivity activity;
    final MenuItem[] items;

    MenuClickListener(WebsiteActivity websiteactivity, MenuItem[] amenuItem) {
        activity = websiteactivity;
        items = amenuItem;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Three items mean showMenu put Forward at index 0, shifting Open in browser and Share to
        // 1 and 2; with two items index 0 opens the browser and any other index shares.
        if (items.length == 3){
            if (i == 0) {
                activity.webView.goForward();
            } else if (i == 1) {
                activity.openInBrowser();
            } else if (i == 2) {
                activity.shareUrl();
            }
        }else{
            if (i == 0) {
                activity.openInBrowser();
            } else{
                activity.shareUrl();
            }
        }
    }
}
