/*
 * Builds the point screen from the intent title, fills the name and point labels from
 * ModuleLocator.currentShop, and sends any scanned code to User.getPoint. applyBackgrounds must
 * run before refresh, because refresh writes into the labels that applyBackgrounds looks up. All
 * of this setup is skipped when the base class has set redirected.
 */
package com.garronia.module.point;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.User;
import com.garronia.module.ModuleLocator;
import com.garronia.single_theme.AbstractActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.Locale;

/**
 * Get points by scanning: shows the member's point total, scans a point code (zxing) and claims
 * its points (User.getPoint → PointRedeemCallback). The menus open it only with a logged-in
 * member. The profile is reloaded on open (ProfileCallback).
 */
public class GetPoint01Activity extends AbstractActivity {

    /**
     * Passed as the request tag to every User call made from this screen.
     */
    protected String tag = GetPoint01Activity.class.getSimpleName();
    private TextView nameLabel, pointLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_point_01);
        Bundle extras = getIntent().getExtras();
        // The title falls back to the get_point string when there are no extras or no layout_name.
        appTitle = extras != null && extras.getString("layout_name") != null ? extras.getString("layout_name") : getString(R.string.get_point);

        if (!redirected) {
            applyBackgrounds();
            setHeaderTitle(appTitle);
            // refresh draws whatever ModuleLocator.currentShop holds now, before the profile
            // request is sent.
            refresh();
            User.getUserInfo(this, tag, new ProfileCallback(this));
        }
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        nameLabel = (TextView) findViewById(R.id.lblName);
        pointLabel = (TextView) findViewById(R.id.lblPoint);
        // The name uses the app's primary color and the point total uses its secondary color.
        nameLabel.setTextColor(app.primaryColor);
        pointLabel.setTextColor(app.secondaryColor);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!redirected) {
            trackScreen("Menu - " + appTitle);
        }
    }

    /**
     * Redraws the name and point total from ModuleLocator.currentShop.
     */
    void refresh() {
        // With no current member, both labels keep their layout text.
        User user = ModuleLocator.currentShop;
        if (user != null) {
            // A null name or lastname prints as the word null, because String.format renders null
            // that way.
            nameLabel.setText(String.format("%s %s", user.name, user.lastname));
            // The member_point string is the format that receives user.point, so it must hold one
            // placeholder for that value.
            pointLabel.setText(String.format(Locale.getDefault(), getString(R.string.member_point), user.point));
        }
    }

    public void scanAction(View view) {
        // The scanner's result comes back later through onActivityResult.
        new IntentIntegrator(this).initiateScan();
    }

    public void pointHistoryAction(View view) {
        startActivity(new Intent(this, PointHistoryActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled scan is ignored, and zxing's parseActivityResult returns null for request
        // codes that are not its own.
        if (resultCode == RESULT_OK) {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            // Empty or missing contents never reach the point request.
            if (scanResult != null && scanResult.getContents() != null && !scanResult.getContents().equals("")) {
                User.getPoint(this, scanResult.getContents(), tag, new PointRedeemCallback(this));
            }
        }
    }
}
