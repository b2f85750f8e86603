/*
 * Lets the user scan a code and opens the details of the product that matches it. onCreate reads
 * the layout extras and, unless the screen was redirected, sets the header and styles the label
 * and button. scanAction starts the IntentIntegrator scan, and the scanned text comes back through
 * onActivityResult. loadProduct then passes it to Product.scanToGetInformation together with a
 * ScanProductCallback, which opens the detail screen or shows the error.
 */
package com.garronia.module.info_scanner;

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
import com.garronia.model.Product;
import com.garronia.single_theme.AbstractActivity;

/**
 * Screen that starts a scan through IntentIntegrator and loads the product matching the scanned content. It
 * needs the "layout_code" and "layout_name" extras.
 */
public class InfoScanner01Activity extends AbstractActivity {
    /**
     * Passed with each product lookup made by loadProduct.
     */
    protected String tag = InfoScanner01Activity.class.getSimpleName();

    /**
     * A new callback is made for each lookup and holds this activity, so the answer can start the
     * detail screen or show its error here.
     */
    private void loadProduct(String barcodeId){
        ScanProductCallback callback = new ScanProductCallback(this);
        Product.scanToGetInformation(this, barcodeId, tag, callback);
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        TextView lblScanMsg = (TextView) findViewById(R.id.lblScanLabel);
        Button button = (Button) findViewById(R.id.btnScanner);

        // The typeface is loaded from assets each time applyBackgrounds runs, and the same bold
        // face is used for the label and the button.
        Typeface bold = Typeface.createFromAsset(getAssets(), "NotoSansThai-Bold.ttf");

        // The label text comes from app.currencyInfo, not from a string resource.
        lblScanMsg.setText(app.currencyInfo.infoScannerLabel);
        lblScanMsg.setTypeface(bold);
        button.setTypeface(bold);
    }

    @Override
    protected void onActivityResult(int intentIntegrator, int resultCode, Intent intent) {
        // Only RESULT_OK results are parsed. Other results, and a null parse from parseActivityResult, are
        // dropped without any message.
        if (resultCode == Activity.RESULT_OK) {
            IntentResult intentResult = IntentIntegrator.parseActivityResult(intentIntegrator, resultCode, intent);
            if (intentResult != null) {
                String contents = intentResult.getContents();
                // Null or empty contents lead to the not-found alert instead of a lookup, and such
                // scans are not tracked.
                if (contents != null && !contents.equals("")) {
                    trackEvent("ui_action", "Product Barcode Scanner", contents);
                    loadProduct(contents);
                } else {
                    showAlert(getString(R.string.not_found), getString(R.string.not_found_info_match_qrcode));
                }
            }
        }
        // The base class receives every result, including the ones this method ignored.
        super.onActivityResult(intentIntegrator, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info_scanner01);

        // getExtras() is null when the intent has no extras, so this screen must be started with
        // layout_code and layout_name.
        layoutCode = getIntent().getExtras().getString("layout_code");
        appTitle = getIntent().getExtras().getString("layout_name");

        // When the base class has set redirected, the header and styling steps are skipped.
        if(!redirected) {
            setHeaderTitle(appTitle);
            applyBackgrounds();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tracked name is "Menu - " followed by the title read in onCreate.
        trackScreen("Menu - " + appTitle);
    }

    /**
     * Takes a View so it can be used as a click handler; its result arrives later in
     * onActivityResult.
     */
    public void scanAction(View view){
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.initiateScan();
    }
}
