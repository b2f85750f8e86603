/*
 * Persists one shop's configuration in the shop table and reads it back into a ShopConfig.
 * saveShop calls loadShop to choose between updating the row with the shop's id and inserting a
 * new one, writes, then calls loadShop again. Besides returning the config, loadShop sets three
 * feature flags on the MyApplication instance from the row it read. Numbers are written as text
 * through String.valueOf but read back by column position with getInt, getDouble or getString, so
 * the shop table's column order and the index list in loadShop must stay in step.
 */
package com.garronia.model.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.garronia.application.MyApplication;
import com.garronia.util.DatabaseHelper;
import com.garronia.model.ShopConfig;

import java.io.IOException;

public class ShopDao {
    public static void saveShop(Context context, ShopConfig shopConfig) {
        // This lookup also refreshes the application flags from the stored row before anything is
        // written. A null result, including a failed createDatabase inside loadShop, sends the
        // save down the insert branch.
        boolean isShopOnDb = (loadShop(context, shopConfig.shopId) != null) ? true : false;

        DatabaseHelper dh = new DatabaseHelper(context);
        try {
            dh.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
            // When createDatabase fails here, nothing is written and the closing reload is
            // skipped.
            return;
        }

        SQLiteDatabase db = dh.getWritableDatabase();

        // Both branches write the same columns. Only the insert also sets id, because the update
        // matches the row by id instead.
        if(isShopOnDb) {

            try {
                ContentValues cv = new ContentValues();
                // Text fields go in unchanged, so a null field is stored as SQL NULL and read back
                // as null.
                cv.put("name", shopConfig.name);
                cv.put("detail", shopConfig.detail);
                cv.put("logo", shopConfig.logo);
                cv.put("theme_modify", shopConfig.themeModify);
                cv.put("logo_app", shopConfig.appLogo);
                cv.put("email", shopConfig.email);
                cv.put("telephone", shopConfig.telephone);
                cv.put("currency", shopConfig.currency);
                cv.put("coupon_using", shopConfig.couponUsing);
                cv.put("coupon_passcode", shopConfig.couponPasscode);
                // Integer flags and codes are written as decimal text, so contactShow 1 becomes
                // "1", and loadShop reads them back with getInt.
                cv.put("contact_show", String.valueOf(shopConfig.contactShow));
                cv.put("contact_label", shopConfig.contactLabel);
                cv.put("info_scanner_label", shopConfig.infoScannerLabel);
                cv.put("is_white_label", String.valueOf(shopConfig.isWhiteLabel));
                cv.put("enable_html_detail", String.valueOf(shopConfig.enableHtmlDetail));
                cv.put("enable_cart", String.valueOf(shopConfig.enableCart));
                cv.put("enable_coupon", String.valueOf(shopConfig.enableCoupon));
                cv.put("can_save_image", String.valueOf(shopConfig.canSaveImage));
                cv.put("is_radio_lockscreen_supported", String.valueOf(shopConfig.isRadioLockscreenSupported));
                // versionCode is kept in the version column and returns through position 21 of
                // loadShop.
                cv.put("version", String.valueOf(shopConfig.versionCode));
                cv.put("web_navigator_show", String.valueOf(shopConfig.webNavigatorShow));
                cv.put("enable_member_register", String.valueOf(shopConfig.enableMemberRegister));
                // The analytic_configuration_file column holds the text of analyticsEnabled, and
                // loadShop reads position 24 back into that same field.
                cv.put("analytic_configuration_file", String.valueOf(shopConfig.analyticsEnabled));
                cv.put("stock_type", String.valueOf(shopConfig.stockType));
                cv.put("show_product_code", String.valueOf(shopConfig.showProductCode));
                cv.put("currency_code", shopConfig.currencyCode);
                cv.put("paypal_enable", String.valueOf(shopConfig.paypalEnable));
                cv.put("money_transfer_enable", String.valueOf(shopConfig.moneyTransferEnable));
                // Fee values are doubles, so a rate of 3.4 is stored as "3.4" and a constant of
                // 40.0 as "40.0".
                cv.put("paypal_fee_rate", String.valueOf(shopConfig.paypalFeeRate));
                cv.put("paypal_fee_constant", String.valueOf(shopConfig.paypalFeeConstant));
                cv.put("paypal_client_id", shopConfig.paypalClientId);
                cv.put("paypal_minimum_amount_accepted", String.valueOf(shopConfig.paypalMinimumAmount));
                cv.put("howto_payment_enable", String.valueOf(shopConfig.howtoPaymentEnabled));
                cv.put("shopping_order_only", String.valueOf(shopConfig.shoppingOrderOnly));
                cv.put("enable_gps_location", String.valueOf(shopConfig.enableGpsLocation));
                cv.put("use_detail_paging", String.valueOf(shopConfig.useDetailPaging));
                // memberFields is stored as a single string, with no splitting or parsing here.
                cv.put("member_fields", shopConfig.memberFields);
                cv.put("enable_code", String.valueOf(shopConfig.enableCode));
                cv.put("allow_user_fillin_code", String.valueOf(shopConfig.allowUserFillinCode));
                cv.put("enable_birthday", String.valueOf(shopConfig.enableBirthday));
                cv.put("enable_gender", String.valueOf(shopConfig.enableGender));
                cv.put("enable_point", String.valueOf(shopConfig.enablePoint));
                cv.put("paypal_enable_credit", String.valueOf(shopConfig.paypalEnableCredit));
                cv.put("app_lang", shopConfig.appLang);
                cv.put("enable_telephone", String.valueOf(shopConfig.enableTelephone));
                cv.put("telephone_required", String.valueOf(shopConfig.telephoneRequired));
                // Matches on id as text, so shopId 12 binds "12". The count of changed rows is not
                // checked.
                db.update("shop", cv, "id=?", new String[]{String.valueOf(shopConfig.shopId)});
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                db.close();
                dh.close();
            }

        } else { // first init

            try {
                ContentValues cv = new ContentValues();
                // The row's id comes from shopConfig.shopId, which loadShop later uses to find it.
                cv.put("id", shopConfig.shopId);
                cv.put("name", shopConfig.name);
                cv.put("detail", shopConfig.detail);
                cv.put("logo", shopConfig.logo);
                cv.put("theme_modify", shopConfig.themeModify);
                cv.put("logo_app", shopConfig.appLogo);
                cv.put("email", shopConfig.email);
                cv.put("telephone", shopConfig.telephone);
                cv.put("currency", shopConfig.currency);
                cv.put("coupon_using", shopConfig.couponUsing);
                cv.put("coupon_passcode", shopConfig.couponPasscode);
                cv.put("contact_show", String.valueOf(shopConfig.contactShow));
                cv.put("contact_label", shopConfig.contactLabel);
                cv.put("info_scanner_label", shopConfig.infoScannerLabel);
                cv.put("is_white_label", String.valueOf(shopConfig.isWhiteLabel));
                cv.put("enable_html_detail", String.valueOf(shopConfig.enableHtmlDetail));
                // ContentValues is keyed by column name, so listing enable_coupon before
                // enable_cart does not change where each value lands.
                cv.put("enable_coupon", String.valueOf(shopConfig.enableCoupon));
                cv.put("enable_cart", String.valueOf(shopConfig.enableCart));
                cv.put("can_save_image", String.valueOf(shopConfig.canSaveImage));
                cv.put("is_radio_lockscreen_supported", String.valueOf(shopConfig.isRadioLockscreenSupported));
                cv.put("version", String.valueOf(shopConfig.versionCode));
                cv.put("web_navigator_show", String.valueOf(shopConfig.webNavigatorShow));
                cv.put("enable_member_register", String.valueOf(shopConfig.enableMemberRegister));
                cv.put("analytic_configuration_file", String.valueOf(shopConfig.analyticsEnabled));
                cv.put("stock_type", String.valueOf(shopConfig.stockType));
                cv.put("show_product_code", String.valueOf(shopConfig.showProductCode));
                cv.put("currency_code", shopConfig.currencyCode);
                cv.put("paypal_enable", String.valueOf(shopConfig.paypalEnable));
                cv.put("money_transfer_enable", String.valueOf(shopConfig.moneyTransferEnable));
                cv.put("paypal_fee_rate", String.valueOf(shopConfig.paypalFeeRate));
                cv.put("paypal_fee_constant", String.valueOf(shopConfig.paypalFeeConstant));
                cv.put("paypal_client_id", shopConfig.paypalClientId);
                cv.put("paypal_minimum_amount_accepted", String.valueOf(shopConfig.paypalMinimumAmount));
                cv.put("howto_payment_enable", String.valueOf(shopConfig.howtoPaymentEnabled));
                cv.put("shopping_order_only", String.valueOf(shopConfig.shoppingOrderOnly));
                cv.put("enable_gps_location", String.valueOf(shopConfig.enableGpsLocation));
                cv.put("use_detail_paging", String.valueOf(shopConfig.useDetailPaging));
                cv.put("member_fields", shopConfig.memberFields);
                cv.put("enable_code", String.valueOf(shopConfig.enableCode));
                cv.put("allow_user_fillin_code", String.valueOf(shopConfig.allowUserFillinCode));
                cv.put("enable_birthday", String.valueOf(shopConfig.enableBirthday));
                cv.put("enable_gender", String.valueOf(shopConfig.enableGender));
                cv.put("enable_point", String.valueOf(shopConfig.enablePoint));
                cv.put("paypal_enable_credit", String.valueOf(shopConfig.paypalEnableCredit));
                cv.put("app_lang", shopConfig.appLang);
                cv.put("enable_telephone", String.valueOf(shopConfig.enableTelephone));
                cv.put("telephone_required", String.valueOf(shopConfig.telephoneRequired));
                // If no row ends up stored, the reload below finds nothing and leaves the
                // application flags as they were.
                db.insert("shop", null, cv);
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                db.close();
                dh.close();
            }
        }

        // reload so the application flags follow the saved values
        loadShop(context, shopConfig.shopId);
    }

    /**
     * Returns null when createDatabase fails or no row has the id. Otherwise it maps the first
     * matching row by column position.
     */
    public static ShopConfig loadShop(Context context, int shopId) {
        ShopConfig shopConfig = null;
        DatabaseHelper dh = new DatabaseHelper(context);
        try {
            dh.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        SQLiteDatabase db = dh.getReadableDatabase();
        try {
            // shopId is an int concatenated into the SQL as a quoted literal, so 12 gives WHERE id
            // = '12'.
            Cursor cursor = db.rawQuery("SELECT * FROM shop WHERE id = '" + shopId + "'", null);
            if(cursor.getCount() > 0) {
                shopConfig = new ShopConfig();
                cursor.moveToFirst();
                // shopId comes from the argument rather than the cursor, so position 0 is never
                // read.
                shopConfig.shopId = shopId;
                shopConfig.name = cursor.getString(1);
                shopConfig.detail = cursor.getString(2);
                shopConfig.logo = cursor.getString(3);
                // Position 4 is skipped and themeModify starts at position 5. Every later index
                // must match the table's column order under SELECT *, or values shift into the
                // wrong fields.
                shopConfig.themeModify = cursor.getString(5);
                shopConfig.appLogo = cursor.getString(6);
                shopConfig.email = cursor.getString(7);
                shopConfig.telephone = cursor.getString(8);
                shopConfig.currency = cursor.getString(9);
                // couponUsing is written as text by saveShop but read here as an int.
                shopConfig.couponUsing = cursor.getInt(10);
                shopConfig.couponPasscode = cursor.getString(11);
                shopConfig.contactShow = cursor.getInt(12);
                shopConfig.contactLabel = cursor.getString(13);
                shopConfig.infoScannerLabel = cursor.getString(14);
                shopConfig.isWhiteLabel = cursor.getInt(15);
                shopConfig.enableHtmlDetail = cursor.getInt(16);
                // enableCart is read from position 17 and enableCoupon from position 20. The saves
                // name columns, so their listing order does not matter, but these positions must
                // match the table.
                shopConfig.enableCart = cursor.getInt(17);
                shopConfig.canSaveImage = cursor.getInt(18);
                shopConfig.isRadioLockscreenSupported = cursor.getInt(19);
                shopConfig.enableCoupon = cursor.getInt(20);
                shopConfig.versionCode = cursor.getInt(21);
                shopConfig.webNavigatorShow = cursor.getInt(22);
                shopConfig.enableMemberRegister = cursor.getInt(23);
                shopConfig.analyticsEnabled = cursor.getInt(24);
                shopConfig.stockType = cursor.getInt(25);
                shopConfig.showProductCode = cursor.getInt(26);
                shopConfig.currencyCode = cursor.getString(27);
                shopConfig.paypalEnable = cursor.getInt(28);
                shopConfig.moneyTransferEnable = cursor.getInt(29);
                // Fee and minimum-amount values stored as text come back as doubles through
                // getDouble.
                shopConfig.paypalFeeRate = cursor.getDouble(30);
                shopConfig.paypalFeeConstant = cursor.getDouble(31);
                shopConfig.paypalClientId = cursor.getString(32);
                shopConfig.paypalMinimumAmount = cursor.getDouble(33);
                shopConfig.howtoPaymentEnabled = cursor.getInt(34);
                shopConfig.shoppingOrderOnly = cursor.getInt(35);
                shopConfig.enableGpsLocation = cursor.getInt(36);
                shopConfig.useDetailPaging = cursor.getInt(37);
                shopConfig.memberFields = cursor.getString(38);
                shopConfig.enableCode = cursor.getInt(39);
                shopConfig.allowUserFillinCode = cursor.getInt(40);
                shopConfig.enableBirthday = cursor.getInt(41);
                shopConfig.enableGender = cursor.getInt(42);
                shopConfig.enablePoint = cursor.getInt(43);
                shopConfig.paypalEnableCredit = cursor.getInt(44);
                shopConfig.appLang = cursor.getString(45);
                shopConfig.enableTelephone = cursor.getInt(46);
                shopConfig.telephoneRequired = cursor.getInt(47);

                // The application context is cast to MyApplication. The flags below are set only
                // when a row was found, so a missing row leaves the earlier values in place.
                MyApplication myApplication = (MyApplication) context.getApplicationContext();
                // Each flag is true only when its source column holds exactly 1. htmlDetailEnabled follows
                // enableHtmlDetail, couponEnabled follows enableCoupon and pointEnabled follows
                // enablePoint.
                myApplication.htmlDetailEnabled = shopConfig.enableHtmlDetail == 1;
                myApplication.couponEnabled = shopConfig.enableCoupon == 1;
                myApplication.pointEnabled = shopConfig.enablePoint == 1;
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.close();
            dh.close();
        }

        return shopConfig;
    }
}
