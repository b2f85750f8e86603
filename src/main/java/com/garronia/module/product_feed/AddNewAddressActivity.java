/*
 * Collects a name, email, telephone and shipping address for a new address entry, with the address
 * and coordinates prefilled from the launching intent's extras when present. onCreate binds the
 * inputs through applyBackgrounds before reading the extras, because the extras are written into
 * addressInput. saveAction checks that every field is filled and that the email passes
 * EmailValidator, then shows a yes/no dialog whose yes goes to AddAddressSaveListener. When
 * app.currencyInfo.enableGpsLocation is 0, the navigation and separator views are hidden and going
 * back asks for confirmation instead of just finishing.
 */
package com.garronia.module.product_feed;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;

public class AddNewAddressActivity extends AbstractActivity {
    /*
     * View Template
     * */
    private View navView, separatorView;

    EditText nameInput, emailInput, telephoneInput, addressInput;

    protected String tag = AddNewAddressActivity.class.getSimpleName();

    /**
     * Coordinates from the extras, kept as text; they stay empty when the screen opens without
     * extras or when the extras lack them.
     */
    String latitude = "", longitude = "";

    public void backAction (View view) {
        this.onBackPressed();
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        nameInput = (EditText) findViewById(R.id.txtName);
        emailInput = (EditText) findViewById(R.id.txtEmail);
        telephoneInput = (EditText) findViewById(R.id.txtTelephone);
        addressInput = (EditText) findViewById(R.id.txtShippingAddress);

        Typeface mainfont = Typeface.createFromAsset(getAssets(), "NotoSansThai-Regular.ttf");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        Button btnSave = (Button) findViewById(R.id.btnSave);

        btnBack.setTypeface(mainfont);
        btnSave.setTypeface(mainfont);

        navView = findViewById(R.id.viewNav);
        separatorView = findViewById(R.id.viewSeparate);

        // With GPS location switched off (flag 0), the navigation row and its separator are
        // removed from the layout with GONE; any other value leaves them visible.
        if (app.currencyInfo.enableGpsLocation == 0)
        {
            navView.setVisibility(View.GONE);
            separatorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed () {
        // With GPS location off, leaving asks first and a yes goes to AddressListRedirectListener;
        // with it on, finish returns to whichever screen started this one.
        if (app.currencyInfo.enableGpsLocation == 0) {
            new AlertDialog.Builder(this)
                    .setTitle("Back to your address list!")
                    .setMessage("Do you want to back to your address list?")
                    .setPositiveButton(R.string.yes, new AddressListRedirectListener(this))
                    .setNegativeButton(R.string.no, null).show();
        }
        else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_address);

        // applyBackgrounds must run before the extras are read because it assigns addressInput;
        // when redirected is true both steps are skipped.
        if (!redirected) {
            applyBackgrounds();

            setHeaderTitle(getString(R.string.new_address));

            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                // A missing key gives null, which is mapped to an empty string so the field and
                // the coordinates never hold null.
                addressInput.setText(bundle.getString("address") == null ? "" : bundle.getString("address"));
                latitude = bundle.getString("latitude") == null ? "" : bundle.getString("latitude");
                longitude = bundle.getString("longitude") == null ? "" : bundle.getString("longitude");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackScreen("Add new shipping address");
    }

    public void saveAction(View view) {
        // A field holding only spaces counts as filled, because the text is compared with the
        // empty string without trimming.
        if (!nameInput.getText().toString().equals("") &&
                !emailInput.getText().toString().equals("") &&
                !telephoneInput.getText().toString().equals("") &&
                !addressInput.getText().toString().equals("")) {

            /* Email address validation */
            if (!com.garronia.util.EmailValidator.isValid(emailInput.getText().toString())) {
                showAlert(getString(R.string.error_invalid_email_address), getString(R.string.error_invalid_email_address_desc));
            }
            else {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.order_shipment_address_save)
                        .setMessage(getString(R.string.order_shipment_address_save_ask))
                        .setPositiveButton(R.string.yes, new AddAddressSaveListener(this))
                        .setNegativeButton(R.string.no, null).show();
            }
        }
        else {
            showAlert(getString(R.string.error_invalid_form), getString(R.string.error_enter_all_required_field));
        }
    }
}
