/*
 * Presents the contact options of one contact-us category and calls the number of the option
 * picked. onCreate gets the category from a parcelable extra or from the uuid in the
 * "layout_param" JSON. It then either fetches the category through loadCategory, whose result goes
 * to Calling05CategoryCallback, or calls refresh. refresh asks CustomOption.submitContactUs for
 * the options, and CallingListHandler receives them. CallingAdapter and CallingItemClickListener
 * back the list. Calls pass through ensureCallPermission, onRequestPermissionsResult and
 * placeCall, sharing the phoneNumber field.
 */
package com.garronia.module.calling;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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

public class Calling05Activity extends AbstractActivity {
    /**
     * This screen's class name, given as the tag of both its category lookup and its options
     * request.
     */
    protected String tag = Calling05Activity.class.getSimpleName();
    Typeface boldFont, regularFont;
    LayoutInflater inflater;
    private ListView listView;
    // Custom Adapter
    CallingAdapter contactAdapter;
    List<CustomOption> contacts;

    // for phone call
    String phoneNumber;

    // Category item
    ContactUsCategory category;

    private void loadCategory() {
        ContactUsCategory.byUuid(this, category.uuid, tag,
                new Calling05CategoryCallback(this));
    }

    // for call permission
    final void ensureCallPermission() {
        // Missing CALL_PHONE is requested under code 9001, so the call resumes in
        // onRequestPermissionsResult. Present permission places the call right away.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    9001
            );

        } else {
            placeCall();
        }
    }

    private void placeCall() {
        try {
            // phoneNumber is parsed with no changes, so it must be a whole URI such as a tel: one
            // before ACTION_CALL can use it.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneNumber));
            // onRequestPermissionsResult reaches this method after a denial too, so the permission
            // is tested again, and a denial gives the toast instead of a call.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
            } else {
                startActivity(intent);
            }
        } catch (Exception e) {
            // Failures while creating or starting the call, like no activity to handle it, report
            // through the same toast.
            Toast.makeText(this, "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        // flagLayout belongs to AbstractActivity and is set to the network-failure view inside
        // activity_list_layout.
        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);

        listView = (ListView) findViewById(R.id.listView);

        // Create Custom Adapter
        contactAdapter = new CallingAdapter(this);
        listView.setAdapter(contactAdapter);


        listView.setOnItemClickListener(new CallingItemClickListener(this));

        setHeaderTitle(appTitle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_layout);
        inflater = LayoutInflater.from(this);

        layoutCode = getIntent().getExtras().getString("layout_code");
        appTitle = getIntent().getExtras().getString("layout_name");

        boldFont = Typeface.createFromAsset(getAssets(), "NotoSansThai-Bold.ttf");
        regularFont = Typeface.createFromAsset(getAssets(), "NotoSansThai-Regular.ttf");

        if (!redirected) {
            applyBackgrounds();

            Bundle extras = getIntent().getExtras();

            // Only versionCode 10 and above use a category. Earlier versions request the list with
            // "0".
            if (app.currencyInfo.versionCode >= 10) {
                category = extras.getParcelable("category");
                if (category == null) {
                    setHeaderTitle(extras.getString("layout_name"));
                    // layout_param is parsed as JSON of the form {"category":"abc"}. On failure,
                    // the error is printed and the category keeps a null uuid.
                    String categoryIdOrUuid = extras.getString("layout_param");

                    category = new ContactUsCategory();

                    try {
                        JSONObject paramObj = new JSONObject(categoryIdOrUuid);

                        if (app.currencyInfo.versionCode >= 6) {
                            category.uuid = paramObj.getString("category");
                        } else {
                            category.id = paramObj.getInt("category");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    setHeaderTitle(category.name);
                }

                // A category known only by uuid, with no name, is fetched first through
                // loadCategory. A named category loads its list straight away.
                if (category != null && (category.name == null || category.name.equals("")) && app.currencyInfo.versionCode >= 8) {
                    loadCategory();
                } else if (category != null) {
                    refresh(null);
                } else {
                    finish();
                }
            } else {
                setHeaderTitle(appTitle);
                refresh(null);
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 9001 is the only case, and placeCall decides on its own permission check rather
        // than on grantResults.
        switch (requestCode) {
            case 9001:
                placeCall();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A category screen is tracked only with a non-empty name, so an unnamed category awaiting
        // its lookup is skipped here.
        if (app.currencyInfo.versionCode >= 10) {
            if (category != null) {
                if (category.name != null && !category.name.equals("")) {
                    trackScreen("Contact Us Category - " + category.name);
                }
            }
        } else {
            trackScreen("Menu - " + appTitle);
        }
    }

    @Override
    public void refresh(View view) {
        // The category uuid is used from versionCode 10 when a category exists, and "0" otherwise.
        // versionCode 9, for example, always sends "0".
        CustomOption.submitContactUs(this, ((app.currencyInfo.versionCode >= 10) && (category != null)) ? category.uuid : "0", tag, new CallingListHandler(this));

    }
}
