/*
 * Fetches the shop's theme description and works out which image files must be downloaded before
 * the theme can be shown. fetchThemeInBackground posts the device type to getTheme, then parses
 * the main spec and the spec_tab, spec_more and member_menu lists. It deletes icon files and
 * database rows that the new data replaces or drops, and queues DownloadItem objects in
 * activity.downloadItems. It also places the parsed data in a new in-memory ThemeConfig.
 * applyThemeResult then starts ThemeDownloadTask when anything is queued, answers error flags with
 * a dialog or the cached theme, or saves everything through the DAOs and opens the theme. The
 * progress indicator is shown from onPreExecute until completion or cancellation.
 */
package com.garronia.single_theme;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.ThemeConfig;
import com.garronia.model.ThemeSpec;
import com.garronia.model.ThemeSpecTab;
import com.garronia.model.ThemeSpecTabGroup;
import com.garronia.model.data.ShopDao;
import com.garronia.model.data.ThemeSpecDao;
import com.garronia.model.data.ThemeSpecMemberMenuDao;
import com.garronia.model.data.ThemeSpecMoreDao;
import com.garronia.model.data.ThemeSpecTabDao;

import com.garronia.util.DateUtils;
import com.garronia.util.RandomStringGenerator;
import com.garronia.util.HttpClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ThemeFetchTask extends AsyncTask<Void, Void, Void> {

    /**
     * Splash activity whose fields hold this task's flags, queued downloads and parsed settings,
     * shared with ShopVersionTask and the download task.
     */
    final SplashActivity activity;

    ThemeFetchTask(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the worker thread and always returns null; results go into activity fields. Every
     * comparison below reads the old app.shopSettings, which is replaced only at the end, so the
     * new ThemeConfig must not be assigned any earlier.
     */
    protected Void fetchThemeInBackground(Void... params) {
        String url = String.format("%s/getTheme", activity.app.apiHostname);
        try {
            String response = HttpClient.post(url,
                    "device_type=" + "android",
                    MyApplication.getInstance().apiKey,
                    MyApplication.getInstance().authTokenKey);

            JSONObject data = new JSONObject(response);
            if (data.getInt("status") == 0) {
                // Tema invalido
                activity.downloadStarted = true;
                // Kept so that applyThemeResult can compare its code with warningCode.
                activity.theme = new ApiError(data);
            } else {
                // Tema valido, procedi a processi in background
                activity.downloadItems = new ArrayList<>();
                data = data.getJSONObject("data");
                JSONObject specJson = data.getJSONObject("spec");
                // type decides below whether the content image is fetched: only values above 1
                // queue it.
                final int specType = specJson.getInt("type");
                final ThemeSpec theme = ThemeSpec.fromJson(activity, specJson);

                // With a cached theme, each flag (flag3 for top, flag1 for tab, flag2 for content)
                // is true when the new modify time differs from the cached one. An empty top image
                // or a null tab or content section turns its flag off. Without a cached theme the
                // flags keep the values the activity already holds, and the file checks below can
                // still set them.
                if (activity.app.shopSettings != null && activity.app.shopSettings.mainTheme != null) {
                    if (theme.topBg == null || theme.topBg.equals("")) {
                        activity.flag3 = false;
                    } else {
                        activity.flag3 = !DateUtils.isSameDateTime(theme.topModify, activity.app.shopSettings.mainTheme.topModify, "yyyy-MM-dd HH:mm:ss");
                    }
                    if (specJson.isNull("tab")) {
                        activity.flag1 = false;
                    } else {
                        activity.flag1 = !DateUtils.isSameDateTime(theme.tabModify, activity.app.shopSettings.mainTheme.tabModify, "yyyy-MM-dd HH:mm:ss");
                    }
                    if (specJson.isNull("content")) {
                        activity.flag2 = false;
                    } else {
                        activity.flag2 = !DateUtils.isSameDateTime(theme.contentModify, activity.app.shopSettings.mainTheme.contentModify, "yyyy-MM-dd HH:mm:ss");
                    }
                }

                // A file missing on disk forces a download whatever the times said. For example, a
                // matching topModify with a deleted top image still sets flag3.
                if (!(new File(activity.app.appDataDir + File.separator + theme.topBg)).exists()) {
                    activity.flag3 = true;
                }
                // An empty topBg name queues nothing, even when flag3 is set.
                if (activity.flag3 && !theme.topBg.equals("")) {
                    // Each DownloadItem pairs the local file name with the remote URL plus "?" and
                    // a fresh 10-character random string, so the URL differs from one run to the
                    // next.
                    activity.downloadItems.add(new DownloadItem(activity, theme.topBg, theme.topBgImageAndroid + "?" + RandomStringGenerator.generate(10)));
                }
                // If either tab background file is absent, the normal tab background is queued,
                // and the active one as well when it has a name.
                if (!(new File(activity.app.appDataDir + File.separator + theme.tabBg)).exists()
                        || !(new File(activity.app.appDataDir + File.separator + theme.tabBgActive)).exists()) {
                    activity.flag1 = true;
                }
                if (activity.flag1) {
                    activity.downloadItems.add(new DownloadItem(activity, theme.tabBg, theme.tabBgImageRetina + "?" + RandomStringGenerator.generate(10)));
                    // The selected-tab background too: ThemeSpec.areAssetsDownloaded checks for it.
                    if (!theme.tabBgActive.equals("")) {
                        activity.downloadItems.add(new DownloadItem(activity, theme.tabBgActive, theme.tabBgActiveImageRetina + "?" + RandomStringGenerator.generate(10)));
                    }
                }
                if (!(new File(activity.app.appDataDir + File.separator + theme.contentBg)).exists()) {
                    activity.flag2 = true;
                }
                // When isTab is 0 the content image also counts, so its absence forces the content
                // download.
                if (theme.isTab == 0 && !(new File(activity.app.appDataDir + File.separator + theme.contentImage)).exists()) {
                    activity.flag2 = true;
                }
                if (activity.flag2) {
                    if (!theme.contentBg.equals("")) {
                        activity.downloadItems.add(new DownloadItem(activity, theme.contentBg, theme.contentBgImageNormal + "?" + RandomStringGenerator.generate(10)));
                    }
                    // contentBg is queued when it has a name, and contentImage only for spec types
                    // above 1: type 2 fetches both, type 1 only the background.
                    if (specType > 1) {
                        activity.downloadItems.add(new DownloadItem(activity, theme.contentImage, theme.contentImageAndroid + "?" + RandomStringGenerator.generate(10)));
                    }
                }
                final JSONArray specTabJson = data.getJSONArray("spec_tab");
                // is_icon comes from the spec through optInt, so a missing key gives 0.
                final List<ThemeSpecTab> updatedTabs = ThemeSpecTab.fromJsonArray(activity, specTabJson, activity.app.shopId, theme.type, specJson.optInt("is_icon"), true);
                // Stored header tabs are read before any row is deleted; their list order decides
                // which trailing rows are trimmed below.
                final List<ThemeSpecTab> existingTabs = ThemeSpecTabDao.loadTabs(activity, activity.app.shopId);
                boolean shouldUpdate;
                int updatedIconCount = updatedTabs.size();
                // Icons are checked only when the theme has icons (isIcon above 0); otherwise no
                // header icon is queued or deleted.
                if (theme.isIcon > 0) {
                    for (int i = 0; i < updatedIconCount; i++) {
                        final ThemeSpecTab updatedIcon = updatedTabs.get(i);
                        shouldUpdate = false;
                        // Per-entry rule, repeated below for more-menu and member-menu entries.
                        // Download when nothing is cached, when no stored entry has this position,
                        // when tabModify differs (the old icon file is deleted first), or when the
                        // old icon file is missing. An unchanged entry whose file exists is
                        // skipped.
                        if (activity.app.shopSettings != null && activity.app.shopSettings.headerTabs != null) {
                            ThemeSpecTab existingIcon = ThemeSpecTabDao.loadTab(activity, activity.app.shopId, updatedIcon.position);
                            if (existingIcon == null) {
                                shouldUpdate = true;
                            } else if (!DateUtils.isSameDateTime(updatedIcon.tabModify, existingIcon.tabModify, "yyyy-MM-dd HH:mm:ss")) {
                                if (!existingIcon.inactiveIconImage.equals("")) {
                                    File file = new File(activity.app.appDataDir + File.separator + existingIcon.inactiveIconImage);
                                    if (file != null) {
                                        file.delete();
                                    }
                                }
                                shouldUpdate = true;
                            } else if (!(new File(activity.app.appDataDir + File.separator + existingIcon.inactiveIconImage)).exists()) {
                                shouldUpdate = true;
                            }
                        } else {
                            shouldUpdate = true;
                        }
                        if (shouldUpdate) {
                            // An empty icon name means the entry has no icon, so nothing is
                            // queued.
                            if (!updatedIcon.inactiveIconImage.equals("")) {
                                activity.downloadItems.add(new DownloadItem(activity, updatedIcon.inactiveIconImage, updatedIcon.inactiveImage + "?" + RandomStringGenerator.generate(10)));
                            }
                        }
                    }
                    // Removes stored tabs beyond the new count, together with their icon files.
                    // updatedIconCount is reused as the loop bound: with 4 new and 6 stored tabs,
                    // i runs over 4 and 5, deleting the rows at the positions held by those list
                    // entries.
                    if (existingTabs != null) {
                        int i = updatedIconCount;
                        for (updatedIconCount = existingTabs.size(); i < updatedIconCount; ++i) {
                            if (!existingTabs.get(i).inactiveIconImage.equals("")) {
                                File file = new File(activity.app.appDataDir + File.separator + existingTabs.get(i).inactiveIconImage);
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                            ThemeSpecTabDao.deleteTab(activity, activity.app.shopId, existingTabs.get(i).position);
                        }
                    }
                }
                // spec_more may be a JSON object of groups or a flat array. Any other value, or no
                // key at all, leaves an empty list, and the trim below then deletes every stored
                // more entry.
                List<ThemeSpecTab> updatedMoreTabs = new ArrayList<>();
                if (data.opt("spec_more") instanceof JSONObject) {
                    // Group tabs are flattened in group order. groupName is part of the key used
                    // to look up and delete stored entries.
                    List<ThemeSpecTabGroup> groups = ThemeSpecTabGroup.fromJson(activity, data.optJSONObject("spec_more"), activity.app.shopId, theme.type, 1, false);
                    updatedMoreTabs = new ArrayList<>();
                    for (int i = 0; i < groups.size(); ++i) {
                        updatedMoreTabs.addAll(groups.get(i).tabs);
                    }
                } else if (data.opt("spec_more") instanceof JSONArray) {
                    updatedMoreTabs = ThemeSpecTab.fromJsonArray(activity, data.optJSONArray("spec_more"), activity.app.shopId, theme.type, 1, false);
                    for (int i = 0; i < updatedMoreTabs.size(); ++i) {
                        // All entries of a flat array are put under one fixed group name, so
                        // lookups by position and group still match them.
                        updatedMoreTabs.get(i).groupName = "more-menu-group-compat";
                    }
                }

                List<ThemeSpecTab> existingMoreTabs = ThemeSpecMoreDao.loadMores(activity, activity.app.shopId);
                updatedIconCount = updatedMoreTabs.size();
                for (int i = 0; i < updatedIconCount; i++) {
                    final ThemeSpecTab updatedMore = updatedMoreTabs.get(i);
                    shouldUpdate = false;
                    if (activity.app.shopSettings != null && activity.app.shopSettings.footerTabs != null) {
                        // Matched on position and group name together, as saved and deleted by
                        // ThemeSpecMoreDao.
                        ThemeSpecTab existingMore = ThemeSpecMoreDao.loadMore(activity, activity.app.shopId, updatedMore.position, updatedMore.groupName);
                        if (existingMore == null) {
                            shouldUpdate = true;
                        } else if (!DateUtils.isSameDateTime(updatedMore.tabModify, existingMore.tabModify, "yyyy-MM-dd HH:mm:ss")) {
                            if (!existingMore.inactiveIconImage.equals("")) {
                                File file = new File(activity.app.appDataDir + File.separator + existingMore.inactiveIconImage);
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                            shouldUpdate = true;
                        } else if (!(new File(activity.app.appDataDir + File.separator + existingMore.inactiveIconImage)).exists()) {
                            shouldUpdate = true;
                        }
                    } else {
                        shouldUpdate = true;
                    }
                    if (shouldUpdate) {
                        if (!updatedMore.inactiveIconImage.equals("")) {
                            activity.downloadItems.add(new DownloadItem(activity, updatedMore.inactiveIconImage, updatedMore.inactiveImage + "?" + RandomStringGenerator.generate(10)));
                        }
                    }
                }
                // Trims by list index: 3 new and 5 stored entries delete the stored entries at
                // indices 3 and 4, each by its own position and group.
                if (existingMoreTabs != null) {
                    for (int i = updatedMoreTabs.size(), max = existingMoreTabs.size(); i < max; ++i) {
                        if (!existingMoreTabs.get(i).inactiveIconImage.equals("")) {
                            File file = new File(activity.app.appDataDir + File.separator + existingMoreTabs.get(i).inactiveIconImage);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        ThemeSpecMoreDao.deleteMore(activity,
                                activity.app.shopId,
                                existingMoreTabs.get(i).position,
                                existingMoreTabs.get(i).groupName);
                    }
                }
                List<ThemeSpecTab> updatedMenuTabs = new ArrayList<>();
                // Without a member_menu key, the stored member menu is left as it is and sideTabs
                // becomes an empty list.
                if (data.has("member_menu")) {
                    JSONArray updatedMenuJson = data.getJSONArray("member_menu");
                    updatedMenuTabs = ThemeSpecTab.fromJsonArray(activity, updatedMenuJson, activity.app.shopId, theme.type, 1, false);
                    List<ThemeSpecTab> existingMenuTabs = ThemeSpecMemberMenuDao.loadMemberMenus(activity, activity.app.shopId);

                    // The loop is bounded by the JSON array length, so updatedMenuTabs must hold
                    // one tab for each array element.
                    for (int i = 0, max = updatedMenuJson.length(); i < max; ++i) {
                        final ThemeSpecTab updatedMenu = updatedMenuTabs.get(i);
                        shouldUpdate = false;
                        if (activity.app.shopSettings != null && activity.app.shopSettings.sideTabs != null) {
                            ThemeSpecTab existingMenu = ThemeSpecMemberMenuDao.loadMemberMenu(activity, activity.app.shopId, updatedMenu.position);
                            if (existingMenu == null) {
                                shouldUpdate = true;
                            } else if (!DateUtils.isSameDateTime(updatedMenu.tabModify, existingMenu.tabModify, "yyyy-MM-dd HH:mm:ss")) {
                                if (!existingMenu.inactiveIconImage.equals("")) {
                                    File file = new File(activity.app.appDataDir + File.separator + existingMenu.inactiveIconImage);
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }
                                shouldUpdate = true;
                            } else if (!(new File(activity.app.appDataDir + File.separator + existingMenu.inactiveIconImage)).exists()) {
                                shouldUpdate = true;
                            }
                        } else {
                            shouldUpdate = true;
                        }
                        if (shouldUpdate) {
                            if (!updatedMenu.inactiveIconImage.equals("")) {
                                activity.downloadItems.add(new DownloadItem(activity, updatedMenu.inactiveIconImage, updatedMenu.inactiveImage + "?" + RandomStringGenerator.generate(10)));
                            }
                        }
                    }
                    if (existingMenuTabs != null) {
                        // Same trim as for header tabs: stored member menus from the new count
                        // onward lose their icon file and their row.
                        for (int i = updatedMenuJson.length(), max = existingMenuTabs.size(); i < max; ++i) {
                            if (!existingMenuTabs.get(i).inactiveIconImage.equals("")) {
                                File file = new File(activity.app.appDataDir + File.separator + existingMenuTabs.get(i).inactiveIconImage);
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                            ThemeSpecMemberMenuDao.deleteMemberMenu(activity, activity.app.shopId, existingMenuTabs.get(i).position);
                        }
                    }
                }
                // Built only after all comparisons, and only in memory. applyThemeResult saves it
                // to the database when no download or error follows.
                activity.app.shopSettings = new ThemeConfig();
                activity.app.shopSettings.mainTheme = theme;
                activity.app.shopSettings.headerTabs = updatedTabs;
                activity.app.shopSettings.footerTabs = updatedMoreTabs;
                activity.app.shopSettings.sideTabs = updatedMenuTabs;
            }
        } catch (IOException e) {
            // Unable to get theme data
            activity.downloadFailed = true;
            e.printStackTrace();
        } catch (JSONException e) {
            // Bad or incomplete JSON counts as an API error, not a network failure.
            // applyThemeResult then opens the cached theme when one exists, and otherwise shows
            // the network dialog.
            activity.downloadStarted = true;
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the main thread after the fetch. Queued downloads come before the error flags and
     * before saving. With nothing queued, a warning-code API error shows its message, other
     * failures open the cached theme or offer a retry, and success saves the shop, the theme spec
     * and the three tab lists before openTheme.
     */
    protected void applyThemeResult(Void result) {
        // This task is held in imagePreloadTask; clearing the field marks the fetch finished.
        activity.imagePreloadTask = null;
        activity.showProgress(false);
        if (activity.downloadItems != null && activity.downloadItems.size() > 0) {
            // A download already in progress is left alone, and no second ThemeDownloadTask is
            // created.
            if (activity.themeDownloadTask != null) {
                return;
            }
            activity.themeDownloadTask = new ThemeDownloadTask(activity);
            activity.themeDownloadTask.execute();
        } else {

            if (activity.downloadFailed || activity.downloadStarted) {
                // An API error whose code equals warningCode shows the server message and
                // returns without calling openTheme.
                if (activity.downloadStarted && activity.theme != null && activity.theme.code.equals(activity.app.warningCode)) {
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.warning)
                            .setMessage(activity.theme.message)
                            .setPositiveButton(R.string.ok, new ThemeErrorDialogListener(this))
                            .show();
                    return;
                }
                // GET getTheme error while still have backup theme config
                if (activity.app.shopSettings != null && activity.app.shopSettings.mainTheme != null && activity.app.shopSettings.headerTabs != null) {
                    activity.openTheme();
                } else {
                    // Retry calls startImagePreload again; Cancel does nothing beyond closing the
                    // dialog.
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.network_unavailable)
                            .setMessage(activity.getString(R.string.network_unavailable_desc))
                            .setPositiveButton(R.string.retry, new RetrySplashListener(this))
                            .setNegativeButton(R.string.cancel, new NoOpDialogListener(this))
                            .show();
                }
            } else {
                // Each part of shopSettings is saved only when non-null, and every save is keyed
                // by app.shopId.
                ShopDao.saveShop(activity, activity.app.currencyInfo);
                if (activity.app.shopSettings != null) {
                    if (activity.app.shopSettings.mainTheme != null) {
                        ThemeSpecDao.saveThemeSpec(activity, activity.app.shopId, activity.app.shopSettings.mainTheme);
                    }
                    if (activity.app.shopSettings.headerTabs != null) {
                        ThemeSpecTabDao.saveTabs(activity, activity.app.shopId, activity.app.shopSettings.headerTabs);
                    }
                    if (activity.app.shopSettings.footerTabs != null) {
                        ThemeSpecMoreDao.saveMores(activity, activity.app.shopId, activity.app.shopSettings.footerTabs);
                    }
                    if (activity.app.shopSettings.sideTabs != null) {
                        ThemeSpecMemberMenuDao.saveMemberMenus(activity, activity.app.shopId, activity.app.shopSettings.sideTabs);
                    }
                }
                activity.openTheme();
            }
        }

        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return fetchThemeInBackground(params);
    }

    @Override
    protected void onCancelled() {
        // Repeats the cleanup in applyThemeResult, because a cancelled AsyncTask gets onCancelled
        // instead of onPostExecute.
        activity.imagePreloadTask = null;
        activity.showProgress(false);

        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Void result) {
        applyThemeResult(result);
    }

    @Override
    protected void onPreExecute() {
        // Shown on the main thread before the fetch starts, and hidden again in applyThemeResult
        // or onCancelled.
        activity.showProgress(true);
        super.onPreExecute();
    }
}
