/*
 * Stores a shop's tab entries in theme_spec_tab as ThemeSpecTab objects, read back sorted by seq.
 * A whole list is saved by replacement: saveTabs checks for existing rows with loadTabs, removes
 * them with deleteTabsByShop, then inserts each non-null tab. loadTab and deleteTab address a
 * single row by shop and seq. Every method opens its own DatabaseHelper, calls createDatabase
 * before using the database, and closes both at the end.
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

public class ThemeSpecTabDao {

    /**
     * Returns the shop's tabs in ascending seq order, or null when none exist or createDatabase
     * fails; an empty result is never returned as an empty list.
     */
    public static List<ThemeSpecTab> loadTabs(Context context, int shop) {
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
            // The column order here defines the indexes below: 1 seq, 2 feature, 3 name, 4 and 5
            // the inactive and active icons, 6 layout_code, 7 parameter, 9 modify.
            String query = "SELECT shop, seq, feature, name, icon_image, active_icon_image, layout_code, parameter, storyboard, modify"
                    + " FROM theme_spec_tab"
                    + " WHERE shop = '" + String.valueOf(shop) + "'"
                    + " ORDER BY seq ASC";
            Cursor cur = db.rawQuery( query, null );
            if ( cur.getCount() > 0 ) {
                result = new ArrayList<>();
                cur.moveToFirst();
                // Starts at the first row and appends one tab per row until isAfterLast, so the
                // list keeps the seq order of the query.
                while (!cur.isAfterLast() ) {
                    ThemeSpecTab item =  new ThemeSpecTab();
                    item.shop = shop;
                    // seq maps to position, the same field that saveTabs writes back as seq.
                    item.position = cur.getInt(1);
                    item.tabFeature = cur.getInt(2);
                    item.tabName = cur.getString(3);
                    item.inactiveIconImage = cur.getString(4);
                    item.activeIconImage = cur.getString(5);
                    item.layoutCode = cur.getString(6);
                    item.tabParameter = cur.getString(7);
                    item.tabModify = cur.getString(9);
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
     * Removes the tab at shop and seq; the remaining tabs keep their seq values, so the positions
     * are not renumbered.
     */
    public static void deleteTab(Context context, int shop, int seq) {
        DatabaseHelper helper = new DatabaseHelper(context);
        try {
            helper.createDatabase();
        } catch ( IOException e ) {
            e.printStackTrace();
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("theme_spec_tab", "shop=? AND seq=?", new String[]{String.valueOf(shop), String.valueOf(seq)});
        db.close();
        helper.close();
    }

    /**
     * Replaces the shop's tabs with tabs; the list must be non-null because its size is read,
     * while null elements are skipped.
     */
    public static void saveTabs(Context context, int shop, List<ThemeSpecTab> tabs) {
        List<ThemeSpecTab> temp = loadTabs(context, shop);
        // loadTabs returns null both for "no rows" and for a failed read; in either case the
        // clearing step is skipped.
        boolean isExist = temp != null;
        // Replace all existing rows of this shop
        if ( isExist ) {
            // Deleting first makes the save a full replacement, so tabs left out of the list
            // disappear.
            deleteTabsByShop(context, shop);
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
            int len = tabs.size();
            // For example, a list of three tabs with positions 0, 1 and 2 yields three rows with
            // seq 0, 1 and 2, as long as none of them is null.
            for ( int i = 0; i < len; i++ ) {
                item = tabs.get(i);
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
                    db.insert("theme_spec_tab", null, values);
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
     * Returns the first tab matching shop and seq, or null when no row matches or createDatabase
     * fails.
     */
    public static ThemeSpecTab loadTab(Context context, int shop, int seq) {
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
            // Reuses the column order of loadTabs, so both readers copy the same indexes into the
            // same fields.
            String query = "SELECT shop, seq, feature, name, icon_image, active_icon_image, layout_code, parameter, storyboard, modify"
                    + " FROM theme_spec_tab"
                    + " WHERE shop = '" + String.valueOf(shop) + "'"
                    + " AND seq = '" + String.valueOf(seq) + "'"
                    + " ORDER BY seq ASC";
            Cursor cur = db.rawQuery( query, null );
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
     * Removes every tab of the shop; saveTabs calls it before inserting the replacement list.
     */
    public static void deleteTabsByShop(Context context, int shop) {
        DatabaseHelper helper = new DatabaseHelper(context);
        try {
            helper.createDatabase();
        } catch ( IOException e ) {
            e.printStackTrace();
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("theme_spec_tab", "shop=?", new String[]{String.valueOf(shop)});
        db.close();
        helper.close();
    }
}
