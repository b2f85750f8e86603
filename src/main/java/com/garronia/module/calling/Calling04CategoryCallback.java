/*
 * Handles the result of the contact-us category lookup. On success, it stores the category on the
 * activity, tracks a screen named after it, and calls refresh(null). On failure, it shows an alert
 * with the error message.
 */
package com.garronia.module.calling;

import com.garronia.model.ApiError;
import com.garronia.model.ContactUsCategory;
import com.garronia.model.ContactUsCategoryCallback;

class Calling04CategoryCallback implements ContactUsCategoryCallback
{
    final Calling04Activity activity;

    Calling04CategoryCallback(Calling04Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void deliver(ContactUsCategory category, ApiError error)
    {
        if (error == null) {
            // The category is stored before refresh(null) runs, so the activity already holds it
            // during that call.
            this.activity.category = category;

            // Screen Tracking
            if (this.activity.category != null) {
                if (this.activity.category.name != null) {
                    if (!this.activity.category.name.equals("")) {
                        this.activity.trackScreen("Contact Us Category - " + this.activity.category.name);
                    }
                }
            }

            this.activity.refresh(null);
        }
        else {
            this.activity.showAlert("Not found a contact us category!", error.message);
        }
    }
}
