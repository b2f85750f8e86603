/*
 * Shows the images of one gallery category in a ScrollGalleryView. onCreate takes the category
 * from the launch extras, either whole or as a bare uuid. It then either fetches the category
 * first through CategoryLoadCallback, which calls loadGalleries afterwards, or calls loadGalleries
 * at once; GalleryLoadCallback then fills galleryView. closeAction, which back presses also use,
 * decides whether leaving finishes the screen or restarts at SplashActivity.
 */
package com.garronia.module.gallery;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Gallery;
import com.garronia.model.GalleryCategory;
import com.garronia.single_theme.AbstractFragmentActivity;
import com.garronia.single_theme.SplashActivity;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GalleryViewer01Activity extends AbstractFragmentActivity {
    protected String simpleName = GalleryViewer01Activity.class.getSimpleName();

    /**
     * Set only when the screen is launched with ref_id; closeAction uses it to tell that launch
     * path apart.
     */
    private String refId;
    /**
     * CategoryLoadCallback reads this and replaces it, and its uuid drives both fetches.
     */
    GalleryCategory category;
    ScrollGalleryView galleryView;

    private void loadCategory() {
        GalleryCategory.fetchByUuid(this, category.getUuid(), simpleName, new CategoryLoadCallback(this));
    }

    final void loadGalleries() {
        Gallery.fetchGalleries(this, category.getUuid(), simpleName, new GalleryLoadCallback(this));
    }

    public void closeAction(View v) {
        // Only a screen opened by ref_id checks whether it is alone in its task. If it is, leaving
        // starts SplashActivity with flags that clear the task instead of just finishing.
        if (refId != null && !refId.isEmpty()) {
            ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
            // API 21 and later ask isTaskRoot; older versions read the running task list and treat
            // a single activity in its first entry as alone.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                if (isTaskRoot()) {
                    Intent intent = new Intent(GalleryViewer01Activity.this, SplashActivity.class);
                    if (android.os.Build.VERSION.SDK_INT >= 11) {
                        //after Honey Comb
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else {
                        //before Honey Comb
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    startActivity(intent);
                } else {
                    finish();
                }
            } else {
                // getRunningTasks returns at most 10 tasks, most recent first, and entry 0 is
                // taken as this task.
                List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(10);

                if (taskInfo.get(0).numActivities == 1) {
                    Intent intent = new Intent(GalleryViewer01Activity.this, SplashActivity.class);
                    if (android.os.Build.VERSION.SDK_INT >= 11) {
                        //after Honey Comb
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else {
                        //before Honey Comb
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through closeAction, so it behaves like the close button.
        closeAction(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_viewer_01);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extras are checked in order: a parcelled "category" wins, then "ref_id", then
            // the JSON "layout_param".
            if (bundle.containsKey("category")) {
                category = bundle.getParcelable("category");
            } else if (bundle.containsKey("ref_id")) {
                category = new GalleryCategory();
                // refId is kept as well as used for the uuid, so that closeAction can recognise
                // this launch path.
                refId = bundle.getString("ref_id");
                category.setUuid(bundle.getString("ref_id"));
            } else if (bundle.containsKey("layout_param")) {
                String layoutParam = bundle.getString("layout_param");
                try {
                    JSONObject jsonObj = new JSONObject(layoutParam);

                    category = new GalleryCategory();
                    // A missing item key gives optString's default instead of an exception; bad
                    // JSON leaves category null, and the screen closes below.
                    category.setUuid(jsonObj.optString("item"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // A category without a name, as built from ref_id or layout_param, is fetched in full
        // first when app.currencyInfo.versionCode is 8 or more. Otherwise the galleries load straight from
        // the uuid. With no category at all the screen closes.
        if (category != null && ((category.getName() == null || category.getName().equals("")) && app.currencyInfo.versionCode >= 8)) {
            loadCategory();
        } else if (category != null) {
            loadGalleries();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tracking happens only when the name is known; a uuid-only category is tracked by
        // CategoryLoadCallback once it has been fetched.
        if (category != null && category.getName() != null && !category.getName().equals(""))
            trackScreen("Gallery - " + category.getName());
    }
}
