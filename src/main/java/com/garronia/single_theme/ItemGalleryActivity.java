/*
 * Pages through the gallery images passed as the galleries extra and opens on the one passed as
 * gallery. onCreate sets the layout and reads the extras before calling applyStyle. The override
 * builds the GalleryPagerAdapter, moves to the matching page and binds the circle indicator.
 */
package com.garronia.single_theme;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.fragment.adapter.GalleryPagerAdapter;
import com.garronia.model.GalleryImage;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.List;

public class ItemGalleryActivity extends AbstractFragmentActivity {

    ViewPager viewPager;
    private List<GalleryImage> galleries;
    private GalleryImage selectedImage;
    private GalleryPagerAdapter galleryAdapter;
    PageIndicator pageIndicator;

    Point startPoint = new Point();
    Point endPoint = new Point();


    @Override
    protected void applyStyle() {
        // The base styling runs first, so the header and background are in place before the pager
        // is set up.
        super.applyStyle();

        viewPager = (ViewPager) findViewById(R.id.pager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        viewPager.setOnTouchListener(new GalleryTouchListener(this));

        galleryAdapter = new GalleryPagerAdapter(getSupportFragmentManager(), this, galleries, true);
        viewPager.setAdapter(galleryAdapter);

        // Matches by id and stops at the first hit, so ids [3, 7, 9] with a selected id of 7 open
        // page 1. With no match the pager stays on page 0.
        if (selectedImage != null) {
            int galleryCount = galleries.size();
            for (int i = 0; i < galleryCount; i++) {
                if (galleries.get(i).id == selectedImage.id) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        }

        // bind to view pager
        pageIndicator.setViewPager(viewPager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_item_gallery);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            galleries = bundle.getParcelableArrayList("galleries");
            selectedImage = bundle.getParcelable("gallery");
        }


        // Called after setContentView and the extras, because applyStyle looks up the views and
        // uses galleries and selectedImage.
        applyStyle();

    }


}
