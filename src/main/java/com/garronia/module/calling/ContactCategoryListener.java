/*
 * Receives the answer to Calling02Activity's category lookup. On success it stores the category on
 * the activity, tracks its screen when named, and refreshes the list. On error it shows an alert
 * with the error message.
 */
package com.garronia.module.calling;

import com.garronia.model.ApiError;
import com.garronia.model.ContactUsCategory;
import com.garronia.model.ContactUsCategoryCallback;

// Listener for the contact category lookup
class ContactCategoryListener implements ContactUsCategoryCallback {
    final Calling02Activity activity;

    ContactCategoryListener(Calling02Activity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(
            ContactUsCategory contactCategory,
            ApiError lastError
    ) {
        if (lastError == null) {
            activity.category = contactCategory;

            if (activity.category != null) {
                if (activity.category.name != null && !activity.category.name.equals("")) {
                    activity.trackScreen("Contact Us Category - " + activity.category.name);
                }
            }

            // Runs even for a null category, and refresh then requests with "0".
            activity.refresh(null);
        } else {
            activity.showAlert("Not found a contact us category!", lastError.message);
        }
    }
}
