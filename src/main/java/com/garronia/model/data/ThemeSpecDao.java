/*
 * Reads and writes the single theme_spec row kept for each shop id, copying its columns into a
 * ThemeSpec by position on read and by column name on write. Each method builds its own
 * DatabaseHelper, calls createDatabase before getting a database, and closes both before
 * returning, so no connection is shared between calls. saveThemeSpec calls loadThemeSpec first and
 * uses a null result to choose an insert over an update. Errors are printed and swallowed: when
 * createDatabase fails, the loader returns null and the saver returns without writing.
 */
package com.garronia.model.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.garronia.util.DatabaseHelper;
import com.garronia.model.ThemeSpec;

import java.io.IOException;

public class ThemeSpecDao {

    /**
     * Returns the theme for shop, or null when no row matches or createDatabase fails; if several
     * rows share the shop id, only the first is used.
     */
    public static ThemeSpec loadThemeSpec(Context context, int shop) {
        ThemeSpec item = null;
        DatabaseHelper helper = new DatabaseHelper(context);
        try {
            helper.createDatabase();
        } catch ( IOException e ) {
            e.printStackTrace();
            return item;
        }
        SQLiteDatabase db = helper.getReadableDatabase();

        try {
            // SELECT * ties the cursor indexes below to the table's physical column order, so
            // adding or reordering a column in theme_spec shifts every later index.
            String query = "SELECT * FROM theme_spec WHERE shop = '" + String.valueOf(shop) + "'";
            Cursor cur = db.rawQuery( query, null );
            // A count of zero leaves item null, which saveThemeSpec reads as "no row yet".
            if ( cur.getCount() > 0 ) {
                // A fresh cursor sits before the first row, so it must be moved there before any
                // getter is called.
                cur.moveToFirst();
                item = new ThemeSpec();
                // Column 0 is never read; shop is copied from the argument that the WHERE clause
                // matched.
                item.shop = shop;
                item.topBg = cur.getString(1);
                item.topFontColor = cur.getString(2);
                item.topModify = cur.getString(3);
                item.tabBg = cur.getString(4);
                item.tabBgActive = cur.getString(5);
                item.tabFontColor = cur.getString(6);
                item.tabFontColorActive = cur.getString(7);
                item.tabModify = cur.getString(8);
                item.contentBg = cur.getString(9);
                item.contentTopicColor = cur.getString(10);
                item.contentDetailColor = cur.getString(11);
                item.contentModify = cur.getString(12);
                // Indexes 13 to 18 fill extraY, extraZ and the four *Unused fields; saveThemeSpec
                // writes these same fields to button_bar_image through back_button_modify, so both
                // mappings must change together.
                item.extraY = cur.getString(13);
                item.extraZ = cur.getString(14);
                item.appTitleUnused = cur.getString(15);
                item.appSubtitleUnused = cur.getString(16);
                item.appLogoUnused = cur.getString(17);
                item.appIconUnused = cur.getString(18);
                // getInt and getDouble depend on SQLite converting whatever is stored, since
                // saveThemeSpec writes these columns as strings; for example, "2" reads back as 2
                // and a non-numeric string reads back as 0.
                item.type = cur.getInt(19);
                item.contentImage = cur.getString(20);
                item.menuBackgroundActive = cur.getInt(21);
                item.menuBackgroundColor = cur.getString(22);
                item.menuBackgroundAlpha = cur.getDouble(23);
                item.isShowTitle = cur.getInt(24);
                item.isIcon = cur.getInt(25);
                item.alias = cur.getString(26);
                item.isTab = cur.getInt(27);
                item.numMenus = cur.getInt(28);
                item.isShowMenuText = cur.getInt(29);
            }
            cur.close();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the database and helper even after an SQLException, so
            // the next call opens from scratch.
            db.close();
            helper.close();
        }

        return item;
    }

    /**
     * Writes theme as the row for shop, updating the row when loadThemeSpec finds one and
     * inserting otherwise; theme must be non-null because every field is read from it.
     */
    public static void saveThemeSpec(Context context, int shop, ThemeSpec theme) {
        ThemeSpec temp = loadThemeSpec(context, shop);
        // loadThemeSpec also returns null when its own read failed, so that case also takes the
        // insert branch.
        boolean isExist = temp != null;

        DatabaseHelper helper = new DatabaseHelper(context);
        try {
            helper.createDatabase();
        } catch ( IOException e ) {
            e.printStackTrace();
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();

        // Update the existing row for this shop, otherwise insert a new one
        if ( isExist ) {
            try {
                ContentValues values = new ContentValues();
                values.put( "top_bg", theme.topBg );
                values.put( "top_font_color", theme.topFontColor );
                values.put( "top_modify", theme.topModify );
                values.put( "tab_bg", theme.tabBg );
                values.put( "tab_bg_active", theme.tabBgActive );
                values.put( "tab_font_color", theme.tabFontColor );
                values.put( "tab_font_color_active", theme.tabFontColorActive );
                values.put( "tab_modify", theme.tabModify );
                values.put( "content_bg", theme.contentBg );
                values.put( "content_topic_color", theme.contentTopicColor );
                values.put( "content_detail_color", theme.contentDetailColor );
                values.put( "content_modify", theme.contentModify );
                values.put( "button_bar_image", theme.extraY );
                values.put( "button_bar_color", theme.extraZ );
                values.put( "button_bar_modify", theme.appTitleUnused );
                values.put( "back_button_image", theme.appSubtitleUnused );
                values.put( "back_button_color", theme.appLogoUnused );
                values.put( "back_button_modify", theme.appIconUnused );
                // Numeric fields are stored as text through String.valueOf; for example, type 2
                // becomes "2" and menuBackgroundAlpha 0.5 becomes "0.5".
                values.put( "type", String.valueOf(theme.type) );
                // String.valueOf turns a null contentImage into the text "null", not SQL NULL,
                // whereas the string fields put directly keep null.
                values.put( "content_menu_image", String.valueOf(theme.contentImage) );
                values.put( "menu_background_active", String.valueOf(theme.menuBackgroundActive) );
                values.put( "menu_background_color", theme.menuBackgroundColor );
                values.put( "menu_background_alpha", String.valueOf(theme.menuBackgroundAlpha) );
                values.put( "is_show_title", String.valueOf(theme.isShowTitle) );
                values.put( "is_icon", String.valueOf(theme.isIcon) );
                values.put( "alias", theme.alias );
                values.put( "is_tab", String.valueOf(theme.isTab) );
                values.put( "num_menus", String.valueOf(theme.numMenus) );
                values.put( "is_show_menu_text", String.valueOf(theme.isShowMenuText) );
                // Only the columns in values change, so the shop key stays as it is; every row
                // whose shop matches is rewritten.
                db.update("theme_spec", values, "shop=?", new String[]{String.valueOf(shop)});
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                db.close();
                helper.close();
            }
        } else {
            try {
                ContentValues values = new ContentValues();
                // Only the insert path sets shop, the key that loadThemeSpec and the update's
                // WHERE clause match later.
                values.put( "shop", shop );
                values.put( "top_bg", theme.topBg );
                values.put( "top_font_color", theme.topFontColor );
                values.put( "top_modify", theme.topModify );
                values.put( "tab_bg", theme.tabBg );
                values.put( "tab_bg_active", theme.tabBgActive );
                values.put( "tab_font_color", theme.tabFontColor );
                values.put( "tab_font_color_active", theme.tabFontColorActive );
                values.put( "tab_modify", theme.tabModify );
                values.put( "content_bg", theme.contentBg );
                values.put( "content_topic_color", theme.contentTopicColor );
                values.put( "content_detail_color", theme.contentDetailColor );
                values.put( "content_modify", theme.contentModify );
                values.put( "button_bar_image", theme.extraY );
                values.put( "button_bar_color", theme.extraZ );
                values.put( "button_bar_modify", theme.appTitleUnused );
                values.put( "back_button_image", theme.appSubtitleUnused );
                values.put( "back_button_color", theme.appLogoUnused );
                values.put( "back_button_modify", theme.appIconUnused );
                values.put( "type", String.valueOf(theme.type) );
                values.put( "content_menu_image", String.valueOf(theme.contentImage) );
                values.put( "menu_background_active", String.valueOf(theme.menuBackgroundActive) );
                values.put( "menu_background_color", theme.menuBackgroundColor );
                values.put( "menu_background_alpha", String.valueOf(theme.menuBackgroundAlpha) );
                values.put( "is_show_title", String.valueOf(theme.isShowTitle) );
                values.put( "is_icon", String.valueOf(theme.isIcon) );
                values.put( "alias", theme.alias );
                values.put( "is_tab", String.valueOf(theme.isTab) );
                values.put( "num_menus", String.valueOf(theme.numMenus) );
                values.put( "is_show_menu_text", String.valueOf(theme.isShowMenuText) );
                // SQLiteDatabase.insert catches its own SQLException and returns -1, so an insert
                // error does not reach the catch below.
                db.insert("theme_spec", null, values);
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                db.close();
                helper.close();
            }
        }
    }
}
