// Stand-in for the PayPal SDK's PaymentActivity: finishes at once as cancelled (unpaid); only a confirmation a test sets beforehand makes it answer paid.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class PaymentActivity extends Activity {
    public static final String EXTRA_PAYMENT = "com.paypal.android.sdk.payment";
    public static final String EXTRA_RESULT_CONFIRMATION = "com.paypal.android.sdk.paymentConfirmation";
    public static final int RESULT_EXTRAS_INVALID = 2;

    private static PaymentConfirmation nextConfirmation;

    /** Called by a test only: the next PaymentActivity answers RESULT_OK with this confirmation, once. */
    public static synchronized void setNextConfirmation(PaymentConfirmation confirmation) {
        nextConfirmation = confirmation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The payment and configuration extras are never read here; the real activity checks them
        // and can answer RESULT_EXTRAS_INVALID.
        PaymentConfirmation confirmation;
        synchronized (PaymentActivity.class) {
            confirmation = nextConfirmation;
            nextConfirmation = null;
        }
        if (confirmation != null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_CONFIRMATION, confirmation));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
