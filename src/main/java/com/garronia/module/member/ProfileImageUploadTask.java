/*
 * Uploads the member's photo bitmap as the new profile image off the main thread and reports the
 * result on the member activity. The task shares state with the activity through its
 * hasNetworkError, hasResult and resultError fields. onPreExecute clears them, the background step
 * sets them, and onPostExecute reads them to choose a message. A successful reply replaces the
 * current user in ModuleLocator and is saved through LoginStore before the member view is
 * refreshed.
 */
package com.garronia.module.member;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.User;
import com.garronia.model.data.LoginStore;
import com.garronia.module.ModuleLocator;
import com.garronia.util.MultipartRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileImageUploadTask extends AsyncTask<Void, Void, Void> {
    final Member01Activity activity;

    ProfileImageUploadTask (Member01Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // These are cleared here because the background step sets them only on failure, so a
        // successful upload leaves all three cleared.
        activity.hasNetworkError = false;
        activity.hasResult = false;
        activity.resultError = null;
        activity.showProgress(true);
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return uploadProfileImage(params);
    }

    protected Void uploadProfileImage(Void... params) {
        // With no logged-in user, the result is a sessionExpiredCode error, which handleUploadResult
        // shows as a confirm dialog.
        if (ModuleLocator.currentShop == null) {
            activity.hasResult = true;
            activity.resultError = new ApiError(MyApplication.getInstance().sessionExpiredCode ,"Session timeout! Please re-login again");
        } else {
            String endpointUrl = String.format("%s/changeUserProfile", MyApplication.getInstance().apiHostname);
            try {
                MultipartRequest client = new MultipartRequest(endpointUrl, "UTF-8", MyApplication.getInstance().apiKey, ModuleLocator.currentShop.token);
                client.addHeader("User-Agent", "ShopClient");
                client.addField("device_token", activity.app.registrationId);
                client.addField("type", "android");

                // The bitmap is written to a temporary file so it can be attached as a multipart file
                File filesDir = activity.getFilesDir();
                // The file has a fixed name in the app's files directory, so each upload
                // overwrites the previous file.
                File imageFile = new File(filesDir, "cache.jpg");
                OutputStream os = new FileOutputStream(imageFile);
                // Uses the highest JPEG quality. The stream is flushed and closed before the file
                // is attached, so all the bytes are written first.
                activity.photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.flush();
                os.close();

                client.addFile("profile_image", imageFile);
                if (imageFile.exists()) {
                    imageFile.delete();
                }

                String serverResponse = client.execute();
                try {
                    JSONObject serverJson = new JSONObject(serverResponse);
                    // optInt returns 0 when status is missing or is not a number, so such replies
                    // are handled as errors.
                    int status = serverJson.optInt("status");
                    if (status == 0) {
                        activity.hasResult = true;
                        activity.resultError = new ApiError(serverJson);
                    } else {
                        // The in-memory user and the saved login are both replaced from this one
                        // reply.
                        ModuleLocator.currentShop = User.fromJson(serverJson.optJSONObject("data"));
                        LoginStore.saveLogin(activity, serverResponse, activity.app.shopId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.hasResult = true;
                    // A reply that is not valid JSON is reported with the parse-error string, not
                    // as a network failure.
                    activity.resultError = new ApiError(activity.getString(R.string.json_parse_error));
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Any IOException, whether from writing the temporary file or from the request,
                // counts as a network error and leads to the service-unavailable alert.
                activity.hasNetworkError = true;
            }
        }
        return null;
    }

    @Override
    protected void onCancelled() {
        activity.showProgress(false);
        super.onCancelled();
    }

    /**
     * The network error is checked first. After that, a stored result's code selects a warning, a
     * session-expired confirm dialog, or an error alert. The warning and confirm branches return
     * early, which skips clearing the flags and refreshing the view. onPreExecute clears the flags
     * on the next run.
     */
    protected void handleUploadResult(Void result) {
        activity.showProgress(false);
        if (activity.hasNetworkError) {
            activity.showAlert(activity.getString(R.string.error), activity.getString(R.string.error_service_unavailable));
        } else {
            if (activity.hasResult) {
                if (activity.resultError.code.equals(activity.app.warningCode)) {
                    activity.showWarning(activity.resultError.message);
                    return;
                }
                if (activity.resultError.code.equals(activity.app.sessionExpiredCode)) {
                    activity.showConfirmDialog(activity.resultError.message);
                    return;
                }
                activity.showAlert(activity.getString(R.string.error), activity.resultError.message);
            }
        }
        activity.hasNetworkError = false;
        activity.hasResult = false;
        activity.resultError = null;
        activity.updateMemberView();
        super.onPostExecute(result);
    }

    @Override
    protected void onPostExecute(Void result) {
        handleUploadResult(result);
    }
}
