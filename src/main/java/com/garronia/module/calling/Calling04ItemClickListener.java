/*
 * Turns a tap on a contact row into an action chosen by the contact's type, after logging a
 * "contactus" event with that type and value. Calls go through the activity's permission step,
 * while the other types start intents directly. A type matching no branch, such as "other", is
 * only tracked.
 */
package com.garronia.module.calling;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.CustomOption;
import com.garronia.module.website.WebsiteActivity;

class Calling04ItemClickListener implements AdapterView.OnItemClickListener
{
    final Calling04Activity activity;

    Calling04ItemClickListener(Calling04Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The position comes from the ListView, so it indexes the same list the adapter drew from.
        CustomOption contact = this.activity.contactAdapter.getContact(position);

        // Track Event
        this.activity.trackEvent("contactus", contact.type, contact.value);

        if (contact.type.equals("calling")) {
            String telephone_url = "tel:" + contact.value;
            // "#" would begin a URI fragment, so it is encoded: value "*100#" becomes
            // "tel:*100%23". The URI is only stored here, and ensureCallPermission takes over
            // rather than an intent being started in this method.
            this.activity.phoneNumber = telephone_url.replace("#", "%23");
            this.activity.ensureCallPermission();
        }
        else if (contact.type.equals("dial")) {
            // If no app handles ACTION_DIAL, startActivity throws, and the user gets a toast
            // instead of a crash.
            try {
                String telephone_url = "tel:" + contact.value;
                String safe_telephone_url = telephone_url.replace("#", "%23");
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(safe_telephone_url));
                this.activity.startActivity(intent);
            }
            catch (Exception e) {
                Context context = view.getContext();
                Toast.makeText(context, R.string.error_device_not_supported_call, Toast.LENGTH_LONG).show();
            }
        }
        else if (contact.type.equals("email")) {
            // Uri.fromParts encodes the address as the mailto part, and the chooser lets the user
            // pick a mail app.
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", contact.value, null));
            this.activity.startActivity(Intent.createChooser(sendIntent, "Send email..."));
        }
        else if (contact.type.equals("website")) {
            // Opens the address inside WebsiteActivity, passed as the "website_url" extra with no
            // scheme added.
            Intent intent = new Intent(this.activity, WebsiteActivity.class);
            intent.putExtra("website_url", contact.value);
            this.activity.startActivity(intent);
        }
        else if (contact.type.equals("browser")) {
            String website_url = contact.value;

            if (!website_url.startsWith("http")) {
                website_url = "http://" + website_url;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(website_url));
            this.activity.startActivity(intent);
        }
        else if (contact.type.equals("line")) {
            String format = "http://line.me/ti/p/%s";
            String link_url = String.format(format, contact.value);

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link_url));
            this.activity.startActivity(intent);
        }
    }
}
