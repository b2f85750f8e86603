/*
 * Creates and opens the app's SQLite schema through SQLiteOpenHelper. The constructor names the
 * file and version, and createDatabase forces the first open. On that open, onCreate builds the
 * shop, theme, login, offline PayPal payment and image cache tables in one pass. The SQL in
 * onCreate is the only place these tables are defined, so it is the contract with every reader.
 */
package com.garronia.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.garronia.application.MyApplication;

import java.io.IOException;

/**
 * The app's SQLite database (MyApplication.databaseName). The DAOs in model/data read several
 * tables with SELECT * by column position, so the column order below must not change.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper stores this in the database file. A higher value makes it call onUpgrade on
     * existing databases rather than onCreate, which runs only for a new file.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, MyApplication.databaseName, null, DATABASE_VERSION);
    }

    /**
     * Opens (and on first use creates) the database. A failure to open is reported as IOException.
     */
    public void createDatabase() throws IOException {
        try {
            // The returned database is not kept here; SQLiteOpenHelper caches the open connection,
            // and the first call runs onCreate.
            getWritableDatabase();
        } catch (SQLiteException e) {
            // SQLiteException is unchecked; it is wrapped as the cause, so the original SQLite
            // error stays available to callers.
            throw new IOException(e);
        }
    }

    /**
     * IF NOT EXISTS turns each statement into a no-op for a table that already exists, so a rerun
     * only adds missing tables. SQLite has no boolean type, so flags such as enable_cart are
     * INTEGER columns.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Read by index 0-47 in ShopDao.loadShop; column 4 is never written or read.
        db.execSQL("CREATE TABLE IF NOT EXISTS shop ("
                + "id INTEGER PRIMARY KEY, name TEXT, detail TEXT, logo TEXT, unused TEXT, "
                + "theme_modify TEXT, logo_app TEXT, email TEXT, telephone TEXT, currency TEXT, "
                + "coupon_using INTEGER, coupon_passcode TEXT, contact_show INTEGER, contact_label TEXT, info_scanner_label TEXT, "
                + "is_white_label INTEGER, enable_html_detail INTEGER, enable_cart INTEGER, can_save_image INTEGER, is_radio_lockscreen_supported INTEGER, "
                + "enable_coupon INTEGER, version INTEGER, web_navigator_show INTEGER, enable_member_register INTEGER, analytic_configuration_file INTEGER, "
                + "stock_type INTEGER, show_product_code INTEGER, currency_code TEXT, paypal_enable INTEGER, money_transfer_enable INTEGER, "
                + "paypal_fee_rate REAL, paypal_fee_constant REAL, paypal_client_id TEXT, paypal_minimum_amount_accepted REAL, howto_payment_enable INTEGER, "
                + "shopping_order_only INTEGER, enable_gps_location INTEGER, use_detail_paging INTEGER, member_fields TEXT, enable_code INTEGER, "
                + "allow_user_fillin_code INTEGER, enable_birthday INTEGER, enable_gender INTEGER, enable_point INTEGER, paypal_enable_credit INTEGER, "
                + "app_lang TEXT, enable_telephone INTEGER, telephone_required INTEGER)");
        // Read by index 1-29 in ThemeSpecDao.loadThemeSpec.
        db.execSQL("CREATE TABLE IF NOT EXISTS theme_spec ("
                + "shop INTEGER, "
                + "top_bg TEXT, top_font_color TEXT, top_modify TEXT, "
                + "tab_bg TEXT, tab_bg_active TEXT, tab_font_color TEXT, tab_font_color_active TEXT, tab_modify TEXT, "
                + "content_bg TEXT, content_topic_color TEXT, content_detail_color TEXT, content_modify TEXT, "
                + "button_bar_image TEXT, button_bar_color TEXT, button_bar_modify TEXT, "
                + "back_button_image TEXT, back_button_color TEXT, back_button_modify TEXT, "
                + "type INTEGER, content_menu_image TEXT, "
                + "menu_background_active INTEGER, menu_background_color TEXT, menu_background_alpha REAL, "
                + "is_show_title INTEGER, is_icon INTEGER, alias TEXT, is_tab INTEGER, num_menus INTEGER, is_show_menu_text INTEGER)");
        // The tab, more and member menu tables share the same ten columns in the same order;
        // theme_spec_more adds group_uuid as an eleventh.
        db.execSQL("CREATE TABLE IF NOT EXISTS theme_spec_tab ("
                + "shop INTEGER, seq INTEGER, feature INTEGER, name TEXT, icon_image TEXT, active_icon_image TEXT, "
                + "layout_code TEXT, parameter TEXT, storyboard TEXT, modify TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS theme_spec_more ("
                + "shop INTEGER, seq INTEGER, feature INTEGER, name TEXT, icon_image TEXT, active_icon_image TEXT, "
                + "layout_code TEXT, parameter TEXT, storyboard TEXT, modify TEXT, group_uuid TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS theme_spec_member_menu ("
                + "shop INTEGER, seq INTEGER, feature INTEGER, name TEXT, icon_image TEXT, active_icon_image TEXT, "
                + "layout_code TEXT, parameter TEXT, storyboard TEXT, modify TEXT)");
        // LoginStore.loadLogin reads the token as column 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS user_login (token TEXT, shop INTEGER)");
        // Only shop declares a primary key; this table and the others accept duplicate rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS payment_paypal_offline ("
                + "order_uuid TEXT, paypal_token TEXT, amount REAL, tax_amount REAL)");
        // Pairs a url with a local_path; with no key, one url may appear in several rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS image_cache (url TEXT, local_path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
