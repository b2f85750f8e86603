/*
 * Login screen offering three ways into a shop: a typed preview code, email and password, or
 * Facebook. Each path calls a ShopConfig lookup with its own callback, and those callbacks fill
 * the application object and call back into restoreSession, which opens the splash screen.
 * Facebook results arrive through onActivityResult into the CallbackManager, which forwards them
 * to the FacebookLoginCallback registered in bindViews. onCreate initializes the Facebook SDK and
 * creates the CallbackManager before bindViews, since the registration uses both.
 */
package com.garronia.manager;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ShopConfig;
import com.garronia.model.ThemeConfig;
import com.garronia.model.data.LoginStore;
import com.garronia.model.data.ShopDao;
import com.garronia.model.data.ShopLoader;
import com.garronia.module.ModuleLocator;
import com.garronia.single_theme.SplashActivity;

import com.garronia.util.EmailValidator;

public class LoginManagerUserPasswordActivity extends AppCompatActivity {
    MyApplication app;
    /**
     * Created in onCreate before the layout; setLoading does nothing while it is null.
     */
    protected ProgressDialog progressDialog;
    /**
     * codeField holds the preview code fed by the keypad buttons; emailField and passwordField
     * feed signInAction.
     */
    EditText codeField, emailField, passwordField;
    /**
     * Receives every activity result in onActivityResult so that the Facebook SDK can pick out its
     * login reply.
     */
    CallbackManager callbackManager;
    private Button loginButton;

    /**
     * Where supported, clears the existing task so the splash screen becomes the new root. Below
     * API 11, CLEAR_TASK is unavailable and only NEW_TASK with CLEAR_TOP is set.
     */
    private void launchSplash(boolean forceOpen) {
        Intent intent = new Intent(LoginManagerUserPasswordActivity.this, SplashActivity.class);
        intent.putExtra("force_open_app", forceOpen);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startActivity(intent);
    }

    private void bindViews() {
        this.codeField = (EditText) this.findViewById(R.id.txtCode);
        emailField = (EditText) findViewById(R.id.txtEmail);
        passwordField = (EditText) findViewById(R.id.txtPassword);
        // One Typeface from the bundled asset font is shared by every button styled below.
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "NotoSansThai-Bold.ttf");
        ((Button) findViewById(R.id.btnSignIn)).setTypeface(typeface);
        ((Button) findViewById(R.id.btnLatestApp)).setTypeface(typeface);
        ((Button) findViewById(R.id.btnSubmit)).setTypeface(typeface);
        ((Button) findViewById(R.id.btnLatestApp2)).setTypeface(typeface);
        ((Button) findViewById(R.id.btnAboutUs)).setTypeface(typeface);
        ((Button) findViewById(R.id.btnSignUp)).setTypeface(typeface);

        // Registers FacebookLoginCallback on this activity's callback manager, which must already
        // exist, or login results would have nowhere to go.
        LoginManager.getInstance().registerCallback(this.callbackManager, new FacebookLoginCallback(this));
        this.loginButton = ((Button) findViewById(R.id.login_button));
        this.loginButton.setTypeface(typeface);
        // Tapping the login button starts the Facebook login flow through
        // FacebookLoginClickListener.
        this.loginButton.setOnClickListener(new FacebookLoginClickListener(this));
    }

    /**
     * Needs app.shopId and app.currencyInfo set by the calling callback. Every branch opens the
     * splash screen, and force-open is true only when a saved config, a valid main theme and a
     * matching themeModify all exist.
     */
    final void restoreSession() {
        ModuleLocator.currentShop = LoginStore.loadLogin(this, app.shopId);
        app.shopSettings = ShopLoader.loadShopDetail(this, app.shopId);
        // Open the app directly only when the saved theme is still current
        ShopConfig shopConfig = ShopDao.loadShop(this, app.shopId);
        if (shopConfig != null) {
            if (app.shopSettings != null && app.shopSettings.mainTheme != null) {
                if (ThemeConfig.isValid(this, app.shopSettings)) {
                    if (shopConfig.themeModify.equals(app.currencyInfo.themeModify)) {
                        this.launchSplash(true);
                    } else {
                        this.launchSplash(false);
                    }
                } else {
                    this.launchSplash(false);
                }
            } else {
                this.launchSplash(false);
            }
        } else {
            this.launchSplash(false);
        }
    }

    public void aboutUsAction(View view) {
        // Looks up a fixed preview code instead of the typed one, handled by PlainLoginCallback.
        ShopConfig.searchByPreviewCode(this, "999999", new PlainLoginCallback(this));
    }

    /**
     * Shows or hides the dialog only when its state differs; exceptions from show or dismiss are
     * printed and swallowed.
     */
    public void setLoading(boolean isLoading) {
        if (this.progressDialog != null) {
            try {
                if (isLoading) {
                    if (!this.progressDialog.isShowing()) {
                        this.progressDialog.show();
                    }
                } else if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public void delAction(View view) {
        // Drops the last character; an empty field is left alone, so substring never receives an
        // end index of -1.
        if (!TextUtils.isEmpty(this.codeField.getText().toString())) {
            this.codeField.setText(this.codeField.getText().toString().substring(0, this.codeField.getText().toString().length() - 1));
        }
    }

    public void demoAction(View view) {
        // Fills in the demo code from resources and submits it straight away.
        this.codeField.setText(this.getString(R.string.demo_preview_code));
        this.submitAction(view);
    }

    public void lastestOpenAction(View view) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Unlike LoginManagerActivity, a missing saved code shows a not-found alert instead of
        // submitting.
        if (sharedPreferences.contains("preview_code") && sharedPreferences.contains("preview_code")) {
            this.codeField.setText(sharedPreferences.getString("preview_code", "123456"));
            this.submitAction(view);
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.not_found_last_opened_app)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    }

    public void lastestOpenSignInAction(View view) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Replays the saved email and password when both are present; otherwise it falls back to
        // the saved preview code path.
        if (sharedPreferences.contains("preview_email") && sharedPreferences.contains("preview_password")) {
            this.emailField.setText(sharedPreferences.getString("preview_email", ""));
            this.passwordField.setText(sharedPreferences.getString("preview_password", ""));
            this.signInAction(view);
        } else {
            this.lastestOpenAction(view);
        }
    }

    public void numberClickAction(View view) {
        Button clickedBtn = (Button) view;
        // Appends the tapped button's label, for example "45" followed by "6" gives "456".
        codeField.setText(String.format("%s%s", codeField.getText().toString(), clickedBtn.getText().toString()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Without this forwarding the Facebook SDK never sees its login result and
        // FacebookLoginCallback never fires.
        this.callbackManager.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (MyApplication) getApplicationContext();
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.loading);
        progressDialog.setMessage(getString(R.string.wait_a_sec));
        // Touching outside cannot cancel the dialog, so only a cancel such as the back key reaches
        // PasswordLoginCancelListener, which finishes this screen.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new PasswordLoginCancelListener(this));
        // Runs before bindViews, which uses LoginManager, so the SDK is ready when the callback is
        // registered.
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        this.setContentView(R.layout.activity_login_manager_user_pass);

        // Created before bindViews, which registers FacebookLoginCallback on it.
        this.callbackManager = CallbackManager.Factory.create();
        this.bindViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void signInAction(View view) {
        // An empty email or password stops here with an alert; the address format is checked only
        // once both are filled in.
        if (TextUtils.isEmpty(emailField.getText())
                || TextUtils.isEmpty(passwordField.getText())) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.blank_email_password)
                    .setMessage(getString(R.string.blank_email_password_desc))
                    .setPositiveButton(R.string.ok, null)
                    .show();
        } else {
            // An address rejected by EmailValidator gets its own alert, and no request is sent.
            if (!EmailValidator.isValid(emailField.getText().toString())) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.error_invalid_email_address)
                        .setMessage(getString(R.string.error_invalid_email_address_desc))
                        .setPositiveButton(R.string.ok, null)
                        .show();
            } else {
                // UserPasswordLoginCallback handles the reply to this email and password login.
                ShopConfig.loginToShop(this, emailField.getText().toString(), passwordField.getText().toString(), new UserPasswordLoginCallback(this));
            }
        }
    }

    public void signUpAction(View view) {
        // Opens the sign-up page in whatever app handles a VIEW intent for that web address.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.appmaker.example/app/index.php/register/PROFESSIONAL"));
        startActivity(intent);
    }

    public void submitAction(View view) {
        // An empty code shows the enter-code alert; otherwise PreviewCodeLoginCallback handles the
        // lookup result.
        if (TextUtils.isEmpty(codeField.getText())) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.invalid_preview_code)
                    .setMessage(getString(R.string.enter_preview_code))
                    .setPositiveButton(R.string.ok, null)
                    .show();
        } else {
            ShopConfig.searchByPreviewCode(this, codeField.getText().toString(), new PreviewCodeLoginCallback(this));
        }
    }

}
