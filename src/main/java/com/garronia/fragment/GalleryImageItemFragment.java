/*
 * Shows one image from a list of gallery images through Volley's NetworkImageView. A tap goes
 * through OpenGalleryClickListener to launch the gallery screen with the whole list and this
 * image. When saving is allowed, a long press goes through GalleryItemLongClickListener to
 * checkPermissionAndSave and on to PhotoSaveThread with the loaded bitmap. Both gallery and
 * galleries come from newInstance and are carried across recreation in the saved-state bundle.
 */
package com.garronia.fragment;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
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

import java.util.ArrayList;
import java.util.List;

/**
 * A gallery page within a list of images. A tap opens the full gallery at this image. A long press
 * offers saving when canSaveImage is 1.
 */
public class GalleryImageItemFragment extends BaseFragment {
	public GalleryImage gallery;
	/**
	 * Starts as an empty list. newInstance replaces it with the caller's list, which is passed on
	 * whole when the gallery opens.
	 */
	public List<GalleryImage> galleries = new ArrayList<>();

	public static GalleryImageItemFragment newInstance(List<GalleryImage> galleries, GalleryImage gallery) {
		GalleryImageItemFragment frag = new GalleryImageItemFragment();
		frag.gallery = gallery;
		frag.galleries = galleries;
		return frag;
	}


	private NetworkImageView imageView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView is not declared here; it is inherited from BaseFragment.
		rootView = (ViewGroup) inflater.inflate(
				R.layout.fragment_gallery_item, container, false);
		RelativeLayout container_view = (RelativeLayout) rootView.findViewById(R.id.layoutGallery);
		ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		MyApplication app = (MyApplication) getActivity().getApplication();
		container_view.setOnClickListener(new OpenGalleryClickListener(this));
		
		imageView = (NetworkImageView) rootView.findViewById(R.id.imgGallery);
		progressBar.setVisibility(View.GONE);

		com.android.volley.toolbox.ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setImageUrl(gallery.image.url,imageLoader);

		// A null currencyInfo is treated as no permission to save, so only the tap handler is
		// attached.
		if(app.currencyInfo != null && app.currencyInfo.canSaveImage == 1)
			container_view.setOnLongClickListener(new GalleryItemLongClickListener(this));

		return rootView;
	}

	/**
	 * On API levels below 23 storage access is granted at install and the save runs at once. From
	 * 23 on, a missing permission is requested with code 9000 so the result callback can resume
	 * the save.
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
		// The drawable must be a BitmapDrawable, so nothing is saved until the image has finished
		// loading.
		if (!(imageView.getDrawable() instanceof BitmapDrawable)) {
			return;
		}
		Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable())
				.getBitmap();
		if (bitmap == null) {
			return;
		}
		// The bitmap goes to a worker thread so compressing and writing it does not block the UI
		// thread.
		new PhotoSaveThread(this,bitmap).start();

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 9000:
				// Only a granted first result continues the save. An empty array from an
				// interrupted request, or a denial, ends it with nothing saved.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// User Accept Permission:
					saveImage();
				}
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("GalleryImageItemFragment:gallery")){
				gallery = savedInstanceState.getParcelable("GalleryImageItemFragment:gallery");
			}
			if (savedInstanceState.containsKey("GalleryImageItemFragment:galleries")) {
				galleries = savedInstanceState.getParcelableArrayList("GalleryImageItemFragment:galleries");
			}
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("GalleryImageItemFragment:gallery", gallery);
		// The cast needs galleries to be an ArrayList of Parcelable items, and
		// OpenGalleryClickListener makes the same cast.
		outState.putParcelableArrayList("GalleryImageItemFragment:galleries", (ArrayList<? extends Parcelable>) galleries);
	}
}
