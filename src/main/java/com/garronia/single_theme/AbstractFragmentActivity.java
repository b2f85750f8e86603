/*
 * Base activity that the app's screens extend, built around the shared MyApplication state.
 * onCreate binds that state, colours the status bar and builds a progress dialog. In preview mode
 * it also reloads the saved shop id and API key and listens to the accelerometer. If currency
 * info, shop settings or the main theme are still missing it launches SplashActivity on a cleared
 * task, then offers the language picker. applyStyle paints the header, action bar and root view
 * with the application's logo and background bitmaps, so it must run after setContentView. The
 * analytics and dialog helpers and the request cancellation in onDestroy all read the same app
 * fields.
 */
package com.garronia.single_theme;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Shader.TileMode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garronia.adapter.IconTextAdapter;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.manager.LoginManagerUserPasswordActivity;
import com.garronia.model.data.LoginStore;

import com.garronia.util.ScreenUtils;

public class AbstractFragmentActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Assigned in onCreate from the application context, so the helpers that read it must not run
     * before onCreate.
     */
    public MyApplication app;
    protected String pageTitle;
    protected String screenName;

    /**
     * Taken from app.getTracker() in onCreate; trackEvent and trackScreen use it only when
     * analytics are enabled.
     */
    protected com.google.android.gms.analytics.Tracker tracker;
    /**
     * Created in onCreate; showProgress does nothing while it is still null.
     */
    protected ProgressDialog progressDialog;
    protected boolean isPaused = false;
    protected boolean isRestored = false;
    /**
     * When true, onCreate skips the splash check, so it only has effect if set before onCreate
     * runs.
     */
    protected boolean splashDisabled = false;
    /**
     * Set to true once onCreate has started SplashActivity.
     */
    protected boolean splashShown = false;

    /**
     * hideFooter does nothing while this is null.
     */
    protected LinearLayout footerLayout;

    AlertDialog alertDialog;

    /**
     * When the theme's isShowTitle is 0 the label is made INVISIBLE, which keeps its space in the
     * layout. Otherwise the label gets the text and the border colour, and the framework action
     * bar title is restyled with the bundled bold font.
     */
    public void setAppTitle(String title) {
        TextView txtTitle = (TextView) findViewById(R.id.lblTitleApp);
        if (app.shopSettings.mainTheme.isShowTitle == 0) {
            if (txtTitle != null)
                txtTitle.setVisibility(View.INVISIBLE);
        } else {
            if (txtTitle != null) {
                txtTitle.setText(title);
                txtTitle.setTextColor(app.borderColor);
            }
            // The action bar title view is looked up by its id name in the android package rather
            // than through a generated constant.
            int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
            TextView yourTextView = (TextView) findViewById(titleId);
            if (yourTextView != null) {
                yourTextView.setTextColor(app.borderColor);
                // The font is loaded from assets again on every call.
                Typeface tfb = Typeface.createFromAsset(getAssets(), "NotoSansThai-Bold.ttf");
                yourTextView.setTypeface(tfb);
                yourTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_verylittle));

                // setTitle runs only when the system title view was found, so without it the
                // activity title stays as it was.
                setTitle(" " + title);
            }
        }
    }

    public void showAlert(String header, String message) {
        new AlertDialog.Builder(this)
                .setTitle(header)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * Log an event into server
     */
    public void trackEvent(String category, String eventName, String eventDetail) {
        // Sends nothing unless analyticsEnabled is 1. With trackingType 1 the category is the bare
        // eventName; any other type prefixes app.currencyInfo.name, so a name of "Shop" and an
        // event of "Cart" give "Shop - Cart".
        if (app.currencyInfo.analyticsEnabled == 1) {

            // Build and send an Event.
            if (app.currencyInfo.trackingType == 1) {
                tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory(eventName).setAction(eventDetail).build());
            } else {
                tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory(app.currencyInfo.name + " - " + eventName).setAction(eventDetail).build());
            }
        }
    }

    /**
     * Pressing OK finishes the activity, so the warning ends the screen; there is no listener for
     * other ways of closing it.
     */
    public void showWarning(String message) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.warning)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }

    /**
     * Retry calls refresh(null). The base refresh is empty, so the button only reloads anything in
     * a subclass that overrides it.
     */
    public void showRetryDialog(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        refresh(null);
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Empty hook used by the retry dialog; the View parameter lets layouts bind it as an onClick
     * handler, and showRetryDialog passes null.
     */
    public void refresh(View v) {

    }

    /**
     * The isShowing checks make repeated show or hide calls harmless; any exception from show or
     * dismiss is printed and swallowed.
     */
    public void showProgress(boolean isShow) {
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

    /**
     * Log a screen into server
     */
    public void trackScreen(String screenName) {
        // Uses the same prefix rule as trackEvent; the name set on the tracker applies to the
        // screen-view hit sent right after.
        if (app.currencyInfo.analyticsEnabled == 1) {
            if (app.currencyInfo.trackingType == 1) {
                tracker.setScreenName(screenName);
            } else {
                tracker.setScreenName(app.currencyInfo.name + " - " + screenName);
            }
            tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
        }
    }

    public void chooseLanguage() {
        // The picker only opens when appLang lists at least two comma-separated codes, such as
        // "th,en", which gives two rows.
        if (app.currencyInfo != null && !app.currencyInfo.appLang.equals("") && app.currencyInfo.appLang.split(",").length > 1) {
            String[] languageList = app.currencyInfo.appLang.split(",");
            String[] languageLabels = new String[languageList.length];
            Integer[] imageId = new Integer[languageList.length];
            String[] languageValues = new String[languageList.length];
            for (int i = 0; i < languageList.length; i++) {
                languageValues[i] = languageList[i];
                // Codes are matched ignoring case, while languageValues keeps each code exactly as
                // written in appLang.
                if (languageList[i].toLowerCase().equals("th")) {
                    languageLabels[i] = "Thailand";
                    imageId[i] = R.drawable.th_flag;
                } else if (languageList[i].toLowerCase().equals("en")) {
                    languageLabels[i] = "English (US)";
                    imageId[i] = R.drawable.en_us_flag;
                }
            }


            // The adapter receives the labels and flag drawables in the same order as
            // languageValues.
            IconTextAdapter adapter = new IconTextAdapter(this, languageLabels, imageId);


            TextView titleView = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Padding is given in raw pixels, not dp.
            titleView.setPadding(20, 20, 20, 20);
            titleView.setLayoutParams(layoutParams);
            Typeface tfb = Typeface.createFromAsset(getAssets(), "NotoSansThai-Bold.ttf");
            titleView.setTypeface(tfb);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_medium));
            titleView.setText(R.string.choose_language);

            // The row order matches languageValues, which is passed to LanguageSelectListener2
            // together with this activity.
            new AlertDialog.Builder(this)
                    .setCustomTitle(titleView)
                    .setAdapter(adapter, new LanguageSelectListener2(this, languageValues))
                    .show();

        }
    }

    /**
     * Overload for XML onClick binding; the view is ignored.
     */
    public void chooseLanguage(View v) {
        chooseLanguage();
    }

    /**
     * The stored login for app.shopId is cleared and ModuleLocator.currentShop is reset before the
     * dialog appears, so Cancel does not restore the session.
     */
    public void showConfirmDialog(String message) {
        LoginStore.clearLogin(this, app.shopId);
        com.garronia.module.ModuleLocator.currentShop = null;

        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new OpenMemberFragmentClickListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected void applyStyle() {
        // Requires app.currencyInfo to be set, because updateLanguageFlag reads appLang without a
        // null check.
        updateLanguageFlag();
        // get header layout
        View vw = findViewById(R.id.headerLayout);
        if (vw != null) {
            ViewGroup.LayoutParams params = vw.getLayoutParams();
            // Changes the height to the specified *pixels*
            params.height = ScreenUtils.getScreenHeight(this) / 8;
            vw.setLayoutParams(params);
            @SuppressWarnings("deprecation")
            BitmapDrawable background = new BitmapDrawable(getResources(),
                    app.logoBitmap);
            // The deprecated setter is tried first, and setBackground is used only if it throws.
            try {
                vw.setBackgroundDrawable(background);
            } catch (Exception e) {
                vw.setBackground(background);

            }
        }

        // get action bar
        ActionBar actionBar = getActionBar();
        // getActionBar returns the framework action bar, not the support one. When it exists, the
        // logo tiles horizontally across it and the up arrow uses back_icon. The header layout is
        // also hidden, which leaves the action bar as the only place showing the logo.
        if (actionBar != null) {

            @SuppressWarnings("deprecation")
            BitmapDrawable background = new BitmapDrawable(getResources(),
                    app.logoBitmap);
            background.setTileModeX(TileMode.REPEAT);
            ImageView imageView = (ImageView) findViewById(android.R.id.home);
            // The cast requires the home view's layout params to be FrameLayout params.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            layoutParams.topMargin = 0;
            layoutParams.leftMargin = 20;
            layoutParams.rightMargin = 20;
            imageView.setLayoutParams(layoutParams);
            actionBar.setBackgroundDrawable(background);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.back_icon);
            if (vw != null)
                vw.setVisibility(View.GONE);
        }

        // set background
        View v = findViewById(R.id.rootLayout);
        if (v != null) {
            @SuppressWarnings("deprecation")
            BitmapDrawable drawable = new BitmapDrawable(getResources(),
                    app.backgroundBitmap);
            // Repeating on both axes lets a small background bitmap fill the whole root view.
            drawable.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
            try {
                v.setBackground(drawable);

            } catch (Exception e) {
                v.setBackgroundDrawable(drawable);

            }
        }
    }

    /**
     * Shows viewFlag only when more than one comma-separated language is configured. The flag
     * follows the current configuration locale: Thai for "th", and the US English flag for any
     * other language.
     */
    void updateLanguageFlag() {
        View vw = findViewById(R.id.viewFlag);
        if (vw != null) {
            if (app.currencyInfo.appLang.split(",").length > 1) {
                vw.setVisibility(View.VISIBLE);
                ImageView flagImage = (ImageView) findViewById(R.id.imgLang);
                if (getResources().getConfiguration().locale.getLanguage().toLowerCase().equals("th")) {
                    flagImage.setImageResource(R.drawable.th_flag);
                } else {
                    flagImage.setImageResource(R.drawable.en_us_flag);
                }
            } else {
                vw.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Flags live in the preferences file language_garronia, keyed "initial_language_" plus the
     * shop id, for example initial_language_42. The picker opens while the flag is missing or
     * false; nothing in this class writes it.
     */
    public void promptInitialLanguage() {
        SharedPreferences prefer = getSharedPreferences("language_garronia", 0);

        if (app.currencyInfo != null && (!prefer.contains("initial_language_" + String.valueOf(app.currencyInfo.shopId)) || !prefer.getBoolean("initial_language_" + String.valueOf(app.currencyInfo.shopId), false))) {
            chooseLanguage();
        }
    }

    public void hideFooter() {
        if (footerLayout != null) {
            footerLayout.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screens tag their requests with their class's simple name; onDestroy cancels those.
        screenName = getClass().getSimpleName();

        // The cast requires the application class to be MyApplication.
        app = (MyApplication) getApplicationContext();

        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {

            getWindow().setStatusBarColor(app.dividerColor);
        }

        // In preview mode, shop_id (default 0) and api_key (default "") are restored and reload
        // runs before the tracker and the splash check read app state.
        if (app.isAppPreview) {
            // try to check the saved shop information
            SharedPreferences prefer = getSharedPreferences(
                    MyApplication.TAG, 0);

            app.shopId = prefer.getInt("shop_id", 0);
            app.apiKey = prefer.getString("api_key", "");

            app.reload();
        }

        tracker = app.getTracker();

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.loading);
        progressDialog.setMessage(getString(R.string.wait_a_sec));
        progressDialog.setCanceledOnTouchOutside(false);
        // Cancelling the progress dialog is handled by CancelFinishListener, which receives this
        // activity.
        progressDialog.setOnCancelListener(new CancelFinishListener(this));


        // The accelerometer is only used in preview mode; the gravity fields start at standard
        // Earth gravity and lastAcceleration starts at zero.
        if (app.isAppPreview) {
            // Get an instance of the SensorManager
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

            sensorManager.registerListener(sensorListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);

            lastAcceleration = 0.0F;
            currentGravity = SensorManager.GRAVITY_EARTH;
            gravityValue = SensorManager.GRAVITY_EARTH;

        }

        // show splash if needed
        if (!splashDisabled) {
            // The splash is started when any of the three settings objects is null. onCreate still
            // runs to the end afterwards.
            if (app.currencyInfo == null || app.shopSettings == null || app.shopSettings.mainTheme == null) {

                Intent splash = new Intent(this, SplashActivity.class);
                if (Build.VERSION.SDK_INT >= 11) {
                    // CLEAR_TASK exists from API 11; together with NEW_TASK it removes the current
                    // task, this activity included, before the splash starts. Older devices get
                    // only CLEAR_TOP and NEW_TASK.
                    splash.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    splash.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                startActivity(splash);
                splashShown = true;
            }
        }

        // Runs even after the splash was started; chooseLanguage itself does nothing while
        // currencyInfo is null.
        promptInitialLanguage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // onCreate sets screenName to the simple class name, so only requests tagged by this
        // screen are cancelled. The cancel-all branch runs only for an empty name, such as an
        // anonymous subclass, or if onCreate never set it.
        if (screenName != null && !screenName.isEmpty()) {
            MyApplication.getInstance().cancelRequests(screenName);
        } else {
            MyApplication.getInstance().cancelAllRequests();
        }
    }

    @Override
    protected void onPause() {
        // Unregistering before super.onPause stops shake events while the screen is paused;
        // onResume registers the listener again.
        if (app.isAppPreview)
            sensorManager.unregisterListener(sensorListener);
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A shop id of 0 means no shop is loaded, so the saved id and key are read back and the
        // app state is reloaded.
        if (app.shopId == 0) {
            // try to check the saved shop information
            SharedPreferences prefer = getSharedPreferences(
                    MyApplication.TAG, 0);

            app.shopId = prefer.getInt("shop_id", 0);
            app.apiKey = prefer.getString("api_key", "");

            app.reload();
        }
        if (app.isAppPreview) {
            sensorManager.registerListener(sensorListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);

            // If preview mode still has no shop after the reload, the login screen starts on a
            // cleared task with the "finish" extra set to true.
            if (app.shopId == 0) {
                Intent mainIntent = new Intent(AbstractFragmentActivity.this, LoginManagerUserPasswordActivity.class);
                mainIntent.putExtra("finish", true);
                if (Build.VERSION.SDK_INT >= 11) {
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                startActivity(mainIntent);
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (app.isAppPreview) {
            // Written before super so the values go into the bundle the framework stores.
            savedInstanceState.putInt("SHOP_ID", app.shopId);
            savedInstanceState.putString("API_KEY", app.apiKey);
        }
        super.onSaveInstanceState(savedInstanceState);

    }

    /**
     * Created once with this activity, so the same instance is registered and unregistered and the
     * unregister call matches.
     */
    private final SensorEventListener sensorListener = new ShakeFragmentSensorListener(this);
    private SensorManager sensorManager;
    /**
     * Set only in onCreate's preview branch; outside preview mode they keep their default of 0.
     */
    float lastAcceleration;
    float currentGravity;
    float gravityValue;
}
