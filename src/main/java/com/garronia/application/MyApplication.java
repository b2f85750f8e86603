/*
 * Holds process-wide app state. On creation it reads keys, ids and flags from resources, builds
 * folder paths under external storage, creates the data folder and loads the shop configuration.
 * It creates one Volley request queue on first use, and that queue serves both the network
 * requests and the ImageLoader with its bitmap cache. loadShopConfig reads login, theme and shop
 * data from local stores and turns the theme's hex color strings into opaque colors that adapters
 * read. Other classes reach the instance through getInstance and the public static fields.
 */
package com.garronia.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.cache.BitmapLruCache;
import com.garronia.menulayout.MainTabActivity;
import com.garronia.model.Cart;
import com.garronia.model.CartItem;
import com.garronia.model.Country;
import com.garronia.model.PointSetting;
import com.garronia.model.ShippingMethod;
import com.garronia.model.ShopConfig;
import com.garronia.model.ThemeConfig;
import com.garronia.model.data.LoginStore;
import com.garronia.model.data.ShopDao;
import com.garronia.model.data.ShopLoader;
import com.garronia.module.ModuleLocator;

import java.io.File;
import java.util.List;

public class MyApplication extends Application
{
    public static final String TAG = MyApplication.class.getSimpleName();
    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    private static MyApplication instance;
    public static Cart cart;
    public static PointSetting pointSetting;
    public static List<Country> countries;
    public static List<CartItem> cartItems;
    public static List<ShippingMethod> shippingMethods;

    /**
     * Static and created on the first getRequestQueue call. The cancel methods check for null so
     * that cancelling never creates a queue.
     */
    private static RequestQueue requestQueue;

    public static int pageSize = 10;
    public static String databaseName = "storefront_v5.4.3.sqlite";

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public String appDataDir;
    public String rootDir;
    public int shopId;
    public String instagramClientId;
    public String instagramClientSecret;
    public String twitterConsumerKey;
    public String twitterConsumerSecret;
    public String appVersion;
    public String warningCode = "9999";
    public String fallbackCodeB = "7011";
    public String sessionExpiredCode = "9004";
    public boolean htmlDetailEnabled = false;
    public boolean isAppPreview;
    public boolean couponEnabled = false;
    public boolean pointEnabled = false;


    private Tracker analyticsTracker;
    public Bitmap logoBitmap;
    public Bitmap backgroundBitmap;
    public Bitmap placeholderBitmap;
    public ThemeConfig shopSettings;
    public ShopConfig currencyInfo;
    public int primaryColor;
    public int secondaryColor;
    public int accentColor;
    public int linkColor;
    public int borderColor;
    public int dividerColor;

    public String facebookAppId;
    public String facebookAppSecret;
    public String apiHostname;
    public String apiHostnameShopping;
    public String apiKey;
    public String saltKey;

    public String authTokenKey = "token";
    public String registrationId = "";
    public String storageFolder;
    public String rootProductStorage;
    public String gcmSenderId;
    public String youtubeDeveloperKey;

    public MediaPlayer mediaPlayer;
    public ViewGroup.LayoutParams layoutParams;


    /**
     * Passes false, so it reloads only when currency info, the theme or its main theme is missing.
     * Once all three are loaded it does nothing.
     */
    public void reload() {
        loadShopConfig(false);
    }

    public <T> void addRequest(Request<T> request) {
        request.setTag(TAG);
        // 60000 ms timeout, zero retries, backoff multiplier 1.0. Every request added here gets
        // the TAG tag, so cancelRequests(TAG) cancels them together.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
        getRequestQueue().add(request);
    }

    public <T> void addRequestWithTag(Request<T> request, String tag) {
        // A null or empty tag falls back to TAG, which places the request in the same group as
        // those from addRequest.
        request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
        getRequestQueue().add(request);
    }

    public void cancelRequests(Object tag) {
        if (requestQueue != null)
            requestQueue.cancelAll(tag);
    }

    public void loadShopConfig(boolean force) {
        // A shopId of 0, as set in preview mode, skips all loading. Colors then stay 0 and
        // currencyInfo stays null.
        if (shopId == 0)
            return;

        // A call without force is skipped only when currencyInfo, shopSettings and its mainTheme
        // are all already present.
        if (!force && currencyInfo != null && shopSettings != null && shopSettings.mainTheme != null)
            return;

        ModuleLocator.currentShop = LoginStore.loadLogin(this, shopId);

        shopSettings = ShopLoader.loadShopDetail(this, shopId);

        SharedPreferences prefs = getSharedPreferences(MainTabActivity.class.getSimpleName(), Context.MODE_PRIVATE);
        // Read from the preferences file named after MainTabActivity's simple name. The value is
        // an empty string when the key is absent.
        this.registrationId = prefs.getString("registration_id", "");

        // Loaded whether or not a theme exists. The bitmaps and colors below change only when
        // mainTheme is present, and otherwise keep their earlier values.
        currencyInfo = ShopDao.loadShop(this, shopId);
        if (shopSettings != null && shopSettings.mainTheme != null) {
            // Each path is appDataDir, a separator, then the file name stored in the theme.
            logoBitmap = com.garronia.util.ImageLoader.loadBitmap(this.appDataDir + File.separator + shopSettings.mainTheme.topBg);
            backgroundBitmap = com.garronia.util.ImageLoader.loadBitmap(this.appDataDir + File.separator + shopSettings.mainTheme.contentBg);

            // Color
            try {
                // The hex string gives the RGB value, and adding 0xFF000000 makes it opaque. For
                // example, "FF8800" gives 0xFF8800 + 0xFF000000 = 0xFFFF8800.
                primaryColor = Integer.parseInt(shopSettings.mainTheme.contentTopicColor, 16) + 0xFF000000;
            }
            catch (Exception e) {
                e.printStackTrace();
                // A null or non-hex string throws, and each color then falls back to opaque black,
                // 0xFF000000.
                primaryColor = Integer.parseInt("000000", 16) + 0xFF000000;
            }

            try {
                secondaryColor = Integer.parseInt(shopSettings.mainTheme.contentDetailColor, 16) + 0xFF000000;
            }
            catch (Exception e) {
                e.printStackTrace();
                secondaryColor = Integer.parseInt("000000", 16) + 0xFF000000;
            }

            try {
                accentColor = Integer.parseInt(shopSettings.mainTheme.tabFontColor, 16) + 0xFF000000;
            }
            catch (Exception e) {
                e.printStackTrace();
                accentColor = Integer.parseInt("000000", 16) + 0xFF000000;
            }

            try {
                linkColor = Integer.parseInt(shopSettings.mainTheme.tabFontColorActive, 16) + 0xFF000000;
            }
            catch (Exception e) {
                e.printStackTrace();
                linkColor = Integer.parseInt("000000", 16) + 0xFF000000;
            }

            try {
                borderColor = Integer.parseInt(shopSettings.mainTheme.topFontColor, 16) + 0xFF000000;
            }
            catch (Exception e) {
                e.printStackTrace();
                borderColor = Integer.parseInt("000000", 16) + 0xFF000000;
            }
        }
    }

    /**
     * Built with the application context, not an activity's, and reused for every later request.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        return requestQueue;
    }

    BitmapLruCache dataManager;
    private ImageLoader imageLoaderHolder;
    public ImageLoader getImageLoader() {
        // Called first so the static requestQueue is non-null before it is passed straight to the
        // ImageLoader.
        getRequestQueue();
        if (imageLoaderHolder == null) {
            getDataManager();
            // Built once with the BitmapLruCache as its image cache. Every caller then shares the
            // same loader and cache.
            imageLoaderHolder = new ImageLoader(requestQueue, dataManager);
        }
        return imageLoaderHolder;
    }

    public BitmapLruCache getDataManager() {
        if (dataManager == null) {
            dataManager = new BitmapLruCache();
        }
        return dataManager;
    }

    public void cancelAllRequests() {
        Log.i("TAG_DEBUG", "CANCEL ALL REQUEST");
        // CancelAllFilter matches every request, so this cancels all queued requests whatever
        // their tag, unlike cancelRequests.
        if (requestQueue != null)
            requestQueue.cancelAll(new CancelAllFilter(this));
    }

    public synchronized Tracker getTracker() {
        // Created once from the global_tracker config. The method is synchronized so that
        // concurrent first calls share one tracker.
        if (analyticsTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analyticsTracker = analytics.newTracker(R.xml.global_tracker);
        }
        return analyticsTracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();


        // Set before anything else so that loadShopConfig, called at the end, and any later caller
        // can reach the instance.
        instance = this;

        // Api
        facebookAppId = getString(R.string.facebook_api_app_id);
        facebookAppSecret = getString(R.string.facebook_api_app_secret);
        gcmSenderId = getString(R.string.gcm_sender_id);
        twitterConsumerKey = getString(R.string.twitter_consumer_key);
        twitterConsumerSecret = getString(R.string.twitter_consumer_secret);
        instagramClientId = getString(R.string.instagram_api_client_id);
        instagramClientSecret = getString(R.string.instagram_api_client_secret);
        youtubeDeveloperKey = getString(R.string.youtube_developer_key);

        appVersion = getString(R.string.app_version);
        isAppPreview = getResources().getBoolean(R.bool.is_app_preview);
        rootProductStorage = getString(R.string.root_product_storage);

        // Preview mode uses shopId 0, which makes the loadShopConfig call at the end return at
        // once.
        if (isAppPreview) {
            this.shopId = 0;
            this.apiKey = "apikey";
            storageFolder = "storefront";
        }
        else {
            this.shopId = getResources().getInteger(R.integer.app_shop_id);
            this.apiKey = getString(R.string.api_key);
            storageFolder = getString(R.string.external_storage);
        }

        // rootDir is the external storage root plus rootProductStorage. appDataDir adds
        // storageFolder below it, and the theme bitmaps are read from there.
        rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + rootProductStorage;
        appDataDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + rootProductStorage + File.separator + storageFolder;
        apiHostname = getString(R.string.api_hostname);
        apiHostnameShopping = getString(R.string.api_hostname_shopping);
        saltKey = getString(R.string.salt_key);

        // This local variable shadows the field and holds the same path as appDataDir. mkdirs
        // also creates rootDir when it does not exist yet.
        String storageFolder = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + rootProductStorage + File.separator + this.storageFolder;
        File f = new File(storageFolder);
        if (!f.exists()) {
            f.mkdirs();
        }

        // force bypasses the already-loaded check, so the configuration loads at startup whenever
        // shopId is non-zero.
        loadShopConfig(true);
    }
}
