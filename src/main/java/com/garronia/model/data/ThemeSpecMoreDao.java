/*
 * Keeps a shop's "more" entries in theme_spec_more as ThemeSpecTab objects, each also carrying a
 * group_uuid value held in groupName. Lists are read sorted by seq and saved by replacement:
 * saveMores calls loadMores to see whether rows exist, deleteMoresByShop to clear them, then
 * inserts the non-null entries. Single entries are addressed by shop, seq and group together, so
 * the same seq can occur once in each group. Every method opens a fresh DatabaseHelper, runs
 * createDatabase first, and closes the database and helper before returning.
 */
package com.garronia.model.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.garronia.util.DatabaseHelper;
import com.garronia.model.ThemeSpecTab;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ThemeSpecMoreDao {

    /**
     * Returns the shop's entries sorted by seq across all groups, or null when there are none or
     * createDatabase fails.
     */
    public static List<ThemeSpecTab> loadMores(Context context, int shop) {
        List<ThemeSpecTab> result = null;
        DatabaseHelper helper = new DatabaseHelper(context);
        try {
            helper.createDatabase();
        } catch ( IOException e ) {
            e.printStackTrace();
            return result;
        }
        SQLiteDatabase db = helper.getReadableDatabase();

        try {
            // group_uuid is added at index 10 after the columns shared with the tab tables; index
            // 8 (storyboard) is selected but skipped below.
            String query = "SELECT shop, seq, feature, name, icon_image, active_icon_image, layout_code, parameter, storyboard, modify, group_uuid"
                    + " FROM theme_spec_more"
                    + " WHERE shop = '" + String.valueOf(shop) + "'"
                    + " ORDER BY seq ASC";
            Cursor cur = db.rawQuery( query, null );
            if ( cur.getCount() > 0 ) {
                result = new ArrayList<>();
                cur.moveToFirst();
                // Builds one ThemeSpecTab per row in seq order; entries from different groups with
                // the same seq come back next to each other.
                while (!cur.isAfterLast() ) {
                    ThemeSpecTab item =  new ThemeSpecTab();
                    item.shop = shop;
                    item.position = cur.getInt(1);
                    item.tabFeature = cur.getInt(2);
                    item.tabName = cur.getString(3);
                    item.inactiveIconImage = cur.getString(4);
                    item.activeIconImage = cur.getString(5);
                    item.layoutCode = cur.getString(6);
                    item.tabParameter = cur.getString(7);
                    item.tabModify = cur.getString(9);
                    // groupName is filled from group_uuid, the column that deleteMore and loadMore
                    // match on.
                    item.groupName = cur.getString(10);
                    result.add(item);
                    cur.moveToNext();
                }
            }
            cur.close();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.close();
            helper.close();
        }
        return result;
    }

    /**
     * Deletes only the row matching shop, seq and group; groupName must be non-null, because
     * Android rejects a null bind value with IllegalArgumentException.
     */
    public static void deleteMore(Context context, int shop, int seq, String groupName) {
        DatabaseHelper helper = new DatabaseHelper(context);
        try {
            helper.createDatabase();
        } catch ( IOException e ) {
            e.printStackTrace();
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("theme_spec_more", "shop=? AND seq=? AND group_uuid = ?", new String[]{String.valueOf(shop), String.valueOf(seq), groupName});
        db.close();
        helper.close();
    }

    /**
     * Replaces the shop's entries in every group with menus; menus must be non-null, and null
     * elements are skipped.
     */
    public static void saveMores(Context context, int shop, List<ThemeSpecTab> menus) {
        List<ThemeSpecTab> temp = loadMores(context, shop);
        // A null result from loadMores means there are no rows, or the read failed, so nothing is
        // deleted before the inserts.
        boolean isExist = temp != null;
        // Replace all existing rows of this shop
        if ( isExist ) {
            // Clearing first means the new list is the whole result; entries left out of menus are
            // gone afterwards.
            deleteMoresByShop(context, shop);
        }
        DatabaseHelper helper = new DatabaseHelper(context);
        try {
            helper.createDatabase();
        } catch ( IOException e ) {
            e.printStackTrace();
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            ThemeSpecTab item;
            int len = menus.size();
            // Each item is inserted with position as seq and groupName as group_uuid, which
            // loadMore needs in order to find it again.
            for ( int i = 0; i < len; i++ ) {
                item = menus.get(i);
                if ( item != null ) {
                    ContentValues values = new ContentValues();
                    values.put( "shop", shop );
                    values.put( "seq", item.position );
                    values.put( "feature", item.tabFeature );
                    values.put( "name", item.tabName );
                    values.put( "icon_image", item.inactiveIconImage );
                    values.put( "active_icon_image", item.activeIconImage );
                    values.put( "layout_code", item.layoutCode );
                    values.put( "modify", item.tabModify );
                    values.put( "parameter", item.tabParameter );
                    // A null groupName is stored as SQL NULL, which the "group_uuid = ?" filters
                    // in loadMore and deleteMore never match.
                    values.put( "group_uuid", item.groupName );
                    db.insert("theme_spec_more", null, values);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.close();
            helper.close();
        }
    }

    /**
     * Returns the first entry matching shop, seq and group, or null when none matches or
     * createDatabase fails.
     */
    public static ThemeSpecTab loadMore(Context context, int shop, int seq, String groupName) {
        ThemeSpecTab entity = null;
        DatabaseHelper helper = new DatabaseHelper(context);
        try {
            helper.createDatabase();
        } catch ( IOException e ) {
            e.printStackTrace();
            return entity;
        }
        SQLiteDatabase db = helper.getReadableDatabase();

        try {
            String query = "SELECT shop, seq, feature, name, icon_image, active_icon_image, layout_code, parameter, storyboard, modify, group_uuid"
                    + " FROM theme_spec_more"
                    + " WHERE shop = '" + String.valueOf(shop) + "'"
                    + " AND seq = '" + String.valueOf(seq) + "'"
                    + " AND group_uuid = ?"
                    + " ORDER BY seq ASC";
            // String.valueOf turns a null groupName into the text "null", so the query then
            // matches only rows whose group_uuid holds that text.
            Cursor cur = db.rawQuery( query, new String[]{String.valueOf(groupName)} );
            if ( cur.getCount() > 0 ) {
                entity = new ThemeSpecTab();
                cur.moveToFirst();
                entity.shop = shop;
                entity.position = cur.getInt(1);
                entity.tabFeature = cur.getInt(2);
                entity.tabName = cur.getString(3);
                entity.inactiveIconImage = cur.getString(4);
                entity.activeIconImage = cur.getString(5);
                entity.layoutCode = cur.getString(6);
                entity.tabParameter = cur.getString(7);
                entity.tabModify = cur.getString(9);
                entity.groupName = cur.getString(10);
            }
            cur.close();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.close();
            helper.close();
        }
        return entity;
    }

    /**
     * Deletes every entry of the shop in every group; saveMores calls it before inserting the new
     * list.
     */
    public static void deleteMoresByShop(Context context, int shop) {
        DatabaseHelper helper = new DatabaseHelper(context);
        try {
            helper.createDatabase();
        } catch ( IOException e ) {
            e.printStackTrace();
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("theme_spec_more", "shop=?", new String[]{String.valueOf(shop)});
        db.close();
        helper.close();
    }
}
