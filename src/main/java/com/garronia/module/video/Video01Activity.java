/*
 * Shows a list of YouTube videos for one category. onCreate reads the category from the intent
 * extras, either as a parcelled object or built from the JSON in layout_param, and for an unnamed
 * category first fetches it by uuid through CategoryCallback. Videos then arrive through
 * VideoListCallback, which replaces the shared videos list that VideoAdapter renders and
 * VideoItemClickListener reads. The helper classes use the package-private fields directly, so
 * applyBackgrounds must run before any fetch, or the adapter and inflater would not exist when
 * results arrive.
 */
package com.garronia.module.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.VideoCategory;
import com.garronia.model.YoutubeVideo;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Video01Activity extends AbstractActivity {
    protected String tag = Video01Activity.class.getSimpleName();

    private ListView listView;
    Typeface boldTypeface, regularTypeface;
    VideoCategory category;
    /**
     * Starts empty so the adapter reports zero rows until the first successful fetch replaces this
     * reference.
     */
    List<YoutubeVideo> videos = new ArrayList<>();
    LayoutInflater inflater;
    VideoAdapter adapter;

    private void loadCategory() {
        // Requires a non-null category; onCreate calls this only after checking that.
        VideoCategory.fetchByUuid(this, category.uuid, tag, new CategoryCallback(this));
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        boldTypeface = Typeface.createFromAsset(getAssets(), "NotoSansThai-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(getAssets(), "NotoSansThai-Regular.ttf");

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        listView = (ListView) findViewById(R.id.listView);
        listView.setDivider(new ColorDrawable(Color.parseColor("#dddddd")));
        listView.setDividerHeight(1);

        adapter = new VideoAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new VideoItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_layout);

        // When redirected is set, no views are prepared and no fetch is made.
        if (!redirected) {
            appTitle = getIntent().getExtras().getString("layout_name");
            applyBackgrounds();

            Bundle extras = getIntent().getExtras();

            // Below version code 10 no category is read at all, and loadVideos sends the uuid "0".
            if (app.currencyInfo.versionCode >= 10) {
                category = extras.getParcelable("category");
                if (category == null) {
                    setHeaderTitle(extras.getString("layout_name"));
                    String params = extras.getString("layout_param");

                    category = new VideoCategory();
                    try {
                        JSONObject json = new JSONObject(params);
                        if (app.currencyInfo.versionCode < 6)
                            category.id = json.getInt("category");
                        else
                            category.uuid = json.getString("category");
                    } catch (JSONException e) {
                        // A malformed layout_param leaves the category as constructed and setup
                        // continues with it.
                        e.printStackTrace();
                    }
                } else {
                    setHeaderTitle(category.name);
                }


                // Example: a parcelled category with an empty name and version code 10 is fetched
                // by uuid first, and CategoryCallback then calls refresh; a named category skips
                // straight to loading videos.
                if (category != null && (category.name == null || category.name.equals("")) && app.currencyInfo.versionCode >= 8) {
                    loadCategory();
                } else if (category != null) {
                    refresh(null);
                } else {
                    finish();
                }
            } else {
                setHeaderTitle(appTitle);
                refresh(null);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (app.currencyInfo.versionCode >= 10) {
            // An unnamed category is not tracked here; CategoryCallback reports it once the fetch
            // supplies a name.
            if (category != null && category.name != null && !category.name.equals(""))
                trackScreen("Video Category - " + category.name);
        } else {
            trackScreen("Menu - " + appTitle);
        }
    }

    /**
     * The View argument is ignored, and every internal caller passes null.
     */
    @Override
    public void refresh(View view) {
        loadVideos();
    }

    private void loadVideos() {
        // "0" is sent below version code 10 or when there is no category; otherwise the category's
        // uuid is used as it stands.
        String uuid = "0";
        if (app.currencyInfo.versionCode >= 10) {
            if (category != null)
                uuid = category.uuid;
        }

        YoutubeVideo.fetchByCategory(this, uuid, tag, new VideoListCallback(this));
    }
}
