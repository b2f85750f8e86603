/*
 * Shows the contact entries of one category in a list. onCreate reads the intent extras and wires
 * the adapter and click listener through applyBackgrounds. It then either fetches the category by
 * uuid first, when no name is known, or loads the list straight away, and the load handler fills
 * items and redraws. Direct calls need CALL_PHONE: callPhone either requests the permission or
 * calls at once, and the permission result for the same request code goes to placeCall, which
 * checks again. phoneUri is set by the click listener before callPhone runs.
 */
package com.garronia.module.contactus;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ContactUsCategory;
import com.garronia.model.CustomOption;
import com.garronia.single_theme.AbstractActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUs01Activity extends AbstractActivity {

    /**
     * Passed along with the category and list requests made from this activity.
     */
    protected String tag = ContactUs01Activity.class.getSimpleName();

    /**
     * Supplies the uuid that refresh sends. Its name is filled in through loadCategory when the
     * intent did not provide one.
     */
    ContactUsCategory category;

    ContactAdapter adapter;
    /**
     * Stays null until the first successful list load, and the adapter treats null as empty.
     */
    List<CustomOption> items;

    Typeface boldTypeface;
    Typeface regularTypeface;
    LayoutInflater inflater;

    private ListView listView;

    // Loads the category details by uuid, then refreshes the list
    private void loadCategory() {
        // Requires category to be non-null. ContactCategoryCallback stores the result and then
        // calls refresh.
        ContactUsCategory.byUuid(this, category.uuid, tag, new ContactCategoryCallback(this));
    }

    /**
     * Set by ContactItemClickListener before callPhone. placeCall parses it into the ACTION_CALL
     * URI.
     */
    String phoneUri;
    final void callPhone() {
        int hasWriteContactsPermission = android.support.v4.app.ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.CALL_PHONE);

        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            // 9001 is the request code that onRequestPermissionsResult matches to resume the call.
            android.support.v4.app.ActivityCompat.requestPermissions(this,
                    new String[] { android.Manifest.permission.CALL_PHONE }, 9001);
        } else {
            placeCall();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Runs whether or not the permission was granted, because placeCall checks again and
            // shows a toast when it is still missing.
            case 9001: {
                placeCall();
            }
        }
    }

    private void placeCall() {
        // Parsing the URI or starting the call can throw, for example when no app handles
        // ACTION_CALL, and that ends in the same toast.
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneUri));

            int hasWriteContactsPermission = android.support.v4.app.ActivityCompat.checkSelfPermission(this,
                    android.Manifest.permission.CALL_PHONE);
            if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
            } else {
                this.startActivity(intent);
            }
        } catch (Exception exp) {
            Toast.makeText(this, "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        // The adapter and click listener must exist before any refresh, because the list handler
        // calls adapter.notifyDataSetChanged.
        flagLayout = (LinearLayout)findViewById(R.id.networkFailedLayout);

        listView = (ListView)findViewById(R.id.listView);
        adapter = new ContactAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ContactItemClickListener(this));

        setHeaderTitle(appTitle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_layout);
        inflater = LayoutInflater.from(this);

        // The launching intent must carry extras, otherwise this line throws.
        layoutCode = getIntent().getExtras().getString("layout_code");
        appTitle = getIntent().getExtras().getString("layout_name");

        boldTypeface = Typeface.createFromAsset(getAssets(), "NotoSansThai-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(getAssets(), "NotoSansThai-Regular.ttf");

        if (!redirected) {
            this.applyBackgrounds();

            Bundle extras = getIntent().getExtras();
            // From versionCode 10 on, the list is scoped to a category. It comes from the intent
            // as a parcelable, or else from the "category" key of the JSON in layout_param. Older
            // versions load without a category.
            if (app.currencyInfo.versionCode >= 10) {
                category = extras.getParcelable("category");
                if (category == null) {
                    setHeaderTitle(extras.getString("layout_name"));

                    String layoutParameter = extras.getString("layout_param");
                    category = new ContactUsCategory();
                    try {
                        // For example, layout_param {"category":"abc"} sets uuid "abc". On
                        // malformed JSON the stack trace is printed and the category keeps its
                        // default fields.
                        JSONObject json = new JSONObject(layoutParameter);
                        if (app.currencyInfo.versionCode < 6)
                            category.id = json.getInt("category");
                        else
                            category.uuid = json.getString("category");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else {
                    setHeaderTitle(category.name);
                }

                // A category without a name is fetched first, and its callback runs refresh. A
                // named category loads the list directly.
                if (category != null && (category.name == null || category.name.equals("")) && app.currencyInfo.versionCode >= 8) {
                    this.loadCategory();
                }
                else if (category != null) {
                    this.refresh(null);
                }
                else {
                    finish();
                }
            }
            else {
                setHeaderTitle(appTitle);
                this.refresh(null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Screen tracking repeats on every resume, but is skipped while the category name is
        // unknown. ContactCategoryCallback records it once the name arrives.
        if (app.currencyInfo.versionCode >= 10) {
            if (category != null && category.name != null && !category.name.equals(""))
                this.trackScreen("Contact Us Category - " + category.name);
        }
        else {
            this.trackScreen("Menu - " + appTitle);
        }
    }

    @Override
    public void refresh(View sender) {
        // Sends the category uuid only from versionCode 10 with a category present, and "0"
        // otherwise. The sender argument is not read.
        CustomOption.submitContactUs(this, app.currencyInfo.versionCode >= 10 && category != null ? category.uuid : "0", tag, new ContactListLoadedHandler(this));
    }

}
