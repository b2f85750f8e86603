/*
 * Keeps the form state in fields that are filled step by step: onActivityResult sets the bank and
 * the slip image, and the date-time dialog's listeners work on the date and time strings.
 * sendAction checks those fields in a fixed order and starts the upload only when all the required
 * ones are set. The views are bound in applyBackgrounds, so they stay null when the base class has
 * redirected.
 */
package com.garronia.module.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.Order;
import com.garronia.model.ShoppingBank;
import com.garronia.single_theme.AbstractActivity;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;

/**
 * Bank transfer confirmation for one order (extra "order"): the buyer picks the bank paid into,
 * the transfer date and time, the amount and optionally a slip image, and PaymentConfirmTask
 * sends them. RESULT_OK is returned once the server accepts it.
 */
public class OrderPaymentActivity extends AbstractActivity {

    /**
     * Request codes that tell onActivityResult whether a result came from the bank picker or from
     * the image chooser.
     */
    static final int REQUEST_BANK = 2040;
    static final int REQUEST_IMAGE = 2041;

    protected String tag = OrderPaymentActivity.class.getSimpleName();

    Order order;
    ShoppingBank selectedBank;
    Date selectedDate;
    /**
     * Shown by showDateTime and checked by sendAction, which refuses to send while either string
     * is still null.
     */
    String selectedDateString;
    String selectedTimeString;
    /**
     * Holds the trimmed amount text taken at send time, so the task sends the value that was
     * checked rather than reading the field again.
     */
    String confirmedAmount;
    boolean attachmentSet = false;
    Bitmap attachedBitmap;
    boolean hasError = false;
    boolean serviceUnavailable = false;
    ApiError errorResult;
    /**
     * Kept as a field so the dialog's button listeners, which receive only this activity, can
     * reach the dialog.
     */
    Dialog dateTimeDialog;

    private TextView bankText, dateTimeText;
    private EditText amountField;
    private ImageView attachmentImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_payment);
        // When the base class has redirected, the order and the views are left unset.
        if (!redirected) {
            // The "order" extra is required here: without any extras this call throws, and a null
            // order makes applyBackgrounds fail.
            order = getIntent().getExtras().getParcelable("order");
            applyBackgrounds();
            setHeaderTitle(getString(R.string.order_payment));
        }
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        TextView orderNumberText = (TextView) findViewById(R.id.lblOrderNumber);
        bankText = (TextView) findViewById(R.id.lblBank);
        dateTimeText = (TextView) findViewById(R.id.lblDateTime);
        amountField = (EditText) findViewById(R.id.txtAmount);
        attachmentImage = (ImageView) findViewById(R.id.imgAttachment);
        // %06d pads the order number to six digits, so 42 shows as 000042. The amount below uses
        // Locale.US so the decimal separator is always a dot: a total price of 100, shipping of 50
        // and a discount of 20 give "130.00".
        orderNumberText.setText(String.format(Locale.getDefault(), "%s: %06d", getString(R.string.order_number_abbr), order.orderNumber));
        // The amount to transfer is the net price: items plus shipping minus discount.
        amountField.setText(String.format(Locale.US, "%.2f", order.totalPrice + order.shippingCost - order.discount));
    }

    public void chooseBankAction(View view) {
        Intent intent = new Intent(this, BankListActivity.class);
        // The "selectable" flag makes the bank list return the tapped bank through
        // BankItemClickListener.
        intent.putExtra("selectable", true);
        startActivityForResult(intent, REQUEST_BANK);
    }

    public void chooseDateTimeAction(View view) {
        // A new dialog is built on every tap, so the earlier dialog's field reference is replaced.
        dateTimeDialog = new Dialog(this);
        dateTimeDialog.setContentView(R.layout.dialog_payment_date_time);
        dateTimeDialog.setTitle(R.string.please_choose_date);
        dateTimeDialog.findViewById(R.id.btnOk).setOnClickListener(new PaymentDateTimeConfirmListener(this));
        dateTimeDialog.findViewById(R.id.btnCancel).setOnClickListener(new PaymentDialogDismissListener(this));
        dateTimeDialog.show();
    }

    public void attachAction(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.attach_slip)), REQUEST_IMAGE);
    }

    /**
     * Shows the date and time chosen in the date-time dialog.
     */
    void showDateTime() {
        // If either string is still null, String.format prints the word "null" in its place.
        dateTimeText.setText(String.format("%s %s", selectedDateString, selectedTimeString));
    }

    public void sendAction(View view) {
        // Input that holds only spaces trims to an empty string and is refused below as a missing
        // amount.
        confirmedAmount = amountField.getText().toString().trim();
        // The checks run in this order, and only the first one that fails is reported.
        if (selectedBank == null) {
            showAlert(getString(R.string.error), getString(R.string.error_bank_required));
        } else if (selectedDateString == null || selectedTimeString == null) {
            showAlert(getString(R.string.error), getString(R.string.error_payment_date_required));
        } else if (confirmedAmount.length() == 0) {
            showAlert(getString(R.string.error), getString(R.string.error_payment_amount_required));
        } else {
            // The amount is not parsed here, so any non-empty text reaches the task.
            new PaymentConfirmTask(this).execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that were cancelled or came back without RESULT_OK are ignored, so any earlier
        // bank or image stays selected.
        if (requestCode == REQUEST_BANK && resultCode == Activity.RESULT_OK) {
            selectedBank = data.getParcelableExtra("bank");
            bankText.setText(String.format("%s %s", selectedBank.name, selectedBank.branch));
        } else if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            try {
                // Decodes the whole image on the main thread. If it fails, attachmentSet and the
                // earlier bitmap stay unchanged and the error message is shown.
                attachedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                attachmentSet = true;
                attachmentImage.setImageBitmap(attachedBitmap);
            } catch (IOException e) {
                e.printStackTrace();
                showAlert(getString(R.string.error), e.getMessage());
            }
        }
        // The base class gets the result only after this activity has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackScreen("Order Payment");
    }
}
