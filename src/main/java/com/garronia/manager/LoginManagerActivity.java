/*
 * Login screen where a preview code is typed on on-screen buttons and submitted for a shop lookup.
 * The button handlers edit the code field. submitAction sends the code to
 * ShopConfig.searchByPreviewCode with AppLookupListener, which fills the application object and
 * calls back into restoreSession. restoreSession loads the stored login, shop detail and saved
 * config for the shop id. It then launches the splash screen, forcing the app open only when
 * everything stored is present and current.
 */
package com.garronia.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ShopConfig;
import com.garronia.model.ThemeConfig;
import com.garronia.model.data.LoginStore;
import com.garronia.model.data.ShopDao;
import com.garronia.model.data.ShopLoader;
import com.garronia.module.ModuleLocator;
import com.garronia.single_theme.SplashActivity;

public class LoginManagerActivity extends Activity {
    /**
     * Created in onCreate; setLoading does nothing while it is null.
     */
    protected ProgressDialog progressDialog;
    MyApplication app;
    /**
     * Holds the preview code being typed; AppLookupListener reads it to save the last opened code.
     */
    TextView codeView;

    private void bindViews() {
        codeView = (TextView) findViewById(R.id.txtCode);
    }

    /**
     * Requires app.shopId and app.currencyInfo to be set first, as AppLookupListener does. Every
     * branch launches the splash screen and only the force-open flag differs. For example, a saved
     * config whose themeModify differs from the fetched one gives false, and so does a missing
     * saved config or theme.
     */
    final void restoreSession() {
        ModuleLocator.currentShop = LoginStore.loadLogin(this, app.shopId);
        app.shopSettings = ShopLoader.loadShopDetail(this, app.shopId);
        // Open the app directly only when the saved theme is still current
        ShopConfig shopConfig = ShopDao.loadShop(this, app.shopId);
        if (shopConfig != null) {
            if (app.shopSettings != null && app.shopSettings.mainTheme != null) {
                if (ThemeConfig.isValid(this, app.shopSettings)) {
                    // Compares the saved config's themeModify with the one just fetched into
                    // currencyInfo.
                    if (shopConfig.themeModify.equals(app.currencyInfo.themeModify)) {
                        launchSplash(true);
                    } else {
                        launchSplash(false);
                    }
                } else {
                    launchSplash(false);
                }
            } else {
                launchSplash(false);
            }
        } else {
            launchSplash(false);
        }
    }

    private void launchSplash(boolean forceOpen) {
        Intent intent = new Intent(LoginManagerActivity.this, SplashActivity.class);
        intent.putExtra("force_open_app", forceOpen);
        // FLAG_ACTIVITY_CLEAR_TASK exists only from API 11, so older versions keep just NEW_TASK
        // and CLEAR_TOP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startActivity(intent);
    }

    /**
     * Shows or hides the dialog only when its state differs, so repeated calls are harmless.
     * Exceptions from show or dismiss are printed and swallowed.
     */
    public void setLoading(boolean show) {
        if (progressDialog != null) {
            try {
                if (show) {
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    return;
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        return;
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    public void delAction(View view) {
        // Drops the last character; an empty field is left alone, so substring never receives an
        // end index of -1.
        if (!TextUtils.isEmpty(codeView.getText().toString())) {
            codeView.setText(codeView.getText().toString().substring(0, codeView.getText().toString().length() - 1));
        }
    }

    public void demoAction(View view) {
        // Fills in the demo code from resources and submits it at once.
        codeView.setText(getString(R.string.demo_preview_code));
        submitAction(view);
    }

    public void lastestOpenAction(View view) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A saved code replaces the field first. submitAction runs either way, so with nothing
        // saved and an empty field the user sees the invalid-code alert.
        if (sharedPreferences.contains("preview_code") && sharedPreferences.contains("preview_code")) {
            codeView.setText(sharedPreferences.getString("preview_code", "123456"));
        }
        submitAction(view);
    }

    public void numberClickAction(View view) {
        Button clickedBtn = (Button) view;
        // Appends the tapped button's label; for example "12" followed by a tap on "3" gives
        // "123".
        codeView.setText(String.format("%s%s", codeView.getText().toString(), clickedBtn.getText().toString()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (MyApplication) getApplicationContext();
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.loading);
        progressDialog.setMessage(getString(R.string.wait_a_sec));
        // Touching outside cannot cancel the dialog, so only a cancel such as the back key reaches
        // LoginCancelListener, which closes the screen.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new LoginCancelListener(this));

        setContentView(R.layout.activity_login_manager);
        // Runs after setContentView, because findViewById returns null before the layout is set.
        bindViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void submitAction(View view) {
        // An empty code shows the enter-code alert and sends no request.
        if (TextUtils.isEmpty(codeView.getText())) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.invalid_preview_code)
                    .setMessage(getString(R.string.enter_preview_code))
                    .setPositiveButton(R.string.ok, null)
                    .show();
        } else {
            ShopConfig.searchByPreviewCode(this, codeView.getText().toString(), new AppLookupListener(this));
        }
    }

}
