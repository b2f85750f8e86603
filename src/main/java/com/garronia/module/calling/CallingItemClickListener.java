/*
 * Handles taps on a contact row: it logs a "contactus" event with the entry's type and value, then
 * acts on the type. "calling" goes through the activity's permission check, while dial, email,
 * website, browser and line open another screen or app through an intent. Other types are only
 * logged.
 */
package com.garronia.module.calling;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.CustomOption;
import com.garronia.module.website.WebsiteActivity;

class CallingItemClickListener implements AdapterView.OnItemClickListener {

    final Calling05Activity activity;

    CallingItemClickListener(Calling05Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The tapped position maps to the same adapter entry that getView drew for that row.
        CustomOption contact = activity.contactAdapter.getContactAt(position);
        activity.trackEvent("contactus", contact.type, contact.value);
        if (contact.type.equals("calling")) {
            // The URI is stored on the activity because ensureCallPermission takes no arguments.
            activity.phoneNumber = "tel:" + contact.value;
            // '#' would start a URI fragment, so it is percent-encoded: "*123#" becomes
            // "tel:*123%23".
            activity.phoneNumber = activity.phoneNumber.replace("#", "%23");
            activity.ensureCallPermission();
        } else if (contact.type.equals("dial")) {
            // If no app handles ACTION_DIAL, startActivity throws, and a toast is shown instead of
            // the app crashing.
            try {
                String uriString = "tel:" + contact.value;
                uriString = uriString.replace("#", "%23");
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uriString));
                activity.startActivity(intent);
            } catch (Exception exp) {
                Toast.makeText(view.getContext(), R.string.error_device_not_supported_call, Toast.LENGTH_LONG).show();
            }
        } else if (contact.type.equals("email")) {
            // The address travels as the scheme-specific part of a mailto URI, and the chooser
            // lets the user pick the mail app.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", contact.value, null));
            activity.startActivity(Intent.createChooser(emailIntent, "Send email..."));
        } else if (contact.type.equals("website")) {
            // "website" opens the in-app WebsiteActivity, which receives the raw value under
            // "website_url".
            Intent intent = new Intent(activity, WebsiteActivity.class);
            intent.putExtra("website_url", contact.value);
            activity.startActivity(intent);
        } else if (contact.type.equals("browser")) {
            String uriString = contact.value;
            if (!uriString.startsWith("http"))
                uriString = "http://" + uriString;
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
            activity.startActivity(browserIntent);
        } else if (contact.type.equals("line")) {
            // The value is placed into a fixed profile URL that opens in whichever app handles
            // ACTION_VIEW for it.
            String uriString = String.format("http://line.me/ti/p/%s", contact.value);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
            activity.startActivity(browserIntent);
        }
    }

}
