/*
 * Keeps a local record of PayPal payments, keyed by order UUID, in the payment_paypal_offline
 * table. saveOffline stores the token and amounts, isOfflineSaved and getAllOrderUuids report
 * which orders are recorded, findOffline reads one back, and deleteOffline removes it. Each method
 * opens and closes its own DatabaseHelper and database. When createDatabase throws, each returns
 * early with a neutral result: nothing written, false, an empty map, or null.
 */
package com.garronia.model.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.garronia.util.DatabaseHelper;
import com.garronia.model.LocationInfo;

import java.io.IOException;
import java.util.HashMap;

public class PaypalOfflineDao {
    /**
     * Writes at most one row per order. If isOfflineSaved already finds the UUID, the call returns
     * without changing the stored token or amounts.
     */
    public static void saveOffline(Context context, String order_uuid, String paypalToken, double amount, double tax_amount) {
        if(isOfflineSaved(context, order_uuid)) {
            return;
        }
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        try {
            databaseHelper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("order_uuid", order_uuid);
            contentValues.put("paypal_token", paypalToken);
            // Amounts are stored as their Java text form, so 12.5 becomes "12.5" and 3.0 becomes
            // "3.0".
            contentValues.put("amount", String.valueOf(amount));
            contentValues.put("tax_amount", String.valueOf(tax_amount));
            db.insert("payment_paypal_offline", null, contentValues);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.close();
            databaseHelper.close();
        }
    }

    public static boolean isOfflineSaved(Context context, String order_uuid) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        try {
            databaseHelper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        boolean isOfflineSaved = false;

        try {
            // Any row with the UUID counts, so the result is true whether one or several rows
            // match.
            Cursor cursor = db.rawQuery("SELECT * FROM payment_paypal_offline WHERE order_uuid = ?", new String[]{ String.valueOf(order_uuid) });
            if(cursor.getCount() > 0) {
                isOfflineSaved = true;
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.close();
            databaseHelper.close();
        }

        return isOfflineSaved;
    }

    /**
     * Returns a map used as a set: each stored order_uuid is a key and every value is "1".
     * Repeated UUIDs collapse into one key, and the other three selected columns are never read.
     */
    public static HashMap<String, String> getAllOrderUuids(Context context) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        try {
            databaseHelper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
            return new HashMap<String, String>();
        }

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        HashMap<String, String> order_uuid_map = new HashMap<String, String>();

        try {
            Cursor cursor = db.rawQuery("SELECT order_uuid, paypal_token, amount, tax_amount FROM payment_paypal_offline", null);
            if(cursor.getCount() > 0) {
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    order_uuid_map.put(cursor.getString(0), "1");
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.close();
            databaseHelper.close();
        }

        return order_uuid_map;
    }

    public static void deleteOffline(Context context, String orderUuid) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        try {
            databaseHelper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        try {
            // Removes every row with that UUID, not just the first.
            db.delete("payment_paypal_offline", "order_uuid=?", new String[]{ orderUuid });
        } catch(SQLException e) {
            e.printStackTrace();
        } finally {
            db.close();
            databaseHelper.close();
        }
    }

    /**
     * Returns null when nothing matches. Otherwise it carries the first matching row in a
     * LocationInfo: order_uuid in name, paypal_token in address, amount in latitude and tax_amount
     * in longitude.
     */
    public static LocationInfo findOffline(Context context, String order_uuid) {
        LocationInfo returnData = null;

        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        try {
            databaseHelper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery("SELECT order_uuid, paypal_token, amount, tax_amount FROM payment_paypal_offline WHERE order_uuid = ?", new String[]{ String.valueOf(order_uuid) });
            if(cursor.getCount() > 0) {
                cursor.moveToFirst();
                returnData = new LocationInfo();
                returnData.setName(cursor.getString(0));
                returnData.setAddress(cursor.getString(1));
                // The text amounts written by saveOffline are read back with getDouble, so "12.5"
                // returns as 12.5.
                returnData.setLatitude(cursor.getDouble(2));
                returnData.setLongitude(cursor.getDouble(3));
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.close();
            databaseHelper.close();
        }
        return returnData;
    }

}
