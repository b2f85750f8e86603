/*
 * Receives the category looked up by uuid. On success it stores the category on the activity,
 * records a screen view when the name is non-empty, and then starts the contact list load. On an
 * error it shows an alert with the error message.
 */
package com.garronia.module.contactus;

import com.garronia.model.ApiError;
import com.garronia.model.ContactUsCategory;
import com.garronia.model.ContactUsCategoryCallback;

class ContactCategoryCallback implements ContactUsCategoryCallback {

    final ContactUs01Activity activity;

    ContactCategoryCallback(ContactUs01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(ContactUsCategory result, final ApiError error) {
        if (error == null) {
            activity.category = result;

            if (activity.category != null && activity.category.name != null && !activity.category.name.equals("")) {
                activity.trackScreen("Contact Us Category - " + activity.category.name);
            }

            // The list is loaded only after the category arrives, so refresh sees the stored
            // category.
            activity.refresh(null);
        } else {
            activity.showAlert("Not found a contact us category!", error.message);
        }
    }

}
