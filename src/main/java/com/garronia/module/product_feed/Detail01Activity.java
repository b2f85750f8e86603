/*
 * Shows the detail screen for one product: name, code, price, gallery and description, plus
 * add-to-cart and contact actions. The product comes from the launching intent, either as a
 * parcelable "product" or as a "ref_id" string that loadProduct fetches through Product.loadById.
 * applyStyle binds the views and styles them, onResume calls showProduct or starts a load, and
 * showProduct fills the views and calls updateCartButtons. Which price, buttons and description
 * view are shown depends on flags in app.currencyInfo and on cart contents in
 * MyApplication.cartItems. Closing or going back may restart the task from SplashActivity when
 * this screen was opened alone by reference.
 */
package com.garronia.module.product_feed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.fragment.adapter.GalleryPagerAdapter;
import com.garronia.model.Cart;
import com.garronia.model.CartItem;
import com.garronia.model.Product;
import com.garronia.model.RadioOnline;
import com.garronia.single_theme.AbstractFragmentActivity;
import com.garronia.single_theme.SplashActivity;
import com.garronia.view.CartBadgeView;
import com.garronia.view.ContentWebView;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.text.DecimalFormat;

public class Detail01Activity extends AbstractFragmentActivity {

    /**
     * Set from the "ref_id" extra when no parcelable product was passed; onResume can also set it
     * to the product's uuid so loadProduct can refetch stock.
     */
    private String refId;
    Product product;
	private TextView nameLabel;
	private TextView productCodeLabel;
	private TextView priceLabel;
	private TextView normalPriceLabel;
	private TextView descriptionLabel;
	ContentWebView detailWebView;
    View notificationView;
    TextView notificationLabel;
	
	CartBadgeView cartView;
    private GalleryPagerAdapter imagePagerAdapter;
	
	
	private View priceLayout;
	private ScrollView scrollView;
	private String callUri;
    ViewPager viewPager;
	PageIndicator pageIndicator;
	protected String logTag = Detail01Activity.class.getSimpleName();
	Point displaySize = new Point();
	Point screenSize = new Point();
	
	/**
	 * One listener instance is kept so updateCartButtons can attach it again after detaching it
	 * for out-of-stock products.
	 */
	private View.OnClickListener addToCartListener = new AddToCartClickListener(
			this);

	/**
	 * Builds a search button in code and adds it to the right end of the header, vertically
	 * centred and sized from the action bar dimensions; clicks go to ProductSearchClickListener.
	 */
	private void addSearchButton() {

	    RelativeLayout headerView = (RelativeLayout) findViewById(R.id.headerLayout);
	    
	    ImageButton searchBtn = new ImageButton(this);
	    searchBtn.setBackgroundResource(R.drawable.actionbar_btn);
	    headerView.addView(searchBtn);
	    searchBtn.setColorFilter(app.borderColor);
	    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(
                (int) getResources().getDimension(
                        R.dimen.actionbar_item_width), (int) getResources().getDimension(
                        R.dimen.actionbar_height));
        localLayoutParams.setMargins(1, 0, 0, 0);
        searchBtn.setPadding(5, 5, 5, 5);
        searchBtn.setImageResource(R.drawable.action_search);

        localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        localLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
       
        searchBtn.setLayoutParams(localLayoutParams);
        searchBtn.setOnClickListener(new ProductSearchClickListener(this));

	}
	
	/**
	 * Fills every product view from the current product and sets which price, description and cart
	 * or contact views are visible; does nothing while product is null.
	 */
	final void showProduct() {
		if (product != null) {
		    scrollView.setVisibility(View.VISIBLE);
			
		    if (product != null) {
		        
		        // The gallery adapter is only replaced when the product has a gallery, so a
		        // product without one leaves any earlier adapter on the pager.
		        if (product.gallery != null) {
		            imagePagerAdapter = new GalleryPagerAdapter(getSupportFragmentManager(), this, product.gallery);
		            viewPager.setAdapter(imagePagerAdapter);
		        }
		        
		        
		    }

			nameLabel.setText(product.name);
			
			productCodeLabel.setText(String.format("%s: %s",
					getString(R.string.product_code), product.code));
			
			// A promotion price of zero shows "Price: -" and hides the struck-through normal
			// price. A missing or non-numeric value counts as zero.
			if (isZeroPrice(product.pricePromotion)) {

				priceLabel.setText(String.format("%s: -",
						getString(R.string.price)));

				normalPriceLabel.setVisibility(View.INVISIBLE);
			} else {
				// The pattern has no digit forced before the point, so 1234.5 formats as
				// "1,234.50" and 0.5 as ".50".
				DecimalFormat priceFormat = new DecimalFormat("###,###,###.00");

				priceLabel.setText(String.format("%s: %s%s",
						getString(R.string.price), app.currencyInfo.currency,
						priceFormat.format(Double
								.parseDouble(product.pricePromotion))));
				// When the promotion string equals the normal price string, the struck-through
				// normal price is hidden because it would repeat the shown price.
				if (product.pricePromotion
						.equals(product.price)) {
					normalPriceLabel
							.setVisibility(View.INVISIBLE);
				}
				normalPriceLabel
						.setText(String.format("(%s%s)", app.currencyInfo.currency,
								priceFormat.format(Double
										.parseDouble(product.price))));
				normalPriceLabel.setPaintFlags(normalPriceLabel
						.getPaintFlags()
						| Paint.STRIKE_THRU_TEXT_FLAG);

			}
			if (app.currencyInfo.showProductCode == 1) {
				productCodeLabel.setVisibility(View.VISIBLE);
				
			}
			else {
				productCodeLabel.setVisibility(View.GONE);
				
			}
			
			// In HTML mode the detail is wrapped in a page whose style block declares the font
			// from assets for normal and bold weights and sets white background, zero margin and
			// link colours.
			if (app.currencyInfo.enableHtmlDetail == 1) {
				WebSettings setting = detailWebView.getSettings();
				DisplayMetrics metrics = getResources().getDisplayMetrics();

				int width = 0;

				Display display = getWindowManager().getDefaultDisplay();

				if (Build.VERSION.SDK_INT >= 13) {
					Point localPoint = new Point();
					display.getSize(localPoint);
					width = localPoint.x;
				} else {
					width = display.getWidth(); // deprecated
				}
				
				 String font = String.format("<html> <head> <style ='text/css'> @font-face {" +
			    		" font-family: 'CustomFont'; font-weight: normal; font-style: normal; " +
				    	"src: url('NotoSansThai-Regular.ttf' ); } " +
				    	"@font-face { font-family: 'CustomFont'; font-weight: bold; font-style: normal; " +
				    	"src: url('NotoSansThai-Bold.ttf' ); } body {background: white; margin: 0px; font-family: 'CustomFont'} " +
				    	"a, a:hover, a:active { color: #1E90FF; text-decoration: underline;} " +
				    	"</style></head><body>");
			
					String text = font + product.detail + "</body></html>";
					// The asset base URL lets the relative font URLs in the style block resolve to
					// files in the app's assets.
					detailWebView.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "utf-8", null);

			} else {
				descriptionLabel.setText(product.detail);
			}
			
			// Called after the adapter is set above so the indicator reads the page count of the
			// current gallery.
			pageIndicator.setViewPager(viewPager);

			// Null, non-numeric and non-positive promotion prices all hide the whole price block;
			// for example "0" and "-5" hide it and "12.50" shows it.
			boolean hidePrice = false;
			if (product.pricePromotion == null) {
				hidePrice = true;
			} else {
				try {
					hidePrice = Double
							.parseDouble(product.pricePromotion) <= 0;
				} catch (NumberFormatException e) {
					e.printStackTrace();
					hidePrice = true;
				}
			}
			if (hidePrice) {
				priceLayout.setVisibility(View.GONE);
			} else {
				priceLayout.setVisibility(View.VISIBLE);
			}
			
			// Exactly one button row is visible: the combined row when both cart and contact are
			// enabled, otherwise the single matching row, or none when both are off.
			if (app.currencyInfo.enableCart == 1 && app.currencyInfo.contactShow == 1) {
				findViewById(R.id.viewBothButton).setVisibility(View.VISIBLE);
				findViewById(R.id.viewContactButton).setVisibility(View.GONE);
				findViewById(R.id.viewAddToCartButton).setVisibility(View.GONE);
			}
			else if (app.currencyInfo.enableCart == 1) {
				findViewById(R.id.viewAddToCartButton).setVisibility(View.VISIBLE);
				findViewById(R.id.viewContactButton).setVisibility(View.GONE);
				findViewById(R.id.viewBothButton).setVisibility(View.GONE);
			}
			else if (app.currencyInfo.contactShow == 1) {
				findViewById(R.id.viewContactButton).setVisibility(View.VISIBLE);
				findViewById(R.id.viewAddToCartButton).setVisibility(View.GONE);
				findViewById(R.id.viewBothButton).setVisibility(View.GONE);
			}
			else {
				findViewById(R.id.viewContactButton).setVisibility(View.GONE);
				findViewById(R.id.viewAddToCartButton).setVisibility(View.GONE);
				findViewById(R.id.viewBothButton).setVisibility(View.GONE);
			}
			
			updateCartButtons();

		}
	}

	/**
	 * Returns true when the string parses to exactly zero, such as "0" or "0.00"; a null value or
	 * a non-numeric string throws inside parseDouble and is treated as zero too.
	 */
	private static boolean isZeroPrice(String value) {
		try {
			return Double.parseDouble(value) == 0;
		} catch (RuntimeException e) {
			return true;
		}
	}

	/**
	 * Sets both add-to-cart buttons to either "out of stock" with no click listener or "add to
	 * cart" with the shared listener. Stock is only checked when stockType is 1.
	 */
	final void updateCartButtons() {
	    // Stock 0 is always out of stock; stock 2 means a tracked quantity, so a quantity of 0 is
	    // also out of stock here before the cart is looked at.
	    if (app.currencyInfo.stockType == 1
                && (product.stock == 0
                || (product.stock == 2 && product.quantity == 0))) {
            ((Button) findViewById(R.id.btnAddToCart))
            .setText(R.string.out_of_stock);
            ((Button) findViewById(R.id.btnAddToCart2))
            .setText(R.string.out_of_stock);
    ((Button) findViewById(R.id.btnAddToCart)).setOnClickListener(null);
    ((Button) findViewById(R.id.btnAddToCart2)).setOnClickListener(null);
	    }
	    else {
	        	boolean outofStock = false;
		if (MyApplication.cartItems != null) {
		    if (app.currencyInfo.stockType == 1 && product.stock == 2) {
			// Out of stock once the cart already holds the remaining quantity
			for (int i = 0; i < MyApplication.cartItems.size(); i++) {
				CartItem item = MyApplication.cartItems.get(i);
				if (product.uuid.equals(item.uuid)) {
					// For example, with a tracked quantity of 5 and 5 of this product already in
					// the cart, quantityLeft is 0 and the buttons switch to out of stock; with 3
					// in the cart, 2 are left and the buttons stay active.
					int quantityLeft = product.quantity - item.quantity;
					if (quantityLeft <= 0) {
					    	((Button) findViewById(R.id.btnAddToCart))
						.setText(R.string.out_of_stock);
					    ((Button) findViewById(R.id.btnAddToCart2))
						.setText(R.string.out_of_stock);
					((Button) findViewById(R.id.btnAddToCart)).setOnClickListener(null);
					((Button) findViewById(R.id.btnAddToCart2)).setOnClickListener(null);
					    outofStock = true;
					    break;
					} 
				}
			}
		    }
		}
		// Reached when stock is not tracked, the cart is null, or no matching cart item has used
		// up the quantity; restores the label and listener, which may have been cleared by an
		// earlier call.
		if (!outofStock) {
		    ((Button) findViewById(R.id.btnAddToCart))
	            .setText(R.string.add_to_cart);
		    ((Button) findViewById(R.id.btnAddToCart2))
	            .setText(R.string.add_to_cart);
		    ((Button) findViewById(R.id.btnAddToCart)).setOnClickListener(addToCartListener);
		    ((Button) findViewById(R.id.btnAddToCart2)).setOnClickListener(addToCartListener);
		}
	    }
	}

	/**
	 * The result is handled by DetailProductCallback, which receives this activity.
	 */
	private void loadProduct() {
		Product.loadById(this, refId, logTag, new DetailProductCallback(this));
	}

	/**
	 * Asks for the call permission first when it is missing; the request code is matched in
	 * onRequestPermissionsResult, which then calls callPhone.
	 */
	private void checkCallPermission() {
		if (ActivityCompat.checkSelfPermission(this,
				Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(
					this,
					new String[] { Manifest.permission.CALL_PHONE },
					9001);
		} else {
			callPhone();
		}
	}

	/**
	 * Dials callUri, which phoneCall sets beforehand. The permission is checked again because this
	 * also runs after the permission dialog, whatever the user chose; a denial or any exception
	 * shows the same toast instead of a call.
	 */
	private void callPhone() {
	    Intent intentCall;
		try {
		    trackEvent("ui_action", "Product - Contact Us - Phone Call", product.name);
			intentCall = new Intent(Intent.ACTION_CALL, Uri
					.parse(callUri));

			if (ActivityCompat.checkSelfPermission(this,
					Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
		        Toast.makeText(Detail01Activity.this, "This device doesn't support call phone feature", Toast.LENGTH_LONG)
			    .show();
			} else {
				startActivity(intentCall);
			}

		} catch (Exception e) {
			Toast.makeText(Detail01Activity.this, "This device doesn't support call phone feature", Toast.LENGTH_LONG)
					.show();
		}

	}

    /**
     * Leaves the screen. A screen opened with a product object just finishes; one opened by
     * reference restarts from the splash screen when nothing else in the task would be left to
     * show.
     */
    public void closeAction(View paramView) {
    	
    	if (refId == null || refId.isEmpty()) {
    		finish();
    		return;
    	}
    	
        // The activity manager is only used by the branch for releases before Lollipop.
        Object localObject = ((ActivityManager) getSystemService("activity"));

        // Opened directly by reference: restart from the splash screen if this is the last activity in the task
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the task-root check replaces counting activities in the
            // running task.
            if (this.isTaskRoot()) {

            Intent localIntent = new Intent(this, SplashActivity.class);
            if (Build.VERSION.SDK_INT >= 11) {
                localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(localIntent);
            } else {
                finish();
            }
        } else if ((((ActivityManager) localObject).getRunningTasks(10).get(0)).numActivities == 1) {
            Intent localIntent = new Intent(this, SplashActivity.class);
            if (Build.VERSION.SDK_INT >= 11) {
                localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(localIntent);
            
        } else {
            finish();
        }
        
        
    }
    
	/**
	 * Offers the ways to reach the shop that it has configured: both call and email, only email,
	 * or only phone. An email or telephone that is null or empty counts as missing, and with
	 * neither set a dialog says contact is not possible.
	 */
	public void contactSales(View paramView) {
		
	    boolean hasEmail = app.currencyInfo.email != null &&
	            !app.currencyInfo.email.equals("");
	    boolean hasPhone = app.currencyInfo.telephone != null &&
	            !app.currencyInfo.telephone.equals("");
	    
	    if (hasEmail || hasPhone) {
	        AlertDialog.Builder localBuilder = new AlertDialog.Builder(
                this);
	        localBuilder.setTitle(R.string.contact_sales).setMessage(
	                "Ask some question about this?");
	        if (hasEmail && hasPhone) {

	            // With both options, each button gets its own listener type, which differs from
	            // the types used for the single-option dialogs below.
	            localBuilder.setPositiveButton(R.string.phone_call,
                        new CallPhoneClickListener(this));
	            
	            localBuilder.setNeutralButton(R.string.send_email,
                    new SendMailListener(this));
	            
	            localBuilder.setNegativeButton(R.string.cancel, null);
	        }
	        else if (hasEmail && !hasPhone) {

	            localBuilder.setPositiveButton(R.string.send_email,
                    new SendMailConfirmListener(this));
	            localBuilder.setNegativeButton(R.string.cancel, null);
	        }
	        else if (!hasEmail && hasPhone) {

	            localBuilder.setPositiveButton(R.string.phone_call,
                    new PhoneCallListener(this));
	            localBuilder.setNegativeButton(R.string.cancel, null);
	        }
	        else {
	            
	            return;
	        }
	        localBuilder.show();
	        
	    }
	    else {
            new AlertDialog.Builder(this)
            .setTitle(R.string.contact_sales_cannot).setMessage(getString(R.string.try_again_please))
            .setPositiveButton(R.string.ok, null).show();
	    }
        
        
        
    }

    @SuppressLint("NewApi")
    @Override
    protected void applyStyle() {
    	// The parent's styling runs first; the search button is added afterwards into the header
    	// layout.
    	super.applyStyle();
    	
    	this.addSearchButton();
    	

        viewPager = (ViewPager)findViewById(R.id.pager);
        notificationView = findViewById(R.id.viewNotification);
        notificationLabel = (TextView)findViewById(R.id.lblNotiMessage);
        pageIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
    	
    	
    	detailWebView = (ContentWebView) findViewById(R.id.webViewDetail);
    	detailWebView.setBackgroundColor(Color.TRANSPARENT);
    	// The tag carries the product's image and name in a RadioOnline object on the web view;
    	// onResume sets it again once the product is known.
    	if (product != null) {
    	    RadioOnline content = new RadioOnline();
    	    content.image = product.image;
    	    content.name = product.name;
    	    detailWebView.setTag(content);
    	}
    	
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        	// Sets no layer type on the detail web view.
        	detailWebView.setLayerType(View.LAYER_TYPE_NONE, null);
    	}
    	
    	viewPager.setOnTouchListener(new PagerTouchListener(this));
    	priceLayout = findViewById(R.id.priceLayout);
    	nameLabel = (TextView) findViewById(R.id.lblName);
    	productCodeLabel = (TextView) findViewById(R.id.lblProductCode);
		priceLabel = (TextView) findViewById(R.id.lblPrice);
		normalPriceLabel = (TextView) findViewById(R.id.lblNormalPrice);
		descriptionLabel = (TextView) findViewById(R.id.lblDescription);
		TextView headDescriptionLabel = (TextView) findViewById(R.id.lblHeadDescription);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		
		Button btnContact = (Button) findViewById(R.id.btnContact);
		Button btnContact2 = (Button) findViewById(R.id.btnContact2);
		Button btnAddToCart = (Button) findViewById(R.id.btnAddToCart);
		Button btnAddToCart2 = (Button) findViewById(R.id.btnAddToCart2);

		// The same regular font that the HTML detail page loads is applied to all four cart and
		// contact buttons.
		Typeface customFont = Typeface.createFromAsset(this.getAssets(), "NotoSansThai-Regular.ttf");

		btnContact.setTypeface(customFont);
		btnContact2.setTypeface(customFont);
		btnAddToCart.setTypeface(customFont);
		btnAddToCart2.setTypeface(customFont);
		
		
		scrollView.setOnTouchListener(new DetailTouchListener(this));
		
		nameLabel.setTextColor(app.primaryColor);
		productCodeLabel.setTextColor(app.primaryColor);
		priceLabel.setTextColor(app.secondaryColor);
		descriptionLabel.setTextColor(app.secondaryColor);
		headDescriptionLabel.setTextColor(app.primaryColor);
		
		// Missing shop settings make the activity start the splash screen with flags that clear
		// the current task.
		if (app.currencyInfo == null
				|| app.shopSettings == null
				|| app.shopSettings.mainTheme == null) {
			Intent intent = new Intent(this,
					SplashActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
		
		// Only the first contact button is hidden when contact is off; the second gets the label
		// only when contact is on, and its row's visibility is set in showProduct.
		if (app.currencyInfo.contactShow == 0) {
			btnContact.setVisibility(View.GONE);
			
		} else {
			btnContact.setVisibility(View.VISIBLE);
			btnContact.setText(app.currencyInfo.contactLabel);
			btnContact2.setText(app.currencyInfo.contactLabel);
		}
		
		// Only one of the web view and the plain label shows the description, matching the mode
		// showProduct uses to fill them.
		if (app.currencyInfo.enableHtmlDetail != 1) {
			detailWebView.setVisibility(View.GONE);
			descriptionLabel.setVisibility(View.VISIBLE);
			
		} else {
			detailWebView.setVisibility(View.VISIBLE);
			descriptionLabel.setVisibility(View.GONE);
		}
    	    	
    }
    
	@Override
	public void onBackPressed() {
	    // Back goes through the same logic as the close button, so a screen opened by reference
	    // can restart the app instead of leaving an empty task.
	    closeAction(null);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        
        // When splashShown is set, view setup, intent parsing and the cart request are all
        // skipped, and onResume returns early as well.
        if (!splashShown) {
            setAppTitle(getString(R.string.product_detail));
            this.applyStyle();
            
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
            	// A parcelable product takes precedence; the reference id is only read when no
            	// "product" extra is present.
            	if (extras.containsKey("product")) {
            		product = extras.getParcelable("product");
            	}
            	else {
            		refId = extras.getString("ref_id");
            	}

            }
            
            // The cart badge is added to the root layout only when the shop has the cart enabled,
            // so cartView stays null otherwise.
            if (app.currencyInfo.enableCart == 1) {
                cartView = new CartBadgeView(this);
                ViewGroup layout = (ViewGroup)findViewById(R.id.rootLayout);
                layout.addView(cartView);            	
            }
            
            // Fetches the cart so the stock checks have cart contents; the result goes to
            // DetailCartCallback with this activity.
            Cart.getCart(this, false, logTag, new DetailCartCallback(this));
        }
    	
    	   	
    }

    @Override
    public void onDestroy() {
        // The gallery adapter is released before the activity is torn down; it is null when no
        // gallery was ever shown.
        if (this.imagePagerAdapter != null) {
            this.imagePagerAdapter.release();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Only the call request code is handled; callPhone itself decides from the current
        // permission state whether to dial.
        switch (requestCode) {
            case 9001:
                callPhone();
                break;
        }
    }

    @Override
	public void onResume() {
		super.onResume();
		
        if (splashShown) {
            return;
        }
		
		if (cartView != null) {
			cartView.update();
		}
		
		// With a product in hand it is shown at once; when the shop tracks quantity (stockType 1,
		// stock 2) its uuid becomes refId and it is reloaded so the count is current.
		if (product != null) {

		    this.trackScreen("Product Detail - "+product.name);
		    
	        if (product != null) {
                RadioOnline content = new RadioOnline();
                content.image = product.image;
                content.name = product.name;
                detailWebView.setTag(content);
            }
			showProduct();
		    if (app.currencyInfo.stockType == 1
			    && product.stock == 2) {
			refId = product.uuid;
			loadProduct();
		    }

		} else if (refId != null && !refId.equals("")) {
			scrollView.setVisibility(View.GONE);
	        loadProduct();
		}
        
	}

	/**
	 * Stores the number as a tel: URI in a field because the permission request may return later
	 * through onRequestPermissionsResult before callPhone reads it.
	 */
	public void phoneCall(View paramView) {
		callUri = "tel:"+  app.currencyInfo.telephone;
		checkCallPermission();
		

	}
	
	/**
	 * Retries loading only while no product has arrived; once one is shown, refresh does nothing.
	 */
	@Override
	public void refresh(View view) {
		if (product == null) {
			loadProduct();
		}
	}
	
	/**
	 * Opens a mail chooser addressed to the shop email, with the product name in both subject and
	 * body, and records the action as a tracking event first.
	 */
	public void sendMail(View paramView) {
	    trackEvent("ui_action", "Product - Contact Us - Email", product.name);
	    Intent intent = new Intent(
		Intent.ACTION_SENDTO,
		Uri.fromParts("mailto",
			      app.currencyInfo.email,
			      null));
	    intent.putExtra(Intent.EXTRA_SUBJECT, "Item Name: " + product.name);
	    intent.putExtra(Intent.EXTRA_TEXT,
			    "Give me more information about this "+product.name);
	    startActivity(Intent.createChooser(intent, "Send email..."));
	}


}
