/*
 * Displays one location, with its image, name, address, phone and description styled in the app's
 * colors, and lets the user zoom or save the image. onCreateView inflates the layout, takes the
 * location from the fragment arguments and calls setRootBackground, which looks up the views,
 * wires listeners, sizes the image area and finally calls bindData to fill them. Saving starts
 * from the long-press dialog in checkPermissionAndSave, which saves at once or requests storage
 * permission and resumes in onRequestPermissionsResult. The file itself is written on a
 * SaveImageThread.
 */
package com.garronia.module.location.fragment;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.fragment.BaseFragment;
import com.garronia.model.Location;
import com.garronia.view.ContentWebView;
import com.garronia.util.ScreenUtils;

public class LocationDetailFragment extends BaseFragment {
    protected String tag3 = LocationDetailFragment.class.getSimpleName();
    /**
     * Package-visible so ImageClickListener can read its image; set in onCreate from saved state
     * and again in onCreateView from the arguments.
     */
    Location location;
    private TextView nameLabel;
    private TextView descriptionLabel;
    private NetworkImageView image;
    private TextView contactLabel;
    private TextView headAddressLabel;
    private TextView addressLabel;
    private Button routeButton;
    private ContentWebView descriptionWebView;

    /**
     * Created at field initialization, so the same listener instance is attached each time the
     * view is rebuilt.
     */
    private View.OnClickListener routeClickListener = new RouteClickListener(this);

    /**
     * Does nothing unless the image view holds a BitmapDrawable; the bitmap is written on a
     * background thread.
     */
    private void saveImage() {
        if (!(this.image.getDrawable() instanceof BitmapDrawable)) return;
        Bitmap bitmap = ((BitmapDrawable) this.image.getDrawable()).getBitmap();
        // Reached only from dialog clicks and the permission callback, both on the main thread,
        // where the thread's constructor builds its progress dialog.
        SaveImageThread thread = new SaveImageThread(this, bitmap);
        thread.start();
    }

    /**
     * Before API 23 storage permission is granted at install, so the save proceeds directly; from
     * API 23 it saves only if write access is already granted, otherwise it requests it with code
     * 9000 and leaves the save to onRequestPermissionsResult.
     */
    final void checkPermissionAndSave() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.saveImage();
        } else {
            int checkPermission = android.support.v4.content.ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
            if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                this.saveImage();
            } else {
                this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 9000);
            }
        }
    }

    /**
     * Fills the views looked up in setRootBackground, so it must run after them. A location
     * without an image gets the bundled placeholder, which ImageClickListener then ignores.
     */
    private void bindData() {
        if (this.location.image != null) {
            this.image.setImageUrl(this.location.image.url, MyApplication.getInstance().getImageLoader());
        } else {
            this.image.setImageResource(R.drawable.noimage_3column);
        }

        this.nameLabel.setTextColor(this.app.primaryColor);

        this.headAddressLabel.setTextColor(this.app.primaryColor);
        this.descriptionLabel.setTextColor(this.app.secondaryColor);
        this.contactLabel.setTextColor(this.app.secondaryColor);
        this.addressLabel.setTextColor(this.app.secondaryColor);

        this.nameLabel.setText(this.location.name);

        this.addressLabel.setText(this.location.address);

        // A null or empty phone hides the contact line; otherwise the line reads as the localized
        // label, a colon and the number, so label Telephone and number 021 give Telephone: 021.
        if (this.location.telephone == null || this.location.telephone.equals("")) {
            this.contactLabel.setVisibility(View.GONE);
        } else {
            this.contactLabel.setVisibility(View.VISIBLE);
            String tel = String.format("%s: %s",
                    this.getString(R.string.telephone), this.location.telephone);
            this.contactLabel.setText(tel);
        }

        // The address text was already set above; here only its visibility is chosen, hiding it
        // when the address is null or empty.
        if (this.location.address == null || this.location.address.equals("")) {
            this.addressLabel.setVisibility(View.GONE);
        } else {
            this.addressLabel.setVisibility(View.VISIBLE);
        }

        // With HTML details enabled, the description is wrapped in a page that declares the
        // bundled fonts and link colors; otherwise the raw detail text goes into the plain label.
        if (this.app.htmlDetailEnabled) {
            WebSettings ws = this.descriptionWebView.getSettings();

            DisplayMetrics metrics = getResources().getDisplayMetrics();

            Display display = this.getActivity().getWindowManager().getDefaultDisplay();
            Point screenSize = new Point();
            display.getSize(screenSize);

            int screenWidth = screenSize.x;

            String html_string = "<html> <head> <style ='text/css'> @font-face { font-family: 'CustomFont'; " +
                    "font-weight: normal; font-style: normal; " +
                    "src: url('NotoSansThai-Regular.ttf' ); } " +
                    "@font-face { font-family: 'CustomFont'; " +
                    "font-weight: bold; font-style: normal; " +
                    "src: url('NotoSansThai-Bold.ttf' ); } " +
                    "body {background: white; margin: 0px; font-family: CustomFont} " +
                    "a, a:hover, a:active { color: #1E90FF; text-decoration: underline;}" +
                    " </style></head><body>" +
                    this.location.detail +
                    "</body></html>";
            // The asset base URL lets the relative font URLs in the style block resolve to the
            // app's asset folder.
            this.descriptionWebView.loadDataWithBaseURL("file:///android_asset/", html_string, "text/html", "utf-8", null);
        } else {
            this.descriptionLabel.setText(this.location.detail);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        this.rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_location_detail, container, false);
        this.location = this.getArguments().getParcelable("location");
        // Needs rootView and location set first, because it looks up views in rootView and reads
        // location for the scale type and binding.
        this.setRootBackground();
        return this.rootView;
    }

    @Override
    protected void setRootBackground() {
        super.setRootBackground();

        // Beyond the base background, this override looks up and configures every view and ends by
        // binding the data.
        this.nameLabel = (TextView) this.rootView.findViewById(R.id.lblName);
        this.descriptionLabel = (TextView) this.rootView.findViewById(R.id.lblDescription);
        this.contactLabel = (TextView) this.rootView.findViewById(R.id.lblContact);

        this.headAddressLabel = (TextView) this.rootView.findViewById(R.id.lblHeadAddress);
        this.addressLabel = (TextView) this.rootView.findViewById(R.id.lblAddress);

        ScrollView scrollView = (ScrollView) this.rootView.findViewById(R.id.scrollView);
        this.routeButton = (Button) this.rootView.findViewById(R.id.btnRoute);
        this.routeButton.setOnClickListener(this.routeClickListener);

        scrollView.setBackgroundColor(Color.WHITE);

        // Image area height follows the screen width at a 3:2 ratio
        View viewContainer = this.rootView.findViewById(R.id.viewImageLayout);
        int w = ScreenUtils.getScreenWidth(this.getActivity());
        ViewGroup.LayoutParams ivLayoutParams = viewContainer.getLayoutParams();
        // For example, a 1080-pixel-wide screen gives an image area 720 pixels high.
        ivLayoutParams.height = (int) (((float) w) / 1.5f);
        viewContainer.setLayoutParams(ivLayoutParams);

        Typeface tf = Typeface.createFromAsset(this.getContext().getAssets(), "NotoSansThai-Regular.ttf");
        this.routeButton.setTypeface(tf);

        this.descriptionWebView = (ContentWebView) this.rootView.findViewById(R.id.webViewDetail);
        // Fully transparent, so the white scroll view shows through behind the HTML.
        this.descriptionWebView.setBackgroundColor(0x00000000);
        // setLayerType exists only from API 11, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.descriptionWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        // Exactly one of the two description views is visible, matching the branch bindData takes
        // for the same flag.
        if (this.app.htmlDetailEnabled) {
            this.descriptionWebView.setVisibility(View.VISIBLE);
            this.descriptionLabel.setVisibility(View.GONE);
        } else {
            this.descriptionWebView.setVisibility(View.GONE);
            this.descriptionLabel.setVisibility(View.VISIBLE);
        }

        ProgressBar pb = (ProgressBar) this.rootView.findViewById(R.id.progressBar);
        pb.setVisibility(View.GONE);

        image = (NetworkImageView) this.rootView.findViewById(R.id.img);

        this.image.setOnClickListener(new ImageClickListener(this));

        // Long-press saving is offered only when canSaveImage is 1.
        if (this.app.currencyInfo.canSaveImage == 1) {
            this.image.setOnLongClickListener(new ImageLongClickListener(this));
        }

        // A fitImage of 1 scales the whole image inside the area; any other value crops it to fill
        // the area.
        if (this.location.fitImage == 1) {
            this.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            this.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // Runs last because it uses every view found above.
        this.bindData();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Code 9000 matches the request made in checkPermissionAndSave; other codes are ignored.
        switch (requestCode) {
            case 9000: {
                // An empty result array, as when the request is interrupted, counts as not
                // granted; a denial ends here without saving or telling the user.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.saveImage();
                }
                return;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, which assigns location again from the fragment arguments.
        if (savedInstanceState != null) {
            // Restore value of members from saved state
            if (savedInstanceState.containsKey("Detail01Fragment:DATA")) {
                this.location = savedInstanceState.getParcelable("Detail01Fragment:DATA");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate looks for.
        outState.putParcelable("Detail01Fragment:DATA", this.location);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports a screen name built from the location, such as Location Detail - Old Market, so
        // location must already be set by resume.
        this.trackScreen("Location Detail - " + this.location.name);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
