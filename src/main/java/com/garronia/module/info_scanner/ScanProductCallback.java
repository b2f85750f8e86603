/*
 * Handles the product lookup for InfoScanner01Activity. On success it opens Detail01Activity with
 * the product, and on error it reports the message on the scanning screen.
 */
package com.garronia.module.info_scanner;

import android.content.Intent;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.Product;
import com.garronia.model.ProductCallback;
import com.garronia.module.product_feed.Detail01Activity;

class ScanProductCallback implements ProductCallback {
    /**
     * Used to start the next screen and to show dialogs on the scanning screen.
     */
    final InfoScanner01Activity activity;

    ScanProductCallback(InfoScanner01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Product detail, ApiError apiError) {
        if(apiError == null){
            Intent intent = new Intent(activity, Detail01Activity.class);
            // The product travels under the "product" key, so putExtra needs it to be Parcelable
            // or Serializable.
            intent.putExtra("product", detail);
            activity.startActivity(intent);
        } else {
            // An error code equal to app.warningCode gets a warning, and any other code gets an
            // alert. apiError.code must be non-null.
            if(apiError.code.equals(activity.app.warningCode)){
                activity.showWarning(apiError.message);
            }else{
                activity.showAlert(activity.getString(R.string.error), apiError.message);
            }
        }
    }
}
