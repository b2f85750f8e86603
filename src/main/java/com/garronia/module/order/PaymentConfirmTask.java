/*
 * Sends a payment confirmation for OrderPaymentActivity's order as a multipart request off the
 * main thread. onPreExecute shows progress, doInBackground runs confirmPayment, and onPostExecute
 * hands over to handleResult. No result is returned between the two halves. Instead,
 * confirmPayment records the outcome in the activity's hasError, errorResult and
 * serviceUnavailable fields, and handleResult reads them on the main thread, shows the matching
 * dialog and clears them.
 */
package com.garronia.module.order;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.module.ModuleLocator;
import com.garronia.util.MultipartRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

class PaymentConfirmTask extends AsyncTask<Void, Void, Void> {
    final OrderPaymentActivity activity;

    PaymentConfirmTask(OrderPaymentActivity activity) {
        this.activity = activity;
    }

    protected Void confirmPayment(Void... arg0) {
        // Without a current shop there is no salt key to sign the request. The task stops early
        // with sessionExpiredCode, which handleResult shows as a confirm dialog.
        if(ModuleLocator.currentShop == null) {
            activity.hasError = true;
            activity.errorResult = new ApiError(MyApplication.getInstance().sessionExpiredCode, "Session timeout! Please re-login again");
            return null;
        }

        // The endpoint is the configured shopping API host plus /confirmPayment; the request
        // carries the app's API key and the current shop's token.
        String url = String.format("%s/confirmPayment", MyApplication.getInstance().apiHostnameShopping);
        try {
            MultipartRequest multipartRequest = new MultipartRequest(url, "UTF-8", MyApplication.getInstance().apiKey, ModuleLocator.currentShop.token);
            multipartRequest.addHeader("User-Agent", "ShopApp");
            // before version 6 the ids are sent as numbers, afterwards as uuids
            if(activity.app.currencyInfo.versionCode < 6) {
                multipartRequest.addParam("order_id", String.valueOf(activity.order.orderId));
                multipartRequest.addParam("shopping_bank_id", String.valueOf(activity.selectedBank.id));
            } else {
                multipartRequest.addParam("order_id", activity.order.uuid);
                multipartRequest.addParam("shopping_bank_id", activity.selectedBank.uuid);
            }
            // The date and time are the strings set by PaymentDateTimeConfirmListener:
            // year-month-day and hour:minute, both zero-padded. confirmedAmount is sent as it is.
            multipartRequest.addParam("payment_date", activity.selectedDateString);
            multipartRequest.addParam("payment_time", activity.selectedTimeString);
            multipartRequest.addParam("transferring_money", activity.confirmedAmount);

            // The bitmap is sent only when attachmentSet is true and the bitmap exists. It is
            // written as a quality-100 JPEG to sample.jpg in the app's files directory, replacing
            // any earlier file, and that file is attached.
            if(activity.attachmentSet && activity.attachedBitmap != null) {
                File cacheDir = activity.getFilesDir();
                File f = new File(cacheDir, "sample.jpg");
                OutputStream os = new FileOutputStream(f);
                activity.attachedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.flush();
                os.close();
                multipartRequest.addFile("attach_file", f);
            }

            // This blocks until the server replies, which is why it runs from doInBackground.
            String jsonData = multipartRequest.execute();
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                // optInt returns 0 for an explicit status 0 and also for a missing or non-numeric
                // status, so each of these is treated as an error built from the response object.
                if(jsonObject.optInt("status") == 0) {
                    activity.hasError = true;
                    activity.errorResult = new ApiError(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.hasError = true;
                activity.errorResult = new ApiError(activity.getString(R.string.json_parse_error));
            }
        } catch (IOException e) {
            e.printStackTrace();
            activity.serviceUnavailable = true;
        }
        return null;
    }

    protected void handleResult(Void result) {
        activity.showProgress(false);
        // Checks run in this order: service failure, then warningCode, then sessionExpiredCode,
        // then any other error as an alert. The result counts as success only when no flag is set.
        if(activity.serviceUnavailable) {
            activity.showAlert(activity.getString(R.string.error), activity.getString(R.string.error_service_unavailable));
        } else if(activity.hasError) {
            if(activity.errorResult.code.equals(activity.app.warningCode)) {
                activity.showWarning(activity.errorResult.message);
                // These early returns skip the reset at the end, so hasError and errorResult are
                // cleared here after a warning or confirm dialog.
                activity.hasError = false;
                activity.errorResult = null;
                return;
            }
            if(activity.errorResult.code.equals(activity.app.sessionExpiredCode)) {
                activity.showConfirmDialog(activity.errorResult.message);
                activity.hasError = false;
                activity.errorResult = null;
                return;
            }
            activity.showAlert(activity.getString(R.string.error), activity.errorResult.message);
        } else {
            // On success, the dialog's OK button goes through PaymentSuccessDialogListener, which
            // sets RESULT_OK and closes the activity.
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.order_payment_confirmed)
                    .setMessage(R.string.order_payment_confirmed_desc)
                    .setPositiveButton(R.string.ok, new PaymentSuccessDialogListener(this))
                    .show();
        }

        // Reset so that the next task on this activity starts with no leftover flags.
        activity.serviceUnavailable = false;
        activity.hasError = false;
        activity.errorResult = null;
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return confirmPayment(params);
    }

    @Override
    protected void onCancelled() {
        // Cancellation only hides the progress indicator.
        activity.showProgress(false);
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Void result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress(true);
        super.onPreExecute();
    }
}
