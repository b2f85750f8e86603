/*
 * Launches a barcode or QR scan and opens the result in WebsiteActivity. onCreate parses the
 * "layout_param" extra into layoutParams, and scanAction starts the scan. onActivityResult then
 * uses layoutParams to decide how the scanned text reaches WebsiteActivity. It goes either as the
 * page address itself, or as one form field sent to a fixed url by GET or POST.
 */
package com.garronia.module.barcode_scanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.module.website.WebsiteActivity;
import com.garronia.single_theme.AbstractActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BarcodeScanner01Activity extends AbstractActivity {
    private JSONObject layoutParams;

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        TextView btnScanText = (TextView) findViewById(R.id.lblScanLabel);
        Button btnScan = (Button) findViewById(R.id.btnScanner);

        Typeface boldFont = Typeface.createFromAsset(getAssets(), "NotoSansThai-Bold.ttf");

        btnScanText.setText(getString(R.string.barcode_qrcode_scanner));
        btnScanText.setTypeface(boldFont);
        btnScan.setTypeface(boldFont);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful scan with non-null, non-empty contents opens a page. Cancelled or
        // empty scans fall through to the super call at the end.
        if (resultCode == Activity.RESULT_OK) {
            IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

            if (scanningResult != null) {
                // Get result values
                String scannedRawData = scanningResult.getContents();
                if (scannedRawData != null) {
                    if (!scannedRawData.equals("")) {
                        // Submit the form
                        trackEvent("ui_action", "scanned_barcode", scannedRawData);

                        Intent websiteIntent = new Intent(this, WebsiteActivity.class);

                        if (layoutParams.has("is_website_scan") && (layoutParams.optInt("is_website_scan") == 1)) {
                            if (scannedRawData.startsWith("http")) {
                                websiteIntent.putExtra("website_url", scannedRawData);
                            } else {
                                websiteIntent.putExtra("website_url", "http://" + scannedRawData);
                            }
                        } else {
                            // Form mode sends the scan to the configured url as one name=value
                            // pair. For example, field_name "code" and scan "123" give param
                            // "code=123", with the scanned text appended unchanged.
                            websiteIntent.putExtra("website_url", layoutParams.optString("url", ""));
                            websiteIntent.putExtra("param", layoutParams.optString("field_name") + "=" + scannedRawData);
                        }

                        // The method value is compared case-insensitively, so "POST" or "Post"
                        // sets is_post. A missing method gives an empty string and therefore
                        // is_post false.
                        if (layoutParams.optString("method").toLowerCase().equals("post")) {
                            websiteIntent.putExtra("is_post", true);
                        } else {
                            websiteIntent.putExtra("is_post", false);
                        }

                        startActivity(websiteIntent);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_scanner01);

        layoutCode = getIntent().getExtras().getString("layout_code");
        appTitle = getIntent().getExtras().getString("layout_name");

        try {
            // layoutParams is read again on every scan result. If this extra fails to parse, the
            // error is only printed.
            layoutParams = new JSONObject(getIntent().getExtras().getString("layout_param"));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // redirected comes from AbstractActivity. When it is set, the header title and fonts are
        // not applied here.
        if (!redirected) {
            setHeaderTitle(appTitle);
            applyBackgrounds();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackScreen("Menu - " + appTitle);
    }

    /**
     * The View parameter fits Android's layout onClick signature. The scanner's answer comes back
     * through onActivityResult.
     */
    public void scanAction(View v) {
        new IntentIntegrator(this).initiateScan();
    }
}
