/*
 * Shows a grid menu of footer tabs and owns the phone-call permission flow for tabs that place a
 * call. onCreate chooses the tabs from the intent's layout_param before applyBackgrounds builds
 * the grid, so MoreMenu01Adapter and MoreMenu01ItemClickListener, which both read the tabs field,
 * see the chosen list. A calling tab makes the listener store phoneUri and call
 * requestCallPermission, which either starts the call at once or asks for permission and resumes
 * in onRequestPermissionsResult.
 */
package com.garronia.module.moremenu;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ThemeSpecTab;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreMenu01Activity extends AbstractActivity {
    protected String tag = MoreMenu01Activity.class.getSimpleName();
    private GridView gridView;
    private MoreMenu01Adapter adapter;

    private String layoutParam;
    /**
     * Read directly by the adapter and the click listener on every call, so it must be filled
     * before applyBackgrounds attaches them.
     */
    List<ThemeSpecTab> tabs = new ArrayList<>();

    /**
     * A tel: URI set by the click listener just before requestCallPermission; startCall reads it,
     * possibly only later from the permission callback.
     */
    String phoneUri;

    final void requestCallPermission() {
        // onRequestPermissionsResult matches this request code with its case 9001, so the two
        // values must stay equal.
        int PERMISSION_CALL_PHONE = 9001;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_CALL_PHONE);
        } else {
            //you have the permission
            startCall();
        }
    }

    private void startCall() {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneUri));

            // Checked again because onRequestPermissionsResult calls startCall whether or not
            // permission was granted; a refusal ends here with a toast instead of the call.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
            } else {
                startActivity(intent);
            }
        } catch (Exception ex) {
            Toast.makeText(this, "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        setHeaderTitle(appTitle);

        gridView = (GridView) findViewById(R.id.gridView);
        adapter = new MoreMenu01Adapter(this, this);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new MoreMenu01ItemClickListener(this));
    }

    @Override
    protected void onLayoutReady() {
        super.onLayoutReady();
    }

    @Override
    public void logoutAction(View view) {
        super.logoutAction(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moremenu_01);

        appTitle = getIntent().getExtras().getString("layout_name");

        // At versionCode 14 or higher only tabs whose groupName equals the category in
        // layout_param are kept, e.g. {"category":"more"} keeps just the tabs grouped as "more";
        // below that the whole footerTabs list is used, the same list object rather than a copy.
        if (app.currencyInfo.versionCode >= 14) {
            layoutParam = getIntent().getExtras().getString("layout_param");

            try {
                JSONObject json = new JSONObject(layoutParam);
                String groupName = json.getString("category");

                tabs = new ArrayList<>();
                for (int i = 0; i < app.shopSettings.footerTabs.size(); i++) {
                    ThemeSpecTab tab = app.shopSettings.footerTabs.get(i);
                    if (tab.groupName.equals(groupName)) {
                        tabs.add(tab);
                    }
                }
            } catch (JSONException e) {
                // A missing category or malformed layout_param leaves the grid empty rather than
                // showing every tab.
                tabs = new ArrayList<>();

                e.printStackTrace();
            }
        } else {
            tabs = app.shopSettings.footerTabs;
        }

        // When the base class has set redirected, the grid and its click listener are never built.
        if (!redirected) {
            applyBackgrounds();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 9001:
                startCall();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        trackScreen("Menu - " + appTitle);
    }

}
