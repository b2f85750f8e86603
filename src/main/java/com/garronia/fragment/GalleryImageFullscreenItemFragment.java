/*
 * Displays one gallery image through Volley's NetworkImageView and can save it. The save path runs
 * from long press to the confirmation dialog, then to checkPermissionAndSave and an optional
 * runtime permission request. It ends in saveImage, which hands the loaded bitmap to
 * SaveImageThread so the write happens off the UI thread. The gallery field is set by newInstance
 * and restored from the saved-state bundle on recreation.
 */
package com.garronia.fragment;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.GalleryImage;

/**
 * One full-screen gallery page on a black background. A long press offers to save the photo when
 * canSaveImage is 1.
 */
public class GalleryImageFullscreenItemFragment extends BaseFragment {
	public GalleryImage gallery;

	/**
	 * onCreateView reads gallery.image.url, so gallery must be non-null before the view is built.
	 */
	public static GalleryImageFullscreenItemFragment newInstance(GalleryImage gallery) {
		GalleryImageFullscreenItemFragment frag = new GalleryImageFullscreenItemFragment();
		frag.gallery = gallery;

		return frag;
	}

	private NetworkImageView imageView;
	private ViewGroup itemView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		itemView = (ViewGroup) inflater.inflate(
				R.layout.fragment_gallery_item, container, false);
		RelativeLayout container_view = (RelativeLayout) itemView.findViewById(R.id.layoutGallery);
		container_view.setBackgroundColor(Color.BLACK);
		ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
		MyApplication app = (MyApplication) getActivity().getApplication();
		container_view.setOnClickListener(new FullscreenImageClickListener(this));
		
		imageView = (NetworkImageView) itemView.findViewById(R.id.imgGallery);
		// The progress bar is hidden at once. NetworkImageView fills in the image when Volley
		// delivers it.
		progressBar.setVisibility(View.GONE);

		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setBackgroundColor(Color.BLACK);
		com.android.volley.toolbox.ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
		imageView.setImageUrl(gallery.image.url, imageLoader);

		// A missing currencyInfo counts as saving not allowed, so no long-press handler is
		// attached.
		if(app.currencyInfo != null && app.currencyInfo.canSaveImage == 1)
			container_view.setOnLongClickListener(new FullscreenLongClickListener(this));

		return itemView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("GalleryImageFullscreenItemFragment:gallery")){
				gallery = savedInstanceState.getParcelable("GalleryImageFullscreenItemFragment:gallery");
			}
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("GalleryImageFullscreenItemFragment:gallery", gallery);

	}

	/**
	 * Below API 23 the storage permission is granted at install, so the save runs straight away.
	 * From 23 on it is checked at run time. If it is missing, it is requested with code 9000,
	 * which onRequestPermissionsResult matches to resume the save.
	 */
	final void checkPermissionAndSave(){
		if (Build.VERSION.SDK_INT < 23) {
			saveImage();
		} else {
			int readWriteExternalPermission = android.support.v4.content.ContextCompat.checkSelfPermission(getContext(),
					"android.permission.WRITE_EXTERNAL_STORAGE");
			if(readWriteExternalPermission ==  PackageManager.PERMISSION_GRANTED){
				saveImage();
			}
			else {
				requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 9000);
			}
		}
	}
	private void saveImage(){
		// Nothing is saved until the image has finished loading and the drawable is a
		// BitmapDrawable.
		android.graphics.drawable.Drawable drawable = imageView.getDrawable();
		if (!(drawable instanceof BitmapDrawable)) return;
		Bitmap bitmap = ((BitmapDrawable) drawable)
				.getBitmap();
		if (bitmap == null) return;
		// The write runs on its own thread so the UI thread stays free while the PNG is
		// compressed.
		new SaveImageThread(this,bitmap).start();

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 9000:
				// An empty result array means the request was interrupted, so nothing is saved. A
				// denial also ends the flow silently.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// User Accept Permission:
					saveImage();
				}
				break;
		}
	}
}
