/*
 * Reacts to a tapped contact row by logging a "contactus" event with its type and value, then
 * dispatching on the type. "calling" hands off to the activity's permission-aware call path. Dial,
 * email, website, browser and line each start an intent. Other types are only logged.
 */
package com.garronia.module.contactus;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.CustomOption;
import com.garronia.module.website.WebsiteActivity;

class ContactItemClickListener implements AdapterView.OnItemClickListener {

    final ContactUs01Activity activity;

    ContactItemClickListener(ContactUs01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same adapter entry that was drawn for that row.
        CustomOption data = activity.adapter.getContactAt(position);
        activity.trackEvent("contactus", data.type, data.value);
        if (data.type.equals("calling")) {
            // phoneUri is shared state on the activity, because callPhone and the later permission
            // result read it rather than taking a parameter.
            activity.phoneUri = "tel:" + data.value;
            // Encoding '#' keeps it from being read as a URI fragment: "*123#" becomes
            // "tel:*123%23".
            activity.phoneUri = activity.phoneUri.replace("#", "%23");
            activity.callPhone();
        } else if (data.type.equals("dial")) {
            // ACTION_DIAL with no matching app throws, and this catch turns that into a toast.
            try {
                String uriString = "tel:" + data.value;
                uriString = uriString.replace("#", "%23");
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uriString));
                activity.startActivity(intent);
            } catch (Exception exp) {
                Toast.makeText(view.getContext(), R.string.error_device_not_supported_call, Toast.LENGTH_LONG).show();
            }
        } else if (data.type.equals("email")) {
            // The address becomes the scheme-specific part of a mailto URI, and a chooser picks
            // the sending app.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", data.value, null));
            activity.startActivity(Intent.createChooser(emailIntent, "Send email..."));
        } else if (data.type.equals("website")) {
            Intent intent = new Intent(activity, WebsiteActivity.class);
            intent.putExtra("website_url", data.value);
            activity.startActivity(intent);
        } else if (data.type.equals("browser")) {
            String uriString = data.value;
            if (!uriString.startsWith("http"))
                uriString = "http://" + uriString;
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
            activity.startActivity(browserIntent);
        } else if (data.type.equals("line")) {
            // The value is inserted into a fixed profile URL and opened with ACTION_VIEW.
            String uriString = String.format("http://line.me/ti/p/%s", data.value);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
            activity.startActivity(browserIntent);
        }
    }

}
