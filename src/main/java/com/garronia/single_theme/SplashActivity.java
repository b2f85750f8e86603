/*
 * Splash screen that gets the shop's theme ready and then opens the screen that matches it.
 * onCreate reads the notification extras, then requestStoragePermission gates prepareTheme, which
 * creates the data folders, loads stored login, shop and currency data and starts ShopVersionTask,
 * or a SplashTimerThread when force_open_app is set. The background tasks and dialog listeners
 * share state through package fields such as downloadItems, downloadFailed and the task
 * references. openTheme applies the stored images and colours, then routes either to a
 * notification target or to the menu-layout activity named by the theme alias.
 */
package com.garronia.single_theme;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.garronia.util.ColorBlender;
import com.garronia.util.ImageLoader;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.manager.LoginManagerUserPasswordActivity;
import com.garronia.menulayout.BGBottomColumnScrollActivity;
import com.garronia.menulayout.DashboardMenuLayoutActivity;
import com.garronia.menulayout.DashboardPortalMenuLayoutActivity;
import com.garronia.menulayout.DashboardSingleLineMenuLayoutActivity;
import com.garronia.menulayout.LineMenuLayoutActivity;
import com.garronia.menulayout.LineRightMenuLayoutActivity;
import com.garronia.menulayout.MainTabActivity;
import com.garronia.menulayout.MultipleColumnListMenuActivity;
import com.garronia.menulayout.SmartListCenterMenuActivity;
import com.garronia.menulayout.SmartListMenuActivity;
import com.garronia.menulayout.SmartListRightMenuActivity;
import com.garronia.menulayout.SportListMenuActivity;
import com.garronia.menulayout.TextListMenuLayoutActivity;
import com.garronia.model.ApiError;
import com.garronia.model.Order;
import com.garronia.model.ThemeConfig;
import com.garronia.model.data.LoginStore;
import com.garronia.model.data.ShopDao;
import com.garronia.model.data.ShopLoader;
import com.garronia.module.ModuleLocator;
import com.garronia.module.coupon.CouponDetailActivity;
import com.garronia.module.gallery.GalleryViewer01Activity;
import com.garronia.module.information_feed.InformationDetail01Activity;
import com.garronia.module.product_feed.Detail01Activity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class SplashActivity extends Activity {

	static String TAG = SplashActivity.class.getName();
	static long DEFAULT_VERSION = 1;

	/**
	 * Application object that holds the shared shop state; set first in onCreate, before any other
	 * method reads it.
	 */
	MyApplication app;
	/**
	 * Built in onCreate and shown or hidden only through showProgress; cancelling it finishes the
	 * activity.
	 */
	protected ProgressDialog progressDialog;
	ApiError theme;
	/**
	 * Dialog id 0 from onCreateDialog, opened while ThemeDownloadTask runs; cancelling it also
	 * finishes the activity.
	 */
	private ProgressDialog loadingDialog;

	/**
	 * Files for ThemeDownloadTask to fetch. They are read there by index, so the url and fileName
	 * of one DownloadItem stay paired.
	 */
	List<DownloadItem> downloadItems;
	/**
	 * Set by prepareTheme when no usable theme is stored, meaning it is absent or fails
	 * ThemeConfig.isValid.
	 */
	boolean needsDownload = false;
	/**
	 * From the force_open_app extra; when true, prepareTheme skips the theme check and starts
	 * SplashTimerThread instead.
	 */
	private boolean forceOpen = false;

	/**
	 * Push-notification target from the notification_type and notification_item_id extras. Type 0
	 * means none, 1 to 8 pick a detail screen and 99 means an order lookup.
	 */
	int notificationType = 0;
	String notificationItemId = "";

	boolean downloadStarted = false;
	/**
	 * Set by ThemeDownloadTask on a network or unexpected error; onDownloadFinished then offers a
	 * retry instead of opening the theme.
	 */
	boolean downloadFailed = false;

	/**
	 * References to background tasks. onDestroy cancels each non-null one, and startImagePreload
	 * and NetworkErrorRetryListener test them for null so a task is not started twice.
	 */
	ShopVersionTask themeFetchTask = null;
	boolean loginRequired = false;
	ThemeFetchTask imagePreloadTask = null;
	ThemeDownloadTask themeDownloadTask = null;


	boolean flag3 = true;
	boolean flag1 = true;
	boolean flag2 = true;

	/**
	 * Display density read in onCreate; ThemeDownloadTask multiplies its target image sizes by it
	 * to get pixel sizes.
	 */
	float density = 1;


	/**
	 * Writes bm as a PNG to appDataDir/imageName and replaces any existing file. The canonical
	 * path must lie inside appDataDir, so a name such as "../x.png" is refused. On refusal or any
	 * I/O error it only prints the stack trace, so callers cannot tell the save failed.
	 */
	final void saveBitmap(Bitmap bm, String imageName) {
		String fullPath = app.appDataDir + File.separator + imageName;
		File imageFileFolder = new File(fullPath);
		FileOutputStream out;
		try {
			String basePath = new File(app.appDataDir).getCanonicalPath();
			// Adding the separator stops a sibling folder such as "data2" from passing the prefix
			// test for "data".
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			if (!imageFileFolder.getCanonicalPath().startsWith(prefix)) {
				throw new FileNotFoundException(imageName);
			}
			out = new FileOutputStream(imageFileFolder);
			// PNG is lossless, so the quality value 85 does not change the output.
			bm.compress(Bitmap.CompressFormat.PNG, 85, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Runs prepareTheme once writing to external storage is allowed. Before API 23 the permission
	 * is granted at install, so it goes on at once. Otherwise, if the permission is not yet
	 * granted, the system prompt appears and onRequestPermissionsResult resumes the flow.
	 */
	final void requestStoragePermission() {
		int permissionCheck;


		if(Build.VERSION.SDK_INT < 23) {
			prepareTheme();
		} else {
			permissionCheck = ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

			if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
				prepareTheme();
			} else {
				// Request code 9001 must match the case in onRequestPermissionsResult.
				ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9001);
			}
		}
	}

	/**
	 * Makes sure rootDir and appDataDir exist, then chooses the next step. A preview build with no
	 * shop (shopId 0) goes to the login screen. Otherwise the stored login, shop settings and
	 * currency data are loaded and the version check starts.
	 */
	private void prepareTheme() {
		File rootDirectory = new File(app.rootDir);
		if (!rootDirectory.exists())
			rootDirectory.mkdir();

		File appDirectory = new File(app.appDataDir);
		if (!appDirectory.exists())
			appDirectory.mkdir();

		if (app.shopId == 0 && app.isAppPreview) {
			Intent myIntent = new Intent(this, LoginManagerUserPasswordActivity.class);
			// The login screen still opens after finish, because finish only schedules this
			// activity to close.
			finish();
			startActivity(myIntent);
		} else {
			ModuleLocator.currentShop = LoginStore.loadLogin(this, app.shopId);
			app.shopSettings = ShopLoader.loadShopDetail(this, app.shopId);
			app.currencyInfo = ShopDao.loadShop(this, app.shopId);
			if (forceOpen) {
				SplashTimerThread notifyTimer = new SplashTimerThread(this);
				notifyTimer.start();
			} else {
				// Every branch below starts ShopVersionTask; they differ only in whether
				// needsDownload is set first.
				if (app.shopSettings == null || app.shopSettings.mainTheme == null) {
					needsDownload = true;
					themeFetchTask = new ShopVersionTask(this);
					themeFetchTask.execute();
				} else {
					if (!ThemeConfig.isValid(SplashActivity.this, app.shopSettings)) {
						needsDownload = true;
						themeFetchTask = new ShopVersionTask(this);
						themeFetchTask.execute();
					} else {
						themeFetchTask = new ShopVersionTask(this);
						themeFetchTask.execute();
					}
				}
			}
		}
	}

	/**
	 * Starts ThemeFetchTask at most once while the reference is held; onDestroy cancels it and
	 * clears the reference.
	 */
	final void startImagePreload() {
		if (imagePreloadTask == null) {
			imagePreloadTask = new ThemeFetchTask(this);
			imagePreloadTask.execute();
		}
	}

	/**
	 * Types 1 to 8 pick a detail activity from the product_feed, news_feed, coupon,
	 * information_feed, ebook, event, gallery and point modules, in that order, and pass the item
	 * id as ref_id. Type 99 looks up the order asynchronously through OrderLookupCallback. Any
	 * other type clears the notification fields and opens the normal theme, which stops openTheme
	 * from calling back here.
	 */
	private void openNotificationTarget() {
		Intent navigateIntent = null;

		if (notificationType == 1) {
			navigateIntent = new Intent(SplashActivity.this, Detail01Activity.class);
		} else if (notificationType == 2) {
			navigateIntent = new Intent(SplashActivity.this, com.garronia.module.news_feed.Detail01Activity.class);
		} else if (notificationType == 3) {
			navigateIntent = new Intent(SplashActivity.this, CouponDetailActivity.class);
		} else if (notificationType == 4) {
			navigateIntent = new Intent(SplashActivity.this, InformationDetail01Activity.class);
		} else if (notificationType == 5) {
			navigateIntent = new Intent(SplashActivity.this, com.garronia.module.ebook.Detail01Activity.class);
		} else if (notificationType == 6) {
			navigateIntent = new Intent(SplashActivity.this, com.garronia.module.event.Detail01Activity.class);
		} else if (notificationType == 7) {
			navigateIntent = new Intent(SplashActivity.this, GalleryViewer01Activity.class);
		} else if (notificationType == 8) {
			navigateIntent = new Intent(SplashActivity.this, com.garronia.module.point.Detail01Activity.class);
		}
		if (navigateIntent == null) {
			if (notificationType == 99) {
				Order.getOrderDetailAndCheckDeviceToken(SplashActivity.this, notificationItemId, SplashActivity.class.getSimpleName(), new OrderLookupCallback(this));
			}else{
				notificationType = 0;
				notificationItemId = "";
				openTheme();
			}
		} else {
			navigateIntent.putExtra("ref_id", notificationItemId);
			// From API 11, CLEAR_TASK empties the task, so the detail screen becomes its root.
			// Older versions lack that flag and use only NEW_TASK with CLEAR_TOP.
			if (Build.VERSION.SDK_INT >= 11) {
				navigateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			} else {
				navigateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			startActivity(navigateIntent);
			finish();
		}
	}

	/**
	 * Applies the stored theme to the application, then leaves the splash. With no theme it shows
	 * ThemeNotFoundDialog through runOnUiThread, which runs the dialog at once when already on the
	 * UI thread. Otherwise it loads the top and content background images, takes dividerColor from
	 * the top image, parses five hex colours, and opens either the notification target or the
	 * layout chosen by the theme alias.
	 */
	final void openTheme() {
		app.currencyInfo = ShopDao.loadShop(this, app.shopId);
		if (app.shopSettings == null || app.shopSettings.mainTheme == null) {
			runOnUiThread(new ThemeNotFoundDialog(this));

		} else {
			app.logoBitmap = ImageLoader.loadBitmap(app.appDataDir + File.separator + app.shopSettings.mainTheme.topBg);
			app.dividerColor = ColorBlender.blend(ColorBlender.averageColor(app.logoBitmap), 0.3f);
			app.backgroundBitmap = ImageLoader.loadBitmap(app.appDataDir + File.separator + app.shopSettings.mainTheme.contentBg);

			// hex "RRGGBB" to an opaque ARGB color
			try {
				// For "FF0000", parseInt gives 0xFF0000 (16711680), and subtracting 0x1000000
				// gives -65536, which as an int is 0xFFFF0000, opaque red. Null or non-hex text
				// throws and falls back to opaque black: 0 - 0x1000000 = 0xFF000000.
				app.primaryColor = Integer.parseInt(app.shopSettings.mainTheme.contentTopicColor, 16) - 0x1000000;
			} catch (Exception ex) {
				ex.printStackTrace();
				app.primaryColor = Integer.parseInt("000000", 16) - 0x1000000;
			}

			try {
				// Same conversion for the other four theme colours; each one falls back to opaque
				// black on its own.
				app.secondaryColor = Integer.parseInt(app.shopSettings.mainTheme.contentDetailColor, 16) - 0x1000000;
			} catch (Exception ex) {
				ex.printStackTrace();
				app.secondaryColor = Integer.parseInt("000000", 16) - 0x1000000;
			}

			try {
				app.accentColor = Integer.parseInt(app.shopSettings.mainTheme.tabFontColor, 16) - 0x1000000;
			} catch (Exception ex) {
				ex.printStackTrace();
				app.accentColor = Integer.parseInt("000000", 16) - 0x1000000;
			}

			try {
				app.linkColor = Integer.parseInt(app.shopSettings.mainTheme.tabFontColorActive, 16) - 0x1000000;
			} catch (Exception ex) {
				ex.printStackTrace();
				app.linkColor = Integer.parseInt("000000", 16) - 0x1000000;
			}

			try {
				app.borderColor = Integer.parseInt(app.shopSettings.mainTheme.topFontColor, 16) - 0x1000000;
			} catch (Exception ex) {
				ex.printStackTrace();
				app.borderColor = Integer.parseInt("000000", 16) - 0x1000000;
			}

			// A notification is followed only when both a type and an item id are set. A null id
			// counts as set, since only the empty string is tested.
			if (!"".equals(notificationItemId) && notificationType != 0) {
				openNotificationTarget();
			} else {
				Intent myIntent = null;
				// alias is compared case-sensitively. An alias with no match leaves myIntent null,
				// so nothing starts and the splash stays open.
				if (app.shopSettings.mainTheme.alias.equals("TAB")) {
					myIntent = new Intent(this, MainTabActivity.class);
				} else if (app.shopSettings.mainTheme.alias.equals("DASHBOARD")) {
					myIntent = new Intent(this, DashboardMenuLayoutActivity.class);
				} else if (app.shopSettings.mainTheme.alias.equals("LINE")) {
					myIntent = new Intent(this, LineMenuLayoutActivity.class);
				} else if (app.shopSettings.mainTheme.alias.equals("RIGHT_LINE")) {
					myIntent = new Intent(this, LineRightMenuLayoutActivity.class);
				} else if (app.shopSettings.mainTheme.alias.equals("MENU_LIST")) {
					myIntent = new Intent(this, TextListMenuLayoutActivity.class);
				} else if (app.shopSettings.mainTheme.alias.equals("DASHBOARD_PORTAL")) {
					myIntent = new Intent(this, DashboardPortalMenuLayoutActivity.class);
				} else if (app.shopSettings.mainTheme.alias.equals("SMART_LIST")) {
					myIntent = new Intent(this, SmartListMenuActivity.class);
				} else if (app.shopSettings.mainTheme.alias.equals("SMART_LIST_RIGHT")) {
					myIntent = new Intent(this, SmartListRightMenuActivity.class);
				} else if (app.shopSettings.mainTheme.alias.equals("SMART_LIST_CENTER")) {
					myIntent = new Intent(this, SmartListCenterMenuActivity.class);
				} else if (app.shopSettings.mainTheme.alias.equals("SPORT_LIST")) {
					myIntent = new Intent(this, SportListMenuActivity.class);
				} else if (app.shopSettings.mainTheme.alias.equals("DASHBOARD_SINGLE_LINE")) {
					myIntent = new Intent(this, DashboardSingleLineMenuLayoutActivity.class);
				} else if (app.shopSettings.mainTheme.alias.equals("MULTI_COLUMN_LIST")) {
					myIntent = new Intent(this, MultipleColumnListMenuActivity.class);
				} else if (app.shopSettings.mainTheme.alias.equals("BG_BOTTOM_COLUMN_SCROLL")) {
					myIntent = new Intent(this, BGBottomColumnScrollActivity.class);
				}

				if (myIntent != null) {
					// shop_id and api_key are saved only when a layout is about to open. Mode 0 is
					// MODE_PRIVATE, and commit writes synchronously, before startActivity.
					SharedPreferences settings = getSharedPreferences(MyApplication.TAG, 0);
					SharedPreferences.Editor editor = settings.edit();
					editor.putInt("shop_id", app.shopId);
					editor.putString("api_key", app.apiKey);
					editor.commit();

					startActivity(myIntent);
					finish();
				}
			}
		}
	}

	/**
	 * Shows (true) or hides (false) progressDialog. It does nothing when the dialog is already in
	 * that state or not yet built, and it prints and drops any exception.
	 */
	public void showProgress(boolean flag) {
		if (progressDialog != null) {
			try {
				if (flag) {
					if (!progressDialog.isShowing())
						progressDialog.show();
				} else {
					if (progressDialog.isShowing())
						progressDialog.dismiss();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app = (MyApplication) getApplicationContext();

		// Not shown here. Back-press cancellation finishes the activity, while touches outside the
		// dialog are ignored.
		progressDialog = new ProgressDialog(SplashActivity.this);
		progressDialog.setTitle(R.string.loading);
		progressDialog.setMessage(getString(R.string.wait_a_sec));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnCancelListener(new SplashCancelListener(this));

		density = getResources().getDisplayMetrics().density;

		setContentView(R.layout.activity_splash_center);

		// Extras are optional; without notification_type the fields keep 0 and "", which means no
		// notification.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey("notification_type")) {
				notificationType = extras.getInt("notification_type");
				notificationItemId = extras.getString("notification_item_id");
			}
		}

		if (extras != null) {
			forceOpen = extras.getBoolean("force_open_app", false);
		}


		// Starts the whole chain; every later step runs from a permission result or a
		// background-task callback.
		requestStoragePermission();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
			case 0:
				loadingDialog = new ProgressDialog(this);
				loadingDialog.setMessage(getString(R.string.loading));
				loadingDialog.setCanceledOnTouchOutside(false);
				loadingDialog.setOnCancelListener(new SplashProgressCancelListener(this));
				loadingDialog.show();
				dialog = loadingDialog;
				break;
		}
		return dialog;
	}

	@Override
	public void onDestroy() {
		if (themeFetchTask != null) {
			themeFetchTask.cancel(true);
			themeFetchTask = null;
		}
		if (imagePreloadTask != null) {
			imagePreloadTask.cancel(true);
			imagePreloadTask = null;
		}
		if (themeDownloadTask != null) {
			themeDownloadTask.cancel(true);
			themeDownloadTask = null;
		}
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 9001: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					prepareTheme();
				} else {
					new AlertDialog.Builder(SplashActivity.this).setMessage(R.string.error_you_need_to_allow_write_external_permission)
							.setPositiveButton(R.string.ok, new PermissionRetryListener(this)).show();
				}
				return;
			}
		}
	}


}
