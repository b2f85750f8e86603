/*
 * Shows one product with its buy and contact actions. onCreateView inflates the layout, takes the
 * product from the arguments and looks up and styles the views in setRootBackground. It then
 * starts two requests: ProductLoadCallback stores the fetched product and calls bindProduct, which
 * fills name, code, prices, description, button containers and stock state, and CartLoadCallback
 * stores the cart in MyApplication and sets the badge. setRootBackground must run before
 * bindProduct, since bindProduct writes to the view fields it assigns. The call button goes
 * through onCallClick and callPhone, then after a permission request through
 * onRequestPermissionsResult, to dialPhone.
 */
package com.garronia.module.product_feed.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFormatException;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.fragment.BaseFragment;
import com.garronia.fragment.adapter.GalleryPagerAdapter;
import com.garronia.model.Cart;
import com.garronia.model.CartItem;
import com.garronia.model.Product;
import com.garronia.model.RadioOnline;
import com.garronia.view.CartBadgeView;
import com.garronia.view.ContentWebView;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.text.DecimalFormat;

public class ProductDetailFragment extends BaseFragment {

	private ScrollView scrollView;

	protected String tag6 = ProductDetailFragment.class.getSimpleName();

    private View priceLayout;
	private TextView nameLabel;
	private TextView productCodeLabel;
	private TextView priceLabel;
	private TextView normalPriceLabel;
	private TextView descriptionLabel;

	ContentWebView descriptionWebView;

	// Product
	Product product;
    private GalleryPagerAdapter galleryAdapter;

    private String phoneNumber;

	// Gallery Pager
	ViewPager galleryPager;

    View notificationView;
    TextView notificationLabel;

    CartBadgeView cartCountView;

	Point displaySize = new Point();
	Point tempSize = new Point();

	//Page Indicator
	PageIndicator pageIndicator;

	/**
	 * Shared by both add-to-cart buttons; updateAddToCartButtons attaches or detaches it depending
	 * on stock.
	 */
	private View.OnClickListener addToCartClickListener = new AddToCartClickListener(this);

	/**
	 * Does nothing when product is null; the view fields must already be set by setRootBackground.
	 */
	final void bindProduct() {
		if (product != null) {
			scrollView.setVisibility(View.VISIBLE);
			if (product != null && product.gallery != null) {
                galleryAdapter = new GalleryPagerAdapter(getChildFragmentManager(), getActivity(), product.gallery);
				galleryPager.setAdapter(galleryAdapter);
			}

			nameLabel.setText(product.name);
			// Shown as the product code string, a colon, then the code; the label is hidden
			// further down unless showProductCode is 1.
			productCodeLabel.setText(String.format("%s: %s", getString(R.string.product_code), product.code));

			// A missing pricePromotion or zero shows "Price: -" and hides the normal price; otherwise
			// it must parse as a number here.
			if (product.pricePromotion == null || product.pricePromotion.isEmpty() || Double.parseDouble(product.pricePromotion) == 0) {
				priceLabel.setText(String.format("%s: -", getString(R.string.price)));
				normalPriceLabel.setVisibility(View.INVISIBLE);
			} else {
				// With pricePromotion "1234.5" the pattern gives "1,234.50", so the label reads
				// the price string, a colon, the currency symbol and 1,234.50.
				DecimalFormat df = new DecimalFormat("###,###,###.00");
				priceLabel.setText(String.format("%s: %s%s", getString(R.string.price), app.currencyInfo.currency, df.format(Double.parseDouble(product.pricePromotion))));
				// Plain string equality: "100" and "100.00" count as different, so in that case
				// the struck-through normal price is not hidden.
				if (product.pricePromotion.equals(product.price)) {
					normalPriceLabel.setVisibility(View.INVISIBLE);
				}
				// price must parse as a number here too; the strike-through flag is added to the
				// existing paint flags rather than replacing them.
				normalPriceLabel.setText(String.format("(%s%s)", app.currencyInfo.currency, df.format(Double.parseDouble(product.price))));
				normalPriceLabel.setPaintFlags(normalPriceLabel.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			}

            if (app.currencyInfo.showProductCode == 1) {
				productCodeLabel.setVisibility(View.VISIBLE);
			} else {
				productCodeLabel.setVisibility(View.GONE);
			}


			// With enableHtmlDetail the detail is rendered as HTML in the web view, otherwise as plain
			// text; setRootBackground shows the matching view.
			if (app.currencyInfo.enableHtmlDetail == 1) {

                WebSettings settings = descriptionWebView.getSettings();
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                Display display = getActivity().getWindowManager().getDefaultDisplay();

                int width = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {

                    Point size = new Point();
                    display.getSize(size);
                    width = size.x;
                } else {
                    width = display.getWidth();
                }

                String font_str = "<html> <head> <style ='text/css'> @font-face { font-family: 'CustomFont'; font-weight: normal; font-style: normal; src: url('NotoSansThai-Regular.ttf' ); } @font-face { font-family: 'CustomFont'; font-weight: bold; font-style: normal; src: url('NotoSansThai-Bold.ttf' ); } body {background: white; margin: 0px; font-family: 'CustomFont'} a, a:hover, a:active { color: #1E90FF; text-decoration: underline;} </style></head><body>";
                // product.detail is inserted into the body as raw HTML.
                font_str += product.detail + "</body></html>";

                descriptionWebView.loadDataWithBaseURL("file:///android_asset/", font_str, "text/html", "utf-8", null);
			} else {
				descriptionLabel.setText(product.detail);
			}

			pageIndicator.setViewPager(galleryPager);

			// hasNoPrice hides the whole price row when pricePromotion is null or parses to zero
			// or less, e.g. "0" or "-5".
			boolean hasNoPrice;
			if (product.pricePromotion == null) {
				hasNoPrice = true;
			} else {
				try {
					hasNoPrice = Double.parseDouble(product.pricePromotion) <= 0 ? true : false;
				} catch (ParcelFormatException e) {
					e.printStackTrace();
					hasNoPrice = true;
				}
			}

			if (hasNoPrice) {
				priceLayout.setVisibility(View.GONE);
			} else {
				priceLayout.setVisibility(View.VISIBLE);
			}

            // At most one of the three button containers is shown: both buttons when cart and
            // contact are enabled, otherwise the single enabled one, or none.
            if (app.currencyInfo.enableCart == 1 && app.currencyInfo.contactShow == 1) {
                rootView.findViewById(R.id.viewBothButton).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.viewContactButton).setVisibility(View.GONE);
                rootView.findViewById(R.id.viewAddToCartButton).setVisibility(View.GONE);
            } else if (app.currencyInfo.enableCart == 1) {
                rootView.findViewById(R.id.viewAddToCartButton).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.viewContactButton).setVisibility(View.GONE);
                rootView.findViewById(R.id.viewBothButton).setVisibility(View.GONE);
            } else if (app.currencyInfo.contactShow == 1){
                rootView.findViewById(R.id.viewContactButton).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.viewAddToCartButton).setVisibility(View.GONE);
                rootView.findViewById(R.id.viewBothButton).setVisibility(View.GONE);
			} else {
                rootView.findViewById(R.id.viewContactButton).setVisibility(View.GONE);
                rootView.findViewById(R.id.viewAddToCartButton).setVisibility(View.GONE);
                rootView.findViewById(R.id.viewBothButton).setVisibility(View.GONE);
			}

			// Called last so the stock state reaches the add-to-cart button of whichever container
			// is visible.
			updateAddToCartButtons();
		}
	}

	/**
	 * Stock checks apply only when stockType is 1; otherwise the buttons always show add to cart
	 * with the listener attached.
	 */
	final void updateAddToCartButtons() {
		// Default: not out of stock
		boolean outOfStock = false;

		// out of stock
		if (app.currencyInfo.stockType == 1 && (product.stock == 0 || (product.stock == 2 && product.quantity == 0))) {
			outOfStock = true;
		} else if (MyApplication.cartItems != null && app.currencyInfo.stockType == 1) {
			// out of stock > change button to out of stock with no click listener
			if (product.stock == 2) {
				// With stock 2 and quantity 5, a cart item with the same uuid and quantity 5 gives
				// 5 - 5 = 0, so the product is out of stock; with 3 in the cart it is not. The
				// loop stops at the first matching item that uses up the quantity, and it is
				// skipped while MyApplication.cartItems is null.
				for (int j = 0; j < MyApplication.cartItems.size(); ++j) {
					CartItem cartItem = MyApplication.cartItems.get(j);
					if (product.uuid.equals(cartItem.uuid)) {
						if (product.quantity - cartItem.quantity <= 0) {
							outOfStock = true;
							break;
						}
					}
				}
			}
		}

		// Out of stock clears the listener so taps do nothing; both button ids are updated because
		// either container may be showing.
		if (outOfStock) {
			((Button) rootView.findViewById(R.id.btnAddToCart)).setText(R.string.out_of_stock);
			((Button) rootView.findViewById(R.id.btnAddToCart2)).setText(R.string.out_of_stock);
			((Button) rootView.findViewById(R.id.btnAddToCart)).setOnClickListener(null);
			((Button) rootView.findViewById(R.id.btnAddToCart2)).setOnClickListener(null);
		} else {
			((Button) rootView.findViewById(R.id.btnAddToCart)).setText(R.string.add_to_cart);
			((Button) rootView.findViewById(R.id.btnAddToCart2)).setText(R.string.add_to_cart);
			((Button) rootView.findViewById(R.id.btnAddToCart)).setOnClickListener(addToCartClickListener);
			((Button) rootView.findViewById(R.id.btnAddToCart2)).setOnClickListener(addToCartClickListener);
		}
	}

	/**
	 * Shared by btnContact and btnContact2; setRootBackground assigns it to both.
	 */
	public View.OnClickListener contactClickListener = new ContactSalesClickListener(this);

	/**
	 * If CALL_PHONE is not yet granted, requests it with code 9001 and lets
	 * onRequestPermissionsResult continue; otherwise dials at once.
	 */
	private void callPhone() {

        int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 9001);
        } else{
            dialPhone();
        }
    }

    /**
     * Checks the permission again because onRequestPermissionsResult calls this whatever the user
     * chose; a denial or any exception while starting the call ends in the same toast.
     */
    private void dialPhone(){
        try {
            trackEvent("ui_action", "Product - Contact Us - Phone Call", product.name);
            // phoneNumber must already hold the "tel:" URI built in onCallClick.
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneNumber));
            int permissionCheck2 = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
            if (permissionCheck2 != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
            } else {
                startActivity(callIntent);
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
        }
    }

	/**
	 * Same id rule as category loading: below versionCode 6 the numeric id is sent, otherwise the
	 * uuid. The response goes to ProductLoadCallback, which replaces product and rebinds.
	 */
	private void loadProduct() {
		String productId = product.uuid;
		if (app.currencyInfo.versionCode < 6) {
			productId = String.valueOf(product.id);
		}

        Log.i("TAG_DEBUG", "INFO UUID: " + productId);

		Product.loadById(getContext(), productId, tag6, new ProductLoadCallback(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (ViewGroup) inflater.inflate(R.layout.fragment_product_detail, container, false);

		// onCreate runs before this, so the argument product is read here on every view creation,
		// including after a saved one was restored in onCreate.
		product = getArguments().getParcelable("product");

		// Must precede loadProduct, whose callback calls bindProduct on the views assigned there.
		setRootBackground();

		loadProduct();

		// The cart and product requests run independently; the cart result only updates
		// MyApplication and the badge.
		Cart.getCart(getContext(), false, tag6, new CartLoadCallback(this));
		return rootView;
	}

	@Override
	protected void setRootBackground() {
		super.setRootBackground();

		galleryPager = (ViewPager) rootView.findViewById(R.id.galleryPager);

        notificationView = rootView.findViewById(R.id.viewNotification);
        notificationLabel = (TextView) rootView.findViewById(R.id.lblNotiMessage);

		pageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);

        //Load Description Web View

		descriptionWebView = (ContentWebView) rootView.findViewById(R.id.webViewDetail);

		// Color 0 is fully transparent, so the web view shows whatever lies behind it.
		descriptionWebView.setBackgroundColor(0);
		// The tag starts from the argument product and is replaced by ProductLoadCallback after
		// the fetch.
		if (product != null) {
			RadioOnline logoRadioOnline = new RadioOnline();
			logoRadioOnline.image = product.image;
			logoRadioOnline.title = product.name;

			descriptionWebView.setTag(logoRadioOnline);
		}

        if (android.os.Build.VERSION.SDK_INT >= 11) {
            descriptionWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        }

		// Let the parent keep intercepting touch events from the gallery pager
		galleryPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				rootView.findViewById(R.id.galleryPager).getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
		});

		priceLayout = rootView.findViewById(R.id.priceLayout);
		nameLabel = (TextView) rootView.findViewById(R.id.lblName);
		productCodeLabel = (TextView) rootView.findViewById(R.id.lblProductCode);
		priceLabel = (TextView) rootView.findViewById(R.id.lblPrice);
		normalPriceLabel = (TextView) rootView.findViewById(R.id.lblNormalPrice);
		descriptionLabel = (TextView) rootView.findViewById(R.id.lblDescription);
		TextView descriptionHeadLabel = (TextView) rootView.findViewById(R.id.lblHeadDescription);
		scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
		Button btnContact = (Button) rootView.findViewById(R.id.btnContact);
		Button btnContact2 = (Button) rootView.findViewById(R.id.btnContact2);
		Button btnAddToCart = (Button) rootView.findViewById(R.id.btnAddToCart);
		Button btnAddToCart2 = (Button) rootView.findViewById(R.id.btnAddToCart2);

		//Create Custom Thai Font
		Typeface thaiFont = Typeface.createFromAsset(getContext().getAssets(), "NotoSansThai-Regular.ttf");

        //Set Font
		btnContact.setTypeface(thaiFont);
        btnContact2.setTypeface(thaiFont);
		btnAddToCart.setTypeface(thaiFont);
		btnAddToCart2.setTypeface(thaiFont);

		// Fix Gallery ViewPager conflict with ScrollView
		scrollView.setOnTouchListener(new GalleryTouchListener(this));

		nameLabel.setTextColor(app.primaryColor);
		productCodeLabel.setTextColor(app.primaryColor);

		priceLabel.setTextColor(app.secondaryColor);

		descriptionLabel.setTextColor(app.secondaryColor);
		descriptionHeadLabel.setTextColor(app.primaryColor);

		// contactShow 0 only hides btnContact; btnContact2 sits in the both-buttons container,
		// which bindProduct shows only when contactShow is 1. The labels are set only when contact
		// is shown.
		if (app.currencyInfo.contactShow == 0) {
			btnContact.setVisibility(View.GONE);
		} else {
			btnContact.setVisibility(View.VISIBLE);
			btnContact.setText(app.currencyInfo.contactLabel);
			btnContact2.setText(app.currencyInfo.contactLabel);
		}

		btnContact.setOnClickListener(contactClickListener);
		btnContact2.setOnClickListener(contactClickListener);

		// Matches the choice in bindProduct, so only the view that receives the detail is visible.
		if (app.currencyInfo.enableHtmlDetail == 1) {
			descriptionWebView.setVisibility(View.VISIBLE);
			descriptionLabel.setVisibility(View.GONE);
		} else {
			descriptionWebView.setVisibility(View.GONE);
			descriptionLabel.setVisibility(View.VISIBLE);
		}

        // Without the cart feature cartCountView stays null, and every use of it checks for that.
        if (app.currencyInfo.enableCart == 1) {
            cartCountView = new CartBadgeView(getActivity());
            ViewGroup rootLayout = (ViewGroup) rootView.findViewById(R.id.rootLayout);

            rootLayout.addView(cartCountView);

        }

	}

    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
        // Only code 9001 from callPhone is handled; dialPhone runs even if the permission was
        // denied and reports that case itself.
        switch (requestCode) {
            case 9001:
                dialPhone();
                break;
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A saved product replaces the argument one; the key matches the one written in onSaveInstanceState.
		if (savedInstanceState != null && savedInstanceState.containsKey("Detail01Fragment:DATA")) {
			product = savedInstanceState.getParcelable("Detail01Fragment:DATA");
		}
	}

	public void onCallClick(View view) {
		// Built before callPhone because dialPhone reads it, possibly only after a permission
		// round trip.
		phoneNumber = "tel:" + app.currencyInfo.telephone;
        callPhone();
	}

	public void onEmailClick(View view) {

        trackEvent("ui_action", "Product - Contact Us - Email", product.name);

		// Addresses the app's configured email and fills subject and body with the product name;
		// the chooser lets the user pick a mail app.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", app.currencyInfo.email, null));
		intent.putExtra(Intent.EXTRA_SUBJECT, "Item Name: " + product.name);
		intent.putExtra(Intent.EXTRA_TEXT, "Give me more information about this " + product.name);
		startActivity(Intent.createChooser(intent, "Send email..."));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putParcelable("Detail01Fragment:DATA", product);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// When this page becomes the visible one in the pager, the badge view is asked to update.
		if (isVisibleToUser) {

			if (cartCountView != null) {
				cartCountView.update();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

        if (cartCountView != null) {
            cartCountView.update();
        }

		trackScreen("Product Detail - " + product.name);
	}

	@Override
	public void onPause() {
        super.onPause();
	}
}
