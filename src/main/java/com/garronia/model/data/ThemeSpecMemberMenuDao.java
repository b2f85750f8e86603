/*
 * Keeps a shop's member menu entries in theme_spec_member_menu as ThemeSpecTab objects, read back
 * sorted by seq. Whole lists are saved by replacement: saveMemberMenus asks loadMemberMenus
 * whether rows exist, clears them with deleteMemberMenusByShop, then inserts one row per non-null
 * entry. Single entries are addressed by shop and seq, through loadMemberMenu and
 * deleteMemberMenu. Every method opens a fresh DatabaseHelper, calls createDatabase before getting
 * a database, and closes both before it returns.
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

public class ThemeSpecMemberMenuDao {

    /**
     * Returns the shop's entries in ascending seq order, or null when there are none or
     * createDatabase fails; callers get null, never an empty list.
     */
    public static List<ThemeSpecTab> loadMemberMenus(Context context, int shop) {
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
            // The explicit column list fixes the indexes read below: index 0 (shop) is replaced by
            // the argument, and index 8 (storyboard) is skipped.
            String query = "SELECT shop, seq, feature, name, icon_image, active_icon_image, layout_code, parameter, storyboard, modify"
                    + " FROM theme_spec_member_menu"
                    + " WHERE shop = '" + String.valueOf(shop) + "'"
                    + " ORDER BY seq ASC";
            Cursor cur = db.rawQuery( query, null );
            if ( cur.getCount() > 0 ) {
                result = new ArrayList<>();
                cur.moveToFirst();
                // Adds one ThemeSpecTab per row until the cursor passes the last row; for example,
                // stored seq values 2, 0, 1 come back in the order 0, 1, 2.
                while (!cur.isAfterLast() ) {
                    ThemeSpecTab item =  new ThemeSpecTab();
                    item.shop = shop;
                    // seq lands in position, the field that saveMemberMenus writes back as seq.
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
     * Removes the entry at shop and seq; the other entries keep their seq values, so the sequence
     * can end up with gaps such as 0, 2.
     */
    public static void deleteMemberMenu(Context context, int shop, int seq) {
        DatabaseHelper helper = new DatabaseHelper(context);
        try {
            helper.createDatabase();
        } catch ( IOException e ) {
            e.printStackTrace();
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("theme_spec_member_menu", "shop=? AND seq=?", new String[]{String.valueOf(shop), String.valueOf(seq)});
        db.close();
        helper.close();
    }

    /**
     * Replaces all of the shop's entries with menus; menus must be non-null because its size is
     * read, but null elements are skipped.
     */
    public static void saveMemberMenus(Context context, int shop, List<ThemeSpecTab> menus) {
        List<ThemeSpecTab> temp = loadMemberMenus(context, shop);
        // A null result from loadMemberMenus means there are no rows, or the read failed, so there
        // is nothing to clear.
        boolean isExist = temp != null;
        // Replace all existing rows of this shop
        if ( isExist ) {
            // Clearing first makes the save a full replacement: entries missing from menus are
            // gone afterwards.
            deleteMemberMenusByShop(context, shop);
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
            // Each item is inserted with position as seq, which is the order later loads return.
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
                    db.insert("theme_spec_member_menu", null, values);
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
     * Returns the first entry matching shop and seq, or null when none matches or createDatabase
     * fails.
     */
    public static ThemeSpecTab loadMemberMenu(Context context, int shop, int position) {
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
            // Uses the same column list as loadMemberMenus, so indexes 1 to 9 mean the same thing
            // in both readers.
            String query = "SELECT shop, seq, feature, name, icon_image, active_icon_image, layout_code, parameter, storyboard, modify"
                    + " FROM theme_spec_member_menu"
                    + " WHERE shop = '" + String.valueOf(shop) + "'"
                    + " AND seq = '" + String.valueOf(position) + "'"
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
     * Deletes every entry of the shop; saveMemberMenus calls it before inserting the new list.
     */
    public static void deleteMemberMenusByShop(Context context, int shop) {
        DatabaseHelper helper = new DatabaseHelper(context);
        try {
            helper.createDatabase();
        } catch ( IOException e ) {
            e.printStackTrace();
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("theme_spec_member_menu", "shop=?", new String[]{String.valueOf(shop)});
        db.close();
        helper.close();
    }
}
