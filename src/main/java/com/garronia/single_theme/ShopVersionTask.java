/*
 * Checks the shop's configuration on the server before the splash screen continues. doInBackground
 * calls fetchShopInfo, which requests the shop endpoint, copies feature switches into the
 * application, and records outcome flags on SplashActivity. onPostExecute then runs applyShopInfo
 * on the main thread. It reads those flags and shows a warning, a retry prompt or an update
 * prompt, or it moves on to image preloading or openTheme. onPreExecute clears the two outcome
 * flags first, and both applyShopInfo and onCancelled null the activity's themeFetchTask field to
 * mark the task finished.
 */
package com.garronia.single_theme;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.ShopConfig;
import com.garronia.model.ThemeConfig;
import com.garronia.model.data.ShopDao;

import com.garronia.util.DateUtils;
import com.garronia.util.HttpClient;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class ShopVersionTask extends AsyncTask<Void, Void, ShopConfig> {

    /**
     * Splash activity whose fields carry this task's outcome: they are written on the worker
     * thread and read in applyShopInfo on the main thread.
     */
    final SplashActivity activity;

    ShopVersionTask(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the worker thread. Returns the parsed ShopConfig, or null when the call fails. The
     * kind of failure is reported through downloadStarted, downloadFailed and theme on the
     * activity, not through the return value.
     */
    protected ShopConfig fetchShopInfo(Void... params) {
        ShopConfig shop = null;
        String url = String.format("%s/shop", activity.app.apiHostname);
        try {
            String response = HttpClient.request(url,
                    MyApplication.getInstance().apiKey,
                    MyApplication.getInstance().authTokenKey);
            JSONObject data = new JSONObject(response);

            // Status 0 marks an API error. downloadStarted is set and the body is kept as an
            // ApiError, so that applyShopInfo can compare its code with warningCode.
            if (data.getInt("status") == 0) {
                activity.downloadStarted = true;
                activity.theme = new ApiError(data);
            } else {
                data = data.getJSONObject("data");
                shop = ShopConfig.fromJson(data);

                if (shop != null) {
                    // Each switch is on only for the value 1; 0, 2 or any other number turns it
                    // off.
                    activity.app.htmlDetailEnabled = shop.enableHtmlDetail == 1;
                    activity.app.couponEnabled = shop.enableCoupon == 1;
                    activity.app.pointEnabled = shop.enablePoint == 1;
                }
                // With no stored shop info there is nothing to compare against, so a download is
                // always required.
                if (activity.app.currencyInfo == null) {
                    activity.needsDownload = true;
                } else if (shop != null) {
                    // The theme counts as current only when the stored and new themeModify match
                    // in this format and themeRevision is 0. Any nonzero revision forces a
                    // download even when the times are equal.
                    final boolean noUpdate = DateUtils.isSameDateTime(activity.app.currencyInfo.themeModify, shop.themeModify, "yyyy-MM-dd HH:mm:ss")
                            && shop.themeRevision == 0;
                    activity.needsDownload = !noUpdate;
                    if (!activity.needsDownload) {
                        // A theme that is current is still downloaded again when the stored
                        // ThemeConfig fails isValid.
                        if (!ThemeConfig.isValid(activity, activity.app.shopSettings)) {
                            activity.needsDownload = true;
                        }
                    }
                }
            }
        } catch (IOException e) {
            // Connection error
            activity.downloadFailed = true;
            e.printStackTrace();
        } catch (JSONException e) {
            // A malformed reply is treated like an API error (downloadStarted), not like a network
            // failure, so applyShopInfo offers no retry prompt for it.
            activity.downloadStarted = true;
            e.printStackTrace();
        }
        return shop;
    }

    /**
     * Runs on the main thread with fetchShopInfo's result and picks the next step. Errors are
     * handled first. A warning-code API error shows its message, and a network failure asks
     * whether to retry or exit. Any other error opens the cached theme when mainTheme and
     * headerTabs exist; otherwise nothing more happens here. On success the app version is
     * compared with result.versionName, and a newer server version shows an update dialog instead
     * of continuing.
     */
    protected void applyShopInfo(ShopConfig result) {
        // Cleared first so that a retry can create and run a new task.
        activity.themeFetchTask = null;  // FINISHED
        String currentVersion;
        String latestVersion;
        String[] curVer;
        String[] latVer;
        if (activity.downloadStarted || activity.downloadFailed) {
            // theme is checked for null because a JSON failure sets downloadStarted without
            // creating an ApiError.
            if (activity.downloadStarted && activity.theme != null && activity.theme.code.equals(activity.app.warningCode)) {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.warning)
                        .setMessage(activity.theme.message)
                        .setPositiveButton(R.string.ok, new ShopErrorDialogListener(this))
                        .show();
                return;
            }
            // Yes starts a fresh ShopVersionTask; No finishes the activity.
            if (activity.downloadFailed) {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.network_unavailable)
                        .setMessage(activity.getString(R.string.retry_ask))
                        .setPositiveButton(R.string.yes, new RetryShopTaskListener(this))
                        .setNegativeButton(R.string.no, new ExitAppDialogListener(this))
                        .show();
                return;
            }
            if (activity.app.shopSettings != null && activity.app.shopSettings.mainTheme != null && activity.app.shopSettings.headerTabs != null) {
                activity.openTheme();
            }
        } else {
            activity.loginRequired = true;
            // This branch runs when the theme must be downloaded or no settings are cached. It
            // keeps the result in memory and starts image preloading without saving. The else
            // branch saves the shop with ShopDao and opens the cached theme directly.
            if (activity.needsDownload || activity.app.shopSettings == null) {
                currentVersion = activity.app.appVersion;
                latestVersion = result.versionName;

                // Trace: "1.2.3" splits into 1, 2 and 3 and becomes "1.002003", while a one-part
                // version such as "3" stays "3". Every part after the first must parse as an
                // integer.
                curVer = currentVersion.split("\\.");
                latVer = latestVersion.split("\\.");

                // "x.y.z" becomes "x.00y00z", a number that orders as the parts do
                if (curVer.length > 1) {
                    currentVersion = curVer[0] + ".";
                    for (int k = 1; k < curVer.length; k++)
                        currentVersion += String.format(Locale.US, "%03d", Integer.parseInt(curVer[k]));
                }

                if (latVer.length > 1) {
                    latestVersion = latVer[0] + ".";
                    for (int k = 1; k < latVer.length; k++)
                        latestVersion += String.format(Locale.US, "%03d", Integer.parseInt(latVer[k]));
                }
                // An empty versionName skips the check. "1.10" becomes 1.010, higher than "1.9" (1.009).
                if (!result.versionName.equals("") && Double.parseDouble(latestVersion) > Double.parseDouble(currentVersion)) {
                    // OK opens the store link only when it starts with http and otherwise closes
                    // the app; the splash flow stops here in both cases.
                    new AlertDialog.Builder(activity)
                            .setTitle("Version " + result.versionName + " available to updated!")
                            .setMessage("Please update an application!")
                            .setPositiveButton("OK", new OpenUpdateUrlOrExitListener(this, result))
                            .show();
                    return;
                } else {
                    // Kept only in memory here. ThemeFetchTask.applyThemeResult saves currencyInfo
                    // with ShopDao when it ends without errors or queued downloads.
                    activity.app.currencyInfo = result;
                    activity.startImagePreload();
                }
            } else {
                // A null result skips the version check and saving, but openTheme below still
                // runs.
                if (result != null) {
                    currentVersion = activity.app.appVersion;
                    latestVersion = result.versionName;

                    // Same conversion as in the branch above: "2.0" becomes "2.000" and "2.0.1"
                    // becomes "2.000001".
                    curVer = currentVersion.split("\\.");
                    latVer = latestVersion.split("\\.");

                    // "x.y.z" becomes "x.00y00z", a number that orders as the parts do
                    if (curVer.length > 1) {
                        currentVersion = curVer[0] + ".";
                        for (int k = 1; k < curVer.length; k++)
                            currentVersion += String.format(Locale.US, "%03d", Integer.parseInt(curVer[k]));
                    }

                    if (latVer.length > 1) {
                        latestVersion = latVer[0] + ".";
                        for (int k = 1; k < latVer.length; k++)
                            latestVersion += String.format(Locale.US, "%03d", Integer.parseInt(latVer[k]));
                    }

                    // Here OK opens the link without the http check and without finishing the
                    // activity, and openTheme is skipped.
                    if (!result.versionName.equals("") && Double.parseDouble(latestVersion) > Double.parseDouble(currentVersion)) {
                        new AlertDialog.Builder(activity)
                                .setTitle("Version " + result.versionName + " available to updated!")
                                .setMessage("Please update an application!")
                                .setPositiveButton("OK", new OpenUpdateUrlListener(this, result))
                                .show();
                        return;
                    } else {
                        activity.app.currencyInfo = result;
                        // Saved at once because no theme download follows in this branch.
                        ShopDao.saveShop(activity, result);
                    }
                }
                activity.openTheme();
            }
        }
        super.onPostExecute(result);
    }

    @Override
    protected ShopConfig doInBackground(Void... params) {
        return fetchShopInfo(params);
    }

    @Override
    protected void onCancelled() {
        // Clears the handle on cancellation as well, because a cancelled AsyncTask gets
        // onCancelled instead of onPostExecute.
        activity.themeFetchTask = null;  // FINISHED
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(ShopConfig result) {
        applyShopInfo(result);
    }

    @Override
    protected void onPreExecute() {
        // Both outcome flags are reset on the main thread before each run, so a retry does not see
        // the previous run's failure.
        activity.downloadFailed = activity.downloadStarted = false;
        super.onPreExecute();
    }
}
