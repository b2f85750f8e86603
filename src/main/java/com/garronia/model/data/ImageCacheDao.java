/*
 * Maps remote image URLs to local file paths in the image_cache table and checks that mapping
 * against the file system. Every method opens its own DatabaseHelper, calls createDatabase, runs
 * one query or write, and closes both database and helper in a finally block, so no calls share an
 * open connection. isImageCached and getLocalPath drop a row whose file is gone, which lets
 * cacheImage record a fresh path for the same URL.
 */
package com.garronia.model.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.garronia.util.DatabaseHelper;

import java.io.File;
import java.io.IOException;

public class ImageCacheDao {
    public static String codeS = "s";
    public static String codeM = "m";
    public static String codeL = "l";
    public static String codeO = "o";

    /**
     * Inserts only when isImageCached returns false. For a URL whose row points at a deleted file,
     * that check first removes the old row, so the new local_path replaces it rather than sitting
     * beside it.
     */
    public static void cacheImage(Context context, String url, String local_path) {
        if(isImageCached(context, url)) {
            return;
        }
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        // A failed createDatabase is only printed, and the method still goes on to open the
        // database.
        try {
            databaseHelper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("url", url);
            contentValues.put("local_path", local_path);
            db.insert("image_cache", null, contentValues);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.close();
            databaseHelper.close();
        }
    }

    /**
     * Returns true only when a row exists for the URL and its local_path names an existing regular
     * file. A directory or an absent path counts as not cached.
     */
    public static boolean isImageCached(Context context, String url) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        try {
            databaseHelper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        boolean isCached = false;
        boolean removeUrl = false;

        try {
            // String.valueOf turns a null url into the text "null", so a null URL looks up that
            // literal string. Only the first matching row is examined.
            Cursor cursor = db.rawQuery("SELECT local_path FROM image_cache WHERE url = ?", new String[] { String.valueOf(url) });
            if(cursor.getCount() > 0) {
                cursor.moveToFirst();
                String local_path = cursor.getString(0);

                File testFile = new File(local_path);
                if(testFile.exists() && testFile.isFile()) {
                    isCached = true;
                } else {
                    removeUrl = true;
                }
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.close();
            databaseHelper.close();
        }
        // The stale row is removed only after the finally block, because removeImage opens and
        // closes its own helper and this method's database must already be closed.
        if(removeUrl) {
            removeImage(context, url);
        }

        return isCached;
    }

    /**
     * Does the same lookup as isImageCached but returns the path itself, or null when no row
     * matches or the file is missing; in the missing case the row is also deleted.
     */
    public static String getLocalPath(Context context, String url) {
        String returnStr = null;

        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        try {
            databaseHelper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        boolean removeUrl = false;

        try {
            Cursor cursor = db.rawQuery("SELECT local_path FROM image_cache WHERE url = ?", new String[] { String.valueOf(url) });
            if(cursor.getCount() > 0) {
                cursor.moveToFirst();
                String local_path = cursor.getString(0);
                File testFile = new File(local_path);
                if(testFile.exists() && testFile.isFile()) {
                    returnStr = local_path;
                } else {
                    removeUrl = true;
                }
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.close();
            databaseHelper.close();
        }
        if(removeUrl) {
            removeImage(context, url);
        }

        return returnStr;
    }

    public static void removeImage(Context context, String url) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        try {
            databaseHelper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        try {
            // Deletes every row whose url matches, so duplicate rows are cleared together.
            db.delete("image_cache", "url = ?", new String[] { url });
        } catch(SQLException e) {
            e.printStackTrace();
        } finally {
            db.close();
            databaseHelper.close();
        }
    }
}
