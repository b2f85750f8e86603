/*
 * Shows one event's details on a pager page. It starts from the event passed in the fragment
 * arguments, asks the server for the full record, and fills the labels, image and an HTML body
 * once that record arrives. It also opens a register link or map directions, and can save the
 * event image to storage after a long press and a runtime permission check. The event field is
 * shared with the load callback, which replaces it and then calls populateViews.
 */
package com.garronia.module.event.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.fragment.BaseFragment;
import com.garronia.model.Event;
import com.garronia.view.ContentWebView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EventDetailFragment extends BaseFragment {
	
	protected String fragmentTag = EventDetailFragment.class.getSimpleName();
	
	/**
	 * Starts as the event from the arguments, is replaced by the fetched record, and is kept
	 * across instance-state saves.
	 */
	Event event;
	private ContentWebView webView;
	private TextView dateLabel;
	private TextView nameLabel;
	private TextView priceLabel;
	private TextView locationLabel;
	private TextView durationLabel;
	private NetworkImageView imageView;
	private Button actionButton;
	private ScrollView scrollView;
	private View buttonLayout;
	
	/**
	 * Called from the load callback after the fetch. Nothing happens while event is null, so the
	 * views keep their layout state.
	 */
	final void populateViews() {
		
		if (event != null) {
		
			scrollView.setVisibility(View.VISIBLE);
			buttonLayout.setVisibility(View.VISIBLE);
			
			nameLabel.setText(event.name);
			
			// The same non-empty test in viewLocationAction decides what the button does, so the
			// label and the action stay matched.
			if (event.registerLink != null && !event.registerLink.equals("")) {
				actionButton.setText(R.string.register);
			}
			
			
			// An empty price shows as a dash. priceDetail must not be null, since equals is called
			// on it.
			if (event.priceDetail.equals("")) priceLabel.setText("-");
			else priceLabel.setText(event.priceDetail);
			
			durationLabel.setText(String.format(Locale.getDefault(), "%s - %s", event.startTime, event.endTime));
			
			// With no location name, the coordinates are shown as "latitude, longitude".
			if (event.locationName != null && !event.locationName.equals("")) {
				locationLabel.setText(event.locationName);
			} else {
				locationLabel.setText(String.format(Locale.getDefault(), "%s, %s", event.latitude, event.longitude));
			}
			
			// Both dates must be in yyyy-MM-dd form. The date label then takes one of three
			// layouts, shown in the branches below.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			
			try {
				Date startDate = sdf.parse(event.eventDate);
				Date endDate = sdf.parse(event.eventEndDate);
				
				// A single-day event shows only the start date, in a form such as "Mar 05,
				// <year>".
				if (event.eventDate.equals(event.eventEndDate)) {
					sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
					dateLabel.setText(sdf.format(startDate));
				} else {
					// Only the two-digit month numbers are compared to pick between the two range
					// layouts.
					CharSequence monthA = DateFormat.format("MM", startDate);
					CharSequence monthB = DateFormat.format("MM", endDate);
					
					if (monthA.equals(monthB)) {
						sdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
						// In the same month, the start shows only its day, for example "03 - 05
						// Mar <year>".
						dateLabel.setText(String.format(Locale.getDefault(), "%s - %s", DateFormat.format("dd", startDate), sdf.format(endDate)));
					} else {
						sdf = new SimpleDateFormat("dd MMM", Locale.getDefault());
						// Across months, both day and month are shown and the year comes from the
						// start date, for example "28 Feb - 03 Mar <year>".
						dateLabel.setText(String.format(Locale.getDefault(), "%s - %s %s",sdf.format(startDate), sdf.format(endDate), DateFormat.format("yyyy", startDate)));
					}
				}
			} catch (ParseException e1) {
				
				// If either date fails to parse, the raw strings are shown joined by " - ".
				dateLabel.setText(String.format("%s - %s", event.eventDate, event.eventEndDate));
				
				e1.printStackTrace();
			}
			
			// The image view is looked up here, not in setRootBackground, so saveImage works only
			// after populateViews has run.
			imageView = (NetworkImageView) rootView.findViewById(R.id.imgView);
			
			// Long-press saving is attached only when canSaveImage equals 1.
			if (app.currencyInfo.canSaveImage == 1) {
				imageView.setOnLongClickListener(new PhotoLongClickListener(this));
			}
			
			// A fitImage of 1 shows the whole image inside the view; any other value crops it to
			// fill.
			if (event.fitImage == 1) {
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);	
			} else {
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			
			// A present image is loaded by URL through the application's shared image loader.
			// Otherwise a bundled placeholder is shown.
			if (event.image != null) imageView.setImageUrl(event.image.url, MyApplication.getInstance().getImageLoader());
			else imageView.setImageResource(R.drawable.noimage_3column);
			
			WebSettings webSettings = webView.getSettings();
			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			
			Display display = getActivity().getWindowManager().getDefaultDisplay();
			int width;
			
			if (android.os.Build.VERSION.SDK_INT >= 13) {
				Point size = new Point();
				display.getSize(size);
				width = size.x;
			} else {
				width = display.getWidth();  // Deprecated
			}
			// The event detail HTML is placed unchanged inside a page that declares a regular and
			// a bold weight of one font family, with a white background and blue underlined links.
			String document = "<html>" +
			   " <head>" +
			   " <style ='text/css'>" +
			       " @font-face { " + "font-family: 'CustomFont'; font-weight: normal; font-style: normal; " + "src: url('NotoSansThai-Regular.ttf' ); }" +
			    " @font-face { " + "font-family: 'CustomFont'; font-weight: bold; font-style: normal; " + "src: url('NotoSansThai-Bold.ttf' ); }" +
			    " body {" + "background: " + "white; margin: 0px; font-family: 'CustomFont'}" +
			    		" a, a:hover, a:active { color: #1E90FF; text-decoration: underline;}" +
			" </style></head>" +
			 "<body>" +
			 event.detail +
			 "</body></html>";
		
			// The asset base URL makes the relative font file names in the style block load from
			// the app's assets folder.
			webView.loadDataWithBaseURL("file:///android_asset/", document, "text/html", "utf-8", null);
		
		}
	}
	
	/**
	 * Returns quietly unless the image view holds a BitmapDrawable with a bitmap. Otherwise the
	 * writing is done on a separate thread.
	 */
	private void saveImage() {
		Drawable drawable = imageView.getDrawable();
		if (!(drawable instanceof BitmapDrawable)) return;
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		if (bitmap == null) return;
	      
		SavePhotoThread saveThread = new SavePhotoThread(this, bitmap);
		saveThread.start();
	}
	
	final void checkPermissionAndSave() {
		// Below API 23 storage permission is granted at install time, so saving starts at once.
		if (Build.VERSION.SDK_INT < 23) {
			saveImage();
		} else {
			
			int permissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
			
			if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
				saveImage();
			} else {
				// Request code 9000 is matched in onRequestPermissionsResult, which starts
				// saveImage once the permission is granted.
				requestPermissions(
						  new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						  9000);
			}
			
		}
	}
	
	/**
	 * Chooses uuid or numeric id by the same version check used for event pages. The fragment tag
	 * is passed as the request tag.
	 */
	private void loadEvent() {
		String eventUUID = event.uuid;
	  	String eventId = String.valueOf(event.id);
	  	if (app.currencyInfo.versionCode >= 6) eventId = eventUUID;
	  	Event.fetchById(getContext(), eventId, fragmentTag, new EventDetailLoadCallback(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		// Views are bound before loadEvent runs, so the callback finds them ready when it calls
		// populateViews.
		rootView = (ViewGroup) inflater.inflate(R.layout.fragment_event_detail, viewGroup, false);
		
		event = (Event) getArguments().getParcelable("event");
		
		setRootBackground();
		loadEvent();
		
		return rootView;
	}
	
	@Override
	protected void setRootBackground() {
		
		super.setRootBackground();
		
		webView = (ContentWebView) rootView.findViewById(R.id.webViewDetail);
		// A fully transparent background lets the root background show through the web view.
		webView.setBackgroundColor(0x00000000);
		
		actionButton = (Button) rootView.findViewById(R.id.btnAction);
		// Uses the same font file that the HTML body declares, so the button and the body text
		// match.
		Typeface font2 = Typeface.createFromAsset(getContext().getAssets(), "NotoSansThai-Regular.ttf");
		actionButton.setTypeface(font2);
		actionButton.setOnClickListener(new ViewLocationClickListener(this));
		// setLayerType exists only from API 11, hence the guard.
		if (Build.VERSION.SDK_INT >= 11) {
			webView.setLayerType(ContentWebView.LAYER_TYPE_NONE, null);
		}
		
		nameLabel = (TextView) rootView.findViewById(R.id.lblName);
		dateLabel = (TextView) rootView.findViewById(R.id.lblDate);
		priceLabel = (TextView) rootView.findViewById(R.id.lblPrice);
		locationLabel = (TextView) rootView.findViewById(R.id.lblLocation);
		durationLabel = (TextView) rootView.findViewById(R.id.lblDuration);
		scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
		buttonLayout = rootView.findViewById(R.id.layoutButton);
		
		nameLabel.setTextColor(app.primaryColor);
		// Tapping the location text always opens directions, even when the action button opens a
		// register link.
		locationLabel.setOnClickListener(new OpenLocationClickListener(this));
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
	        String permissions[], int[] grantResults) {
	    // Only request code 9000 is handled; other codes are ignored.
	    switch (requestCode) {
	        case 9000: {
	            // If request is cancelled, the result arrays are empty.
	            if (grantResults.length > 0
	                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

	                saveImage();

	            }
	            // A denied or cancelled request saves nothing and shows nothing.
	            return;
	        }
	    }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Restores the event that onSaveInstanceState stored under this key.
		if(savedInstanceState != null && savedInstanceState.containsKey("Detail01Fragment:DATA")) {
			event = savedInstanceState.getParcelable("Detail01Fragment:DATA");
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("Detail01Fragment:DATA", event);
	}
	
	public void openLocationAction(View v) {
		
		// Opens a maps directions URL whose destination is the event's latitude and longitude.
		Intent intent = new Intent(Intent.ACTION_VIEW, 
		Uri.parse("http://maps.google.com/maps?f=d&daddr=" + event.latitude + "," + event.longitude));
		startActivity(intent);
	}
	
	public void viewLocationAction(View v) {
		
		// With a non-empty register link, the link is opened. Any failure, including no app to
		// handle the URI, shows an alert.
		if (event.registerLink != null && !event.registerLink.equals("")) {
			
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(event.registerLink));
				startActivity(intent);
			} catch (Exception e) {
				showAlert("Cannot Register", "Register website is not available!");
				e.printStackTrace();
			}
			
		} else {
			openLocationAction(v);
		}
	}
	
	@Override
    public void onResume() {
        super.onResume();
        // Uses the event from the arguments, so event must be non-null here. The load callback
        // tracks the screen again after the fetch.
        trackScreen("Event Detail - " + event.name);
    }

	@Override
    public void onPause() {
        super.onPause();
    }
}
