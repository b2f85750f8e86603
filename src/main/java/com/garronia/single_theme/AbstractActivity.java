/*
 * Base activity holding behaviour shared by the app's screens, built on state kept in the
 * MyApplication object. onCreate caches that object and colours the status bar. In preview mode it
 * reloads the shop id and API key from preferences and registers a shake listener. It then builds
 * the shared progress dialog, redirects to the splash screen when the shop data is missing, and
 * applies the language. The helper methods for dialogs, analytics, the header title, backgrounds
 * and language choice all read currencyInfo, shopSettings, colours and bitmaps from the
 * application. Subclasses fill in the empty hooks loadContent, onLayoutReady and refresh.
 */
package com.garronia.single_theme;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garronia.adapter.IconTextAdapter;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.manager.LoginManagerUserPasswordActivity;
import com.garronia.model.ApiError;
import com.garronia.model.User;
import com.garronia.model.data.LoginStore;

import java.util.Locale;

public class AbstractActivity extends AppCompatActivity {

    protected String appTitle;

    public boolean hasApiKey = false;
    public boolean hasShopId = false;
    public String layoutCode;
    public ApiError settings;

    public MyApplication app;

    protected ProgressDialog progressDialog;
    protected com.google.android.gms.analytics.Tracker analyticsTracker;
    protected String screenName;
    /**
     * When true, onDestroy leaves this screen's pending requests running instead of cancelling
     * them.
     */
    protected boolean finishOnDestroy = false;

    protected LinearLayout flagLayout;
    /**
     * Read once inside onCreate, so a subclass must set it before calling super.onCreate for it to
     * skip the splash redirect.
     */
    protected boolean skipLoginCheck = false;

    /**
     * Becomes true when onCreate has started the splash screen because shop data was missing; this
     * activity itself is not finished there.
     */
    protected boolean redirected = false;

    /**
     * The default calls User.logout, tagged with this screen's name and given a
     * ServerErrorCallback for errors. Subclasses override it with their own loading.
     */
    protected void loadContent() {
        User.logout(this, screenName, new ServerErrorCallback(this));
    }

    public void showAlert(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    public void trackEvent(String category, String action, String label) {
        // Events are sent only when analyticsEnabled is 1. trackingType 1 sends the action as the
        // category unchanged; any other value prefixes the shop name, so name "Shop" with action
        // "Cart" becomes "Shop - Cart".
        if (app.currencyInfo.analyticsEnabled == 1) {
            if (app.currencyInfo.trackingType == 1) {
                analyticsTracker.send(
                        new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                                .setCategory(action)
                                .setAction(label)
                                .build());
            } else {
                analyticsTracker.send(
                        new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                                .setCategory(app.currencyInfo.name + " - " + action)
                                .setAction(label)
                                .build());
            }
        }
    }

    public void setHeaderTitle(String title) {
        TextView headerTitle = (TextView) findViewById(R.id.lblTitleApp);

        // A value of 0 hides the header title with INVISIBLE, so its space is kept. Any other
        // value shows the title in the border colour.
        if (app.shopSettings.mainTheme.isShowTitle == 0) {
            if (headerTitle != null) {
                headerTitle.setVisibility(View.INVISIBLE);
            }
        } else {
            if (headerTitle != null) {
                headerTitle.setText(title);
                headerTitle.setTextColor(app.borderColor);
            }

            // The platform action bar title is looked up by resource name, and the styling below
            // runs only when such a view is found.
            int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
            TextView abTitle = (TextView) findViewById(titleId);
            if (abTitle != null) {
                abTitle.setTextColor(app.borderColor);
                abTitle.setTypeface(Typeface.createFromAsset(getAssets(), "NotoSansThai-Bold.ttf"));
                abTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, Float.valueOf(getResources().getDimension(R.dimen.text_verylittle)));
                // The leading space pads the title away from the action bar icon.
                this.setTitle(" " + title);
            }
        }
    }

    public void showRetryDialog(String dialogTitle, String message) {
        new AlertDialog.Builder(this)
                .setTitle(dialogTitle)
                .setMessage(message)
                .setPositiveButton(R.string.retry, new RefreshDialogListener(this))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void showProgress(boolean isShow) {
        // Calls made before onCreate has built the dialog do nothing. Show or dismiss failures,
        // such as when the window is already gone, are only printed.
        if (progressDialog != null) {
            try {
                if (isShow) {
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showWarning(String text) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.warning)
                .setMessage(text)
                .setPositiveButton(R.string.ok, new WarningOkListener(this))
                .show();
    }

    AlertDialog alertDialog;

    public void chooseLanguage(View view) {
        chooseLanguage();
    }

    public void chooseLanguage() {
        // The chooser opens only when appLang lists more than one comma-separated code; for
        // example, "th,en" yields two rows.
        if (app.currencyInfo != null && !app.currencyInfo.appLang.equals("") && app.currencyInfo.appLang.split(",").length > 1) {
            String[] dataLang = app.currencyInfo.appLang.split(",");

            String[] values = new String[dataLang.length];
            Integer[] imgid = new Integer[dataLang.length];

            // The raw codes are kept in row order, so the listener can map the tapped row index
            // back to its language code.
            final String[] codeLang = new String[dataLang.length];
            for (int i = 0; i < dataLang.length; i++) {
                codeLang[i] = dataLang[i];
                // Only th and en are given a label and a flag; any other code leaves null entries
                // at its index in values and imgid.
                if (dataLang[i].toLowerCase().equals("th")) {
                    values[i] = "Thailand";
                    imgid[i] = R.drawable.th_flag;
                } else if (dataLang[i].toLowerCase().equals("en")) {
                    values[i] = "English (US)";
                    imgid[i] = R.drawable.en_us_flag;
                }
            }

            IconTextAdapter adapter = new IconTextAdapter(this, values, imgid);
            TextView chooseTextView = new TextView(this);
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
            chooseTextView.setPadding(20, 20, 20, 20);
            chooseTextView.setLayoutParams(lp);
            chooseTextView.setTypeface(Typeface.createFromAsset(getAssets(), "NotoSansThai-Bold.ttf"));
            chooseTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Float.valueOf(getResources().getDimension(R.dimen.text_medium)));
            chooseTextView.setText(R.string.choose_language);
            new AlertDialog.Builder(this)
                    .setCustomTitle(chooseTextView)
                    .setAdapter(adapter, new LanguageSelectListener(this, codeLang))
                    .show();
        }
    }

    public void trackScreen(String screenName) {
        if (app.currencyInfo.analyticsEnabled == 1) {
            if (app.currencyInfo.trackingType == 1) {
                analyticsTracker.setScreenName(screenName);
            } else {
                analyticsTracker.setScreenName(app.currencyInfo.name + " - " + screenName);
            }
            analyticsTracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
        }
    }

    public void showConfirmDialog(String text) {
        // The stored login and the current shop are cleared before the dialog appears, so pressing
        // Cancel still leaves the user logged out.
        LoginStore.clearLogin(this, app.shopId);
        com.garronia.module.ModuleLocator.currentShop = null;
        new AlertDialog.Builder(this)
                .setMessage(text)
                .setPositiveButton(R.string.ok, new OpenMemberClickListener(this))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Registered only in preview mode, in onCreate and again in onResume, and unregistered in
     * onPause.
     */
    private final SensorEventListener sensorListener = new ShakeSensorListener(this);

    private SensorManager sensorManager;
    /**
     * Seeded to Earth's gravity, and the last X reading to zero, in onCreate in preview mode only.
     */
    float gravityMin, gravityMax;
    float lastAccelerationX;

    public void hideFlagLayout() {
        if (flagLayout != null) {
            flagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * TargetApi only silences the lint check for setBackground; the runtime checks below still
     * pick the call.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void applyBackgrounds() {
        // This reads app.currencyInfo.appLang, so currencyInfo must be loaded before backgrounds
        // are applied.
        this.updateFlagVisibility();

        View headerLayout = findViewById(R.id.headerLayout);
        if (headerLayout != null) {
            ViewGroup.LayoutParams params = headerLayout.getLayoutParams();
            // The header is made one eighth of the screen height; a 1920-pixel screen gives a
            // 240-pixel header.
            params.height = com.garronia.util.ScreenUtils.getScreenHeight(this) / 8;
            headerLayout.setLayoutParams(params);
            BitmapDrawable topDrawable = new BitmapDrawable(getResources(), app.logoBitmap);
            // The older setBackgroundDrawable is tried first, and setBackground is reached only if
            // that call throws.
            try {
                headerLayout.setBackgroundDrawable(topDrawable);
            } catch (Exception ex) {
                headerLayout.setBackground(topDrawable);
            }
        }

        View mainLayout = findViewById(R.id.rootLayout);

        if (mainLayout != null) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), app.backgroundBitmap);
            // The background bitmap repeats on both axes instead of stretching to fill the root
            // layout.
            bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mainLayout.setBackground(bitmapDrawable);
                } else {
                    mainLayout.setBackgroundDrawable(bitmapDrawable);
                }
            } catch (Exception ex) {
                mainLayout.setBackgroundDrawable(bitmapDrawable);
            }
        }
    }

    /**
     * Empty hook for subclasses to override.
     */
    protected void onLayoutReady() {

    }

    /**
     * Only the Yes button acts, through ReloadDialogListener; No just closes the dialog.
     */
    public void logoutAction(View view) {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.logout)
                .setMessage(getString(R.string.logout_ask))
                .setPositiveButton(R.string.yes, new ReloadDialogListener(this))
                .setNegativeButton(R.string.no, null)
                .show();
    }

    public void refresh(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screens tag their requests with their class's simple name; onDestroy cancels those.
        screenName = getClass().getSimpleName();

        app = (MyApplication) getApplication();
        if (Build.VERSION.SDK_INT >= 21) {
            // setStatusBarColor exists only from API 21, so earlier devices keep the theme's
            // status bar.
            getWindow().setStatusBarColor(app.dividerColor);
        }

        // Preview mode rereads the shop id and API key from the preferences named by
        // MyApplication.TAG on every creation, defaulting to 0 and "", then reloads the app data.
        if (app.isAppPreview) {
            SharedPreferences prefs = getSharedPreferences(MyApplication.TAG, Context.MODE_PRIVATE);
            app.shopId = prefs.getInt("shop_id", 0);
            app.apiKey = prefs.getString("api_key", "");
            app.reload();
        }

        analyticsTracker = app.getTracker();

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.loading);
        progressDialog.setMessage(getString(R.string.wait_a_sec));
        progressDialog.setCanceledOnTouchOutside(false);
        // Cancelling the loading dialog, for example with Back, is handled by
        // DialogCancelFinishListener.
        progressDialog.setOnCancelListener(new DialogCancelFinishListener(this));

        if (app.isAppPreview) {
            // Shake detection setup
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            // sensorManager is assigned only in preview mode, which is why onPause and onResume
            // check isAppPreview before using it.
            sensorManager.registerListener(
                    sensorListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);

            // Initial acceleration values
            lastAccelerationX = 0;
            gravityMax = SensorManager.GRAVITY_EARTH;
            gravityMin = SensorManager.GRAVITY_EARTH;
        }

        if (!skipLoginCheck) {
            // Missing currency info or theme settings sends the user to the splash screen with the
            // task cleared. onCreate carries on afterwards, and applyLanguage returns early when
            // currencyInfo is null.
            if (app.currencyInfo == null || app.shopSettings == null || app.shopSettings.mainTheme == null) {
                Intent intent = new Intent(this, SplashActivity.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                startActivity(intent);

                redirected = true;
            }
        }
        applyLanguage();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests are cancelled by this screen's tag; an empty or null name cancels every
        // request.
        if (!finishOnDestroy) {
            if (screenName == null || screenName.isEmpty()) {
                MyApplication.getInstance().cancelAllRequests();
            } else {
                MyApplication.getInstance().cancelRequests(screenName);
            }
        }
    }

    @Override
    protected void onPause() {
        if (app.isAppPreview) {
            sensorManager.unregisterListener(sensorListener);
        }
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A shop id of 0 means no shop is loaded, so the saved id and key are read back and the
        // data is reloaded.
        if (app.shopId == 0) {
            SharedPreferences prefs = getSharedPreferences(MyApplication.TAG, Context.MODE_PRIVATE);
            app.shopId = prefs.getInt("shop_id", 0);
            app.apiKey = prefs.getString("api_key", "");
            app.reload();
        }

        if (app.isAppPreview) {
            // Re-register the shake listener
            sensorManager.registerListener(
                    sensorListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
            // If preview mode still has no shop after reloading, the login screen opens with the
            // "finish" extra and a cleared task.
            if (app.shopId == 0) {
                Intent intent = new Intent(this, LoginManagerUserPasswordActivity.class);
                intent.putExtra("finish", true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                startActivity(intent);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * A per-shop flag stored under "initial_language_" followed by the shop id records that a
     * language was chosen. Until it is set, the chooser opens instead. Once it is set, the device
     * locale is kept only if it is listed in appLang.
     */
    public void applyLanguage() {
        // App data not loaded yet; the splash screen has been started instead
        if (app.currencyInfo == null) {
            return;
        }

        SharedPreferences prefs = getSharedPreferences("language_garronia", Context.MODE_PRIVATE);

        if (prefs.contains("initial_language_" + String.valueOf(app.currencyInfo.shopId)) &&
                prefs.getBoolean("initial_language_" + String.valueOf(app.currencyInfo.shopId), false)) {

            String[] dataLang = app.currencyInfo.appLang.split(",");
            Resources res = getResources();
            String language = res.getConfiguration().locale.getLanguage().toLowerCase();

            boolean isHas = false;

            for (int i = 0; i < dataLang.length; i++) {
                if (dataLang[i].equals(language)) {
                    isHas = true;
                    break;
                }
            }

            // For example, with appLang "th,en" and a device set to "fr", the locale is switched
            // to the first listed code, "th".
            if (!isHas) {
                Configuration conf = res.getConfiguration();
                String nLang = "en";

                if (dataLang.length > 0) {
                    nLang = dataLang[0];
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    conf.setLocale(new Locale(nLang));
                } else {
                    conf.locale = new Locale(nLang);
                }
                // The new locale only affects this Resources object's strings from now on; views
                // already inflated keep their text.
                res.updateConfiguration(conf, null);
                updateFlagVisibility();
            }
        } else {
            chooseLanguage();
        }
    }

    /**
     * Shows the screen again in the language just chosen in the language dialog.
     */
    void reloadActivityLanguage() {
        // recreate rebuilds the activity so every view is inflated again with the newly chosen
        // locale's resources.
        updateFlagVisibility();
        recreate();
    }

    private void updateFlagVisibility() {
        View flag = findViewById(R.id.viewFlag);
        if (flag != null) {
            // The flag shows only when more than one language is offered. A Thai locale shows the
            // Thai flag, and any other locale shows the US flag.
            if (app.currencyInfo.appLang.split(",").length > 1) {
                flag.setVisibility(View.VISIBLE);
                ImageView langImage = (ImageView) findViewById(R.id.imgLang);
                String language = getResources().getConfiguration().locale.getLanguage().toLowerCase();
                if (language.equals("th")) {
                    langImage.setImageResource(R.drawable.th_flag);
                } else {
                    langImage.setImageResource(R.drawable.en_us_flag);
                }
            } else {
                flag.setVisibility(View.GONE);
            }
        }
    }
}
