package com.garronia.fragment.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garronia.fragment.GalleryImageFullscreenItemFragment;
import com.garronia.fragment.GalleryImageItemFragment;
import com.garronia.model.GalleryImage;

import java.util.List;

/**
 * Pages of gallery images. In a detail screen each page is a GalleryImageItemFragment (a tap opens
 * the full-screen gallery); the full-screen gallery uses GalleryImageFullscreenItemFragment pages.
 */
public class GalleryPagerAdapter extends FragmentStatePagerAdapter {
    private final List<GalleryImage> galleries;
    private final boolean fullscreen;

    public GalleryPagerAdapter(FragmentManager fm, Context context, List<GalleryImage> galleries) {
        this(fm, context, galleries, false);
    }

    public GalleryPagerAdapter(FragmentManager fm, Context context, List<GalleryImage> galleries, boolean fullscreen) {
        super(fm);
        this.galleries = galleries;
        this.fullscreen = fullscreen;
    }

    @Override
    public Fragment getItem(int position) {
        if (fullscreen) {
            return GalleryImageFullscreenItemFragment.newInstance(galleries.get(position));
        }
        return GalleryImageItemFragment.newInstance(galleries, galleries.get(position));
    }

    @Override
    public int getCount() {
        return galleries.size();
    }

    /**
     * Called when the screen is destroyed. The pages are fragments owned by the fragment manager,
     * so there is nothing more to free here.
     */
    public void release() {
    }
}
