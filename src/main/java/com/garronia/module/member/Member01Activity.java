/*
 * Drives the member screen from the shared ModuleLocator.currentShop user. onCreate binds the
 * views through applyBackgrounds, draws with updateMemberView and asks the server for fresh user
 * data. onResume and onLayoutReady redraw after other screens change the user. Login, register,
 * profile edits and the photo upload start from the action methods. Their outcomes come back
 * through onActivityResult or the handler objects given to User. performTabAction turns a theme
 * tab into either a direct action or the start of the module its layout code names.
 */
package com.garronia.module.member;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.ThemeSpecTab;
import com.garronia.model.User;
import com.garronia.module.ModuleLocator;
import com.garronia.module.coupon.Coupon05Activity;
import com.garronia.module.point.PointHistoryActivity;
import com.garronia.module.website.WebsiteActivity;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.util.EmailValidator;
import com.garronia.util.SessionManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member screen. Without a logged-in user it shows the login form (with register and forgot
 * password); with one it shows the profile (picture, name, points) and the member menu: the
 * theme's member tabs (app.shopSettings.sideTabs) followed by the fixed rows whose positions are
 * kept in the static indexes. A row index of -1 means the row is not shown.
 */
public class Member01Activity extends AbstractActivity {

    /**
     * Each request code is distinct, so onActivityResult can send every result to its own branch.
     */
    static final int REQUEST_REGISTER = 1001;
    static final int REQUEST_EDIT_PROFILE = 1002;
    static final int REQUEST_PICK_PHOTO = 1003;

    protected String tag = Member01Activity.class.getSimpleName();

    // Positions of the fixed rows after the theme tabs: My coupon, Point history, Shopping cart,
    // My order, Logout (MemberMenuAdapter and MemberMenuClickListener pair the names this way).
    static int registerIndex = -1;
    /**
     * Being static, these are shared by every instance of the screen and hold whatever the latest
     * updateMemberView call computed.
     */
    static int profileIndex = -1;
    static int couponIndex = -1;
    static int pointHistoryIndex = -1;
    static int logoutIndex = -1;
    /**
     * Total row count set by updateMemberView: the theme tabs plus every fixed row that received
     * an index.
     */
    int menuCount;

    // Profile picture upload (ProfileImageUploadTask)
    Bitmap photoBitmap;
    boolean hasResult = false;
    boolean hasNetworkError = false;
    ApiError resultError;

    private View loginView, profileView;
    private EditText emailField, passwordField;
    private NetworkImageView profileImage;
    private TextView nameLabel, emailLabel, pointLabel;
    private MemberMenuAdapter menuAdapter;
    private String phoneUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_01);

        Bundle extras = getIntent().getExtras();
        // layout_name from the launching intent titles the screen; without extras or without that
        // key, the member string resource is used.
        appTitle = extras != null && extras.getString("layout_name") != null ? extras.getString("layout_name") : getString(R.string.member);

        // When redirected is set, no views are bound and no request is made, and onResume skips
        // its redraw the same way.
        if (!redirected) {
            applyBackgrounds();
            setHeaderTitle(appTitle);
            updateMemberView();
            // A stored login is refreshed from the server; Member01Callback redraws the profile.
            if (ModuleLocator.currentShop != null) {
                // The refresh runs only when a user is already stored, so a logged-out start just
                // shows the login form.
                User.getUserInfo(this, tag, new Member01Callback(this));
            }
        }
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        loginView = findViewById(R.id.viewLogin);
        profileView = findViewById(R.id.viewProfile);
        emailField = (EditText) findViewById(R.id.txtEmail);
        passwordField = (EditText) findViewById(R.id.txtPassword);
        profileImage = (NetworkImageView) findViewById(R.id.imgProfile);
        profileImage.setDefaultImageResId(R.drawable.noimage_3column);
        nameLabel = (TextView) findViewById(R.id.lblName);
        emailLabel = (TextView) findViewById(R.id.lblEmail);
        pointLabel = (TextView) findViewById(R.id.lblPoint);
        nameLabel.setTextColor(app.primaryColor);

        // Each feature is hidden unless its flag is exactly 1; the point label below follows the
        // same rule.
        if (app.currencyInfo.enableMemberRegister != 1) {
            findViewById(R.id.btnRegister).setVisibility(View.GONE);
        }
        if (app.currencyInfo.enablePoint != 1) {
            pointLabel.setVisibility(View.GONE);
        }

        ListView menuList = (ListView) findViewById(R.id.listView);
        // The adapter and the text views are created here, which is why onCreate calls
        // applyBackgrounds before updateMemberView. The reverse order would dereference null
        // fields.
        menuAdapter = new MemberMenuAdapter(this, this);
        menuList.setAdapter(menuAdapter);
        menuList.setOnItemClickListener(new MemberMenuClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!redirected) {
            // Register, edit profile and login from other screens change the user.
            updateMemberView();
            trackScreen("Member");
        }
    }

    /**
     * Redraws the screen from ModuleLocator.currentShop: the login form without a user, else the
     * profile and the member menu.
     */
    void updateMemberView() {
        User user = ModuleLocator.currentShop;
        loginView.setVisibility(user == null ? View.VISIBLE : View.GONE);
        profileView.setVisibility(user == null ? View.GONE : View.VISIBLE);
        if (user != null) {
            nameLabel.setText(String.format("%s %s", user.name, user.lastname));
            emailLabel.setText(user.email);
            // The points text is the member_point resource filled with user.point under the
            // default locale.
            pointLabel.setText(String.format(Locale.getDefault(), getString(R.string.member_point), user.point));
            // A null image hands null to setImageUrl, which leaves the default image set in
            // applyBackgrounds.
            profileImage.setImageUrl(user.image != null ? user.image.url : null, app.getImageLoader());
            // The password box is cleared whenever a user is present, so a completed login leaves
            // no password on screen.
            passwordField.setText("");
        }

        // The fixed rows follow the theme tabs; rows the shop does not use get -1.
        int count = app.shopSettings.sideTabs.size();
        // Each flag equal to 1 takes the next position and post-increments count. For example,
        // with 3 tabs, enableCoupon 1, enablePoint 0 and enableCart 1, the indexes are 3, -1, 4
        // and 5, logout is 6 and menuCount is 7.
        registerIndex = app.currencyInfo.enableCoupon == 1 ? count++ : -1;
        profileIndex = app.currencyInfo.enablePoint == 1 ? count++ : -1;
        couponIndex = app.currencyInfo.enableCart == 1 ? count++ : -1;
        pointHistoryIndex = app.currencyInfo.enableCart == 1 ? count++ : -1;
        logoutIndex = count++;
        menuCount = count;
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Called after logout (AbstractActivity.loadContent): shows the login form again.
     */
    @Override
    protected void onLayoutReady() {
        updateMemberView();
    }

    public void loginAction(View view) {
        // The email is trimmed but the password is used as typed, so spaces at either end of a
        // password count.
        String email = emailField.getText().toString().trim();
        String password = passwordField.getText().toString();
        // Emptiness is checked before the email format, so blank input shows the required-field
        // alert and not the invalid-email one.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            showAlert(getString(R.string.error), getString(R.string.error_enter_all_required_field));
        } else if (!EmailValidator.isValid(email)) {
            showAlert(getString(R.string.error_invalid_email_address), getString(R.string.error_invalid_email_address_desc));
        } else {
            SessionManager.hideKeyboard(this);
            User.login(this, email, password, tag, new LoginResultHandler(this));
        }
    }

    public void registerAction(View view) {
        startActivityForResult(new Intent(this, RegisterCustomFieldActivity.class), REQUEST_REGISTER);
    }

    public void forgotPasswordAction(View view) {
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        input.setHint(R.string.email);
        input.setText(emailField.getText());
        new AlertDialog.Builder(this)
                .setTitle(R.string.forgot_password)
                .setMessage(R.string.forgot_password_desc)
                .setView(input)
                .setPositiveButton(R.string.ok, new ForgotPasswordClickListener(this, input))
                .setNegativeButton(R.string.cancel, new CancelDialogClickListener(this))
                .show();
    }

    public void editProfileAction(View view) {
        startActivityForResult(new Intent(this, EditProfileCustomFieldActivity.class), REQUEST_EDIT_PROFILE);
    }

    public void changePasswordAction(View view) {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    /**
     * Picks a picture; onActivityResult uploads it as the profile image.
     */
    public void changePhotoAction(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.change_photo)), REQUEST_PICK_PHOTO);
    }

    public void myCouponAction(View view) {
        Intent intent = new Intent(this, Coupon05Activity.class);
        intent.putExtra("layout_code", "");
        intent.putExtra("layout_name", getString(R.string.my_coupon));
        intent.putExtra("default_mycoupon", true);
        startActivity(intent);
    }

    public void pointHistoryAction(View view) {
        startActivity(new Intent(this, PointHistoryActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_REGISTER) {
            // Registration logs the new member in, which is what a caller waiting for a login needs.
            setResult(RESULT_OK);
            updateMemberView();
        } else if (requestCode == REQUEST_EDIT_PROFILE) {
            updateMemberView();
        } else if (requestCode == REQUEST_PICK_PHOTO && data != null && data.getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                // decodeStream returns null for data it cannot decode, which skips the upload just
                // as an IOException does.
                photoBitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
                photoBitmap = null;
            }
            if (photoBitmap != null) {
                // The shared result fields are cleared before the task starts, so values left from
                // an earlier upload are not taken as this upload's outcome.
                hasResult = false;
                hasNetworkError = false;
                resultError = null;
                new ProfileImageUploadTask(this).execute();
            }
        }
    }

    /**
     * Runs a member menu tab like the other menus do: feature 29 is a direct action from the tab
     * parameter {"type","value"}; any other tab opens the first screen of its layout code chain.
     */
    void performTabAction(ThemeSpecTab tab) {
        // Feature 29 ends with the return below, so its tab's layout code is not used.
        if (tab.tabFeature == 29) {
            try {
                // A tabParameter that is not valid JSON throws JSONException, which is printed,
                // and nothing opens.
                JSONObject parameter = new JSONObject(tab.tabParameter);
                String type = parameter.optString("type");
                String value = parameter.optString("value");
                trackEvent("ui_action", type, value);
                if (type.equals("calling")) {
                    phoneUri = "tel:" + value;
                    // Below API 23 the install-time grant is enough. Otherwise a missing
                    // permission is requested with code 9001, and onRequestPermissionsResult
                    // places the call from the stored phoneUri.
                    if (Build.VERSION.SDK_INT < 23 || checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        placeCall();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 9001);
                    }
                } else if (type.equals("dial")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value)));
                } else if (type.equals("email")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", value, null));
                    startActivity(Intent.createChooser(intent, "Send email..."));
                } else if (type.equals("website")) {
                    Intent intent = new Intent(this, WebsiteActivity.class);
                    intent.putExtra("website_url", value);
                    intent.putExtra("layout_name", tab.tabName);
                    startActivity(intent);
                } else if (type.equals("browser")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(value.startsWith("http") ? value : "http://" + value)));
                } else if (type.equals("line")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("http://line.me/ti/p/%s", value))));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }

        // Worked case: ProductCategory,ProductList,ProductDetail with category 5 sets first to 1,
        // so the module for ProductListActivity opens with layout_code ProductDetail. With
        // category 0 or several ids, first stays 0, and ProductCategoryActivity's module opens
        // with ProductList,ProductDetail.
        String[] codes = tab.layoutCode.split(",");
        // A category-type code with exactly one pinned category (other than "0") skips the
        // category screen.
        int first = 0;
        // The match runs on the whole lowercased chain, so a category code anywhere in it turns
        // this check on. A tabParameter without a category key throws and leaves first at 0.
        if (tab.layoutCode.toLowerCase().matches(".*(product|information|ebook|event|radio|news|location|contactus|video|point)category.*")
                && tab.tabParameter != null && !tab.tabParameter.equals("")) {
            try {
                String[] categories = new JSONObject(tab.tabParameter).getString("category").split(",");
                if (codes.length > 1 && ((categories.length == 1 && !categories[0].equals("0")) || categories.length <= 0)) {
                    first = 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String nextCodes = "";
        for (int i = first + 1; i < codes.length; i++) {
            // nextCodes rejoins, with commas, the codes after the one being opened; it is empty
            // when that code is the last.
            nextCodes += (nextCodes.equals("") ? "" : ",") + codes[i];
        }

        // A website code whose parameter has outside equal to 1 opens the url in an external
        // browser, with the same http prefix rule as the browser type, instead of a module. Any
        // other value falls through to the module.
        if (codes[first].toLowerCase().equals("website") && tab.tabParameter != null) {
            try {
                JSONObject parameter = new JSONObject(tab.tabParameter);
                if (parameter.optInt("outside", 0) == 1) {
                    String url = parameter.optString("url");
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.startsWith("http") ? url : "http://" + url)));
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // findModule maps the chosen code plus Activity to a class name. The remaining chain, the
        // tab name and the raw parameter travel as extras for the next screen to continue from.
        Intent intent = new Intent().setClassName(this, ModuleLocator.findModule(codes[first] + "Activity"));
        intent.putExtra("layout_code", nextCodes);
        intent.putExtra("layout_name", tab.tabName);
        intent.putExtra("layout_param", tab.tabParameter);
        startActivity(intent);
    }

    private void placeCall() {
        try {
            // Any failure to start the call, such as no app handling ACTION_CALL, is reported as a
            // toast instead of being thrown.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(phoneUri)));
        } catch (Exception ex) {
            Toast.makeText(this, "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 9001 is handled, and only a grant places the call; a denial does
        // nothing.
        if (requestCode == 9001 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            placeCall();
        }
    }
}
