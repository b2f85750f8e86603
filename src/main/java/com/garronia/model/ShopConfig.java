/*
 * Holds a shop's settings parsed from a server reply and starts the three requests that fetch
 * them. Each static entry point builds a URL from the application's apiHostname and authTokenKey
 * and shows the context's busy indicator. It then queues an uncached POST whose response and error
 * listeners hide that indicator and deliver a ShopConfig or an ApiError to the same
 * ShopConfigCallback. fromJson is the parser those response listeners apply to the reply's "data"
 * object.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.application.MyApplication;
import com.garronia.manager.LoginManagerUserPasswordActivity;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONObject;

/**
 * Field initializers survive only for keys that fromJson reads behind a has() check. Fields read
 * unconditionally take optString's empty string or optInt's 0 when the key is missing.
 */
public class ShopConfig {
  /**
   * fromJson always overwrites this, so a reply without "currency" leaves an empty string, not
   * "$".
   */
  public String currency = "$";
  public String themeModify;
  public String telephone;
  public String logo;
  public String appLogo;
  public String detail;
  public String uuid;
  public String name;
  public String email;
  public String apiKey;
  public String androidLink;
  public String currencyCode;
  public String paypalClientId;
  public String couponPasscode;
  public int themeRevision;
  public String previewCode;
  public String versionName;
  public String contactLabel;
  public String infoScannerLabel;
  /**
   * Stays empty when the reply has no member_fields key, because that read is guarded by has().
   */
  public String memberFields = "";
  public String appLang = "en";
  
  public int shopId;
  public int stockType;
  public int paypalEnable;
  public int moneyTransferEnable;
  public int couponUsing;
  /**
   * Read unconditionally, so a parsed config without web_navigator_show gets 0, not this default
   * of 1.
   */
  public int webNavigatorShow = 1;
  public int enableHtmlDetail = 0;
  public int enableCoupon = 0;
  public int enableMemberPublicContent = 0;
  public int enableMemberPrivateContent = 0;
  public int isWhiteLabel = 0;
  public int isRadioLockscreenSupported = 0;
  public int versionCode;
  public int enableCart = 0;
  public int canSaveImage = 0;
  /**
   * Like webNavigatorShow, a reply that lacks enable_member_register turns this default of 1 into
   * 0.
   */
  public int enableMemberRegister = 1;
  public int analyticsEnabled = 0;
  // 1 tracks bare screen and event names; otherwise they are prefixed with the shop name. No reply carries it.
  public int trackingType = 0;
  public int enableGpsLocation = 0;
  public int useDetailPaging = 0;
  public int howtoPaymentEnabled = 0;
  public int shoppingOrderOnly = 0;
  public int showProductCode;
  public int enableCode = 0;
  public int allowUserFillinCode = 0;
  public int enableBirthday = 1;
  public int enableGender = 1;
  public int enablePoint = 0;
  public int paypalEnableCredit = 0;
  public int enableTelephone = 1;
  public int telephoneRequired = 0;
  
  public int contactShow = 0;
  
  /**
   * These three stay 0.0 when their keys are absent. A key present with a non-numeric value gives
   * NaN, since optDouble returns NaN by default.
   */
  public double paypalFeeRate;
  public double paypalFeeConstant;
  public double paypalMinimumAmount;
  
  /**
   * Returns null for a null object, otherwise a new config filled key by key. Every read uses an
   * opt method, so malformed values fall back to 0, an empty string or NaN instead of throwing.
   */
  static public ShopConfig fromJson(JSONObject jsonObj) {
    ShopConfig shopConfig = null;
    
    if( jsonObj == null ) {
      return null;
    }
    
    shopConfig = new ShopConfig();
    
    shopConfig.shopId = jsonObj.optInt("id");
    shopConfig.uuid = jsonObj.optString("uuid");
    shopConfig.name = jsonObj.optString("name");
    shopConfig.detail = jsonObj.optString("detail");
    shopConfig.logo = jsonObj.optString("logo");
    shopConfig.themeModify = jsonObj.optString("theme_modify");
    shopConfig.email = jsonObj.optString("email");
    shopConfig.currency = jsonObj.optString("currency");
    shopConfig.couponUsing = jsonObj.optInt("coupon_using");
    shopConfig.couponPasscode = jsonObj.optString("coupon_passcode");
    shopConfig.telephone = jsonObj.optString("telephone");
    shopConfig.appLogo = jsonObj.optString("logo_app");
    shopConfig.apiKey = jsonObj.optString("api_key");
    shopConfig.contactShow = jsonObj.optInt("contact_show");
    shopConfig.enableCart = jsonObj.optInt("enable_cart");
    shopConfig.canSaveImage = jsonObj.optInt("can_save_image");
    // isNull is true both for a missing key and for an explicit JSON null, so in either case the
    // label stays null rather than becoming the text "null".
    if( !jsonObj.isNull("contact_label") ) {
      shopConfig.contactLabel = jsonObj.optString("contact_label");
    }
    if( !jsonObj.isNull("info_scanner_label") ) {
      shopConfig.infoScannerLabel = jsonObj.optString("info_scanner_label");
    }
    shopConfig.enableHtmlDetail = jsonObj.optInt("enable_html_detail");
    shopConfig.enableCoupon = jsonObj.optInt("enable_coupon");
    shopConfig.enableMemberPublicContent = jsonObj.optInt("enable_member_public_content");
    shopConfig.enableMemberPrivateContent = jsonObj.optInt("enable_member_private_content");
    shopConfig.isWhiteLabel = jsonObj.optInt("is_white_label");
    shopConfig.isRadioLockscreenSupported = jsonObj.optInt("is_radio_lockscreen_supported");
    shopConfig.versionCode = jsonObj.optInt("version");
    shopConfig.versionName = jsonObj.optString("version_name");
    shopConfig.androidLink = jsonObj.optString("android_link");
    shopConfig.webNavigatorShow = jsonObj.optInt("web_navigator_show");
    shopConfig.enableMemberRegister =jsonObj.optInt("enable_member_register");
    shopConfig.previewCode = jsonObj.optString("preview_code");
    
    // Only the presence of a file value switches analytics on; the value itself is not kept.
    // optString renders a JSON null as the text "null", hence the case-insensitive test: "NULL" or
    // "" gives 0, and any other text gives 1.
    String temp = jsonObj.optString("analytic_configuration_file_android");
    if( temp == null ||
        temp.equals("") || 
        temp.toLowerCase().equals("null"))
    {
      shopConfig.analyticsEnabled = 0;
    } else {
      shopConfig.analyticsEnabled = 1;
    }
    
    // From here on each key is read only when present, so a missing key keeps the field
    // initializer, for example enableBirthday stays 1 and enableCode stays 0.
    if( jsonObj.has("stock_type") ) {
      shopConfig.stockType = jsonObj.optInt("stock_type");
    }
    
    if( jsonObj.has("show_product_code") ) {
      shopConfig.showProductCode = jsonObj.optInt("show_product_code");
    }
    
    // currency info
    if( jsonObj.has("currency_code") ) {
      shopConfig.currencyCode = jsonObj.optString("currency_code");
    }
    
    if( jsonObj.has("paypal_enable") ) {
      shopConfig.paypalEnable = jsonObj.optInt("paypal_enable");
    }
    
    if( jsonObj.has("money_transfer_enable") ) {
      shopConfig.moneyTransferEnable = jsonObj.optInt("money_transfer_enable");
    }
    
    if( jsonObj.has("paypal_fee_rate") ) {
      shopConfig.paypalFeeRate = jsonObj.optDouble("paypal_fee_rate");
    }
    
    if( jsonObj.has("paypal_fee_constant") ) {
      shopConfig.paypalFeeConstant = jsonObj.optDouble("paypal_fee_constant");
    }
    
    if( jsonObj.has("paypal_client_id") ) {
      shopConfig.paypalClientId = jsonObj.optString("paypal_client_id");
    }
    
    if( jsonObj.has("paypal_minimum_amount_accepted") ) {
      shopConfig.paypalMinimumAmount = jsonObj.optDouble("paypal_minimum_amount_accepted");
    }
    
    // Only a flag is derived and the payment text is not stored. A present but empty or "null"
    // value leaves the flag at 0.
    if( jsonObj.has("howto_payment") ) {
      String text = jsonObj.optString("howto_payment");
      if( !text.equals("") &&
          !text.toLowerCase().equals("null") ) {
        shopConfig.howtoPaymentEnabled = 1;
      }
    }
    
    if( jsonObj.has("shopping_order_only") ) {
      shopConfig.shoppingOrderOnly = jsonObj.optInt("shopping_order_only");
    }
    
    if( jsonObj.has("enable_gps_location") ) {
      shopConfig.enableGpsLocation = jsonObj.optInt("enable_gps_location");
    }

    if( jsonObj.has("use_detail_paging") ) {
      shopConfig.useDetailPaging = jsonObj.optInt("use_detail_paging");
    }
    
    if( jsonObj.has("member_fields") ) {
      shopConfig.memberFields = jsonObj.optString("member_fields");
    }
    
    if( jsonObj.has("enable_code") ) {
      shopConfig.enableCode = jsonObj.optInt("enable_code");
    }
    
    if( jsonObj.has("allow_user_fillin_code") ) {
      shopConfig.allowUserFillinCode = jsonObj.optInt("allow_user_fillin_code");
    }
    
    if( jsonObj.has("enable_birthday") ) {
      shopConfig.enableBirthday = jsonObj.optInt("enable_birthday");
    }
    
    if( jsonObj.has("enable_gender") ) {
      shopConfig.enableGender = jsonObj.optInt("enable_gender");
    }
    
    if( jsonObj.has("enable_point") ) {
      shopConfig.enablePoint = jsonObj.optInt("enable_point");
    }
    
    if( jsonObj.has("paypal_enable_credit") ) {
      shopConfig.paypalEnableCredit = jsonObj.optInt("paypal_enable_credit");
    }
    
    if( jsonObj.has("enable_telephone") ) {
      shopConfig.enableTelephone = jsonObj.optInt("enable_telephone");
    }
    
    if( jsonObj.has("telephone_required") ) {
      shopConfig.telephoneRequired = jsonObj.optInt("telephone_required");
    }
    
    // "en" survives only when the key is absent; a present empty value replaces it with an empty
    // string.
    if( jsonObj.has("app_lang") ) {
      shopConfig.appLang = jsonObj.optString("app_lang");
    }

    return shopConfig;
  }
  
  /**
   * Returns at once, and the outcome arrives later through the listener pair built below.
   */
  public static void loginWithFacebook(Context context, String fbId, ShopConfigCallback listener ) {
    // Throws ClassCastException if the application object is not a MyApplication.
    MyApplication app = (MyApplication) context.getApplicationContext();
    // With apiHostname "H" and authTokenKey "T" this yields "H/loginWithFacebook/T". The token
    // travels in the path, while fbId goes in the body.
    String url =  String.format("%s/loginWithFacebook/%s", app.apiHostname, app.authTokenKey);
    
    // These checks must mirror those in the response and error listeners, which hide the same
    // indicator. A context that matches none of them shows nothing.
    if( context instanceof AbstractFragmentActivity ) {
      ((AbstractFragmentActivity)context).showProgress(true);
    } else if( context instanceof AbstractActivity ) {
      ((AbstractActivity)context).showProgress(true);
    } else if( context instanceof LoginManagerUserPasswordActivity ) {
      ((LoginManagerUserPasswordActivity)context).setLoading(true);
    }
    
    // Method 1 is Volley's POST, which is what makes getParams become the request body.
    LoginWithFacebookRequest request = new LoginWithFacebookRequest(
      1, url, 
      new LoginWithFacebookResponseListener(context, listener), 
      new LoginWithFacebookErrorListener(context, listener),
      fbId);
    // With caching off, every call reaches the server instead of being answered from Volley's
    // cache.
    request.setShouldCache(false);
    MyApplication.getInstance().addRequest(request);
  }
  
  /**
   * Follows the same flow as loginWithFacebook, but the request carries the email and
   * password-derived values. app is passed so the request can read saltKey when the body is built.
   */
  public static void loginToShop(Context context, String email, String password, ShopConfigCallback listener) {
    MyApplication app = (MyApplication) context.getApplicationContext();
    String url = String.format("%s/loginToShop/%s", app.apiHostname, app.authTokenKey);
    
    if( context instanceof AbstractFragmentActivity ) {
      ((AbstractFragmentActivity)context).showProgress(true);
    } else if( context instanceof AbstractActivity ) {
      ((AbstractActivity)context).showProgress(true);
    } else if( context instanceof LoginManagerUserPasswordActivity ) {
      ((LoginManagerUserPasswordActivity)context).setLoading(true);
    }
    
    LoginToShopRequest request = new LoginToShopRequest(
      1, url, 
      new LoginToShopResponseListener(context, listener), 
      new LoginToShopErrorListener(context, listener),
      email, password, app);
    request.setShouldCache(false);
    MyApplication.getInstance().addRequest(request);
  }
  
  /**
   * Same flow again for a preview code: the code goes in the body, and PreviewCodeResponseListener
   * parses the reply into a ShopConfig.
   */
  public static void searchByPreviewCode(Context context, String previewCode, ShopConfigCallback listener ) {
    MyApplication app = (MyApplication) context.getApplicationContext();
    String url = String.format("%s/searchByPreviewCode/%s", app.apiHostname, app.authTokenKey);
    
    if( context instanceof AbstractFragmentActivity ) {
      ((AbstractFragmentActivity)context).showProgress(true);
    } else if( context instanceof AbstractActivity ) {
      ((AbstractActivity)context).showProgress(true);
    } else if( context instanceof LoginManagerUserPasswordActivity ) {
      ((LoginManagerUserPasswordActivity)context).setLoading(true);
    }
    
    PreviewCodeRequest request = new PreviewCodeRequest(
      1, url, 
      new PreviewCodeResponseListener(context, listener), 
      new PreviewCodeErrorListener(context, listener),
      previewCode);
    request.setShouldCache(false);
    MyApplication.getInstance().addRequest(request);
  }
}
