/*
 * Keeps one saved login token per shop in the user_login table of the app's SQLite database.
 * saveLogin first deletes the shop's rows through clearLogin. It then inserts the token encrypted
 * with the application's saltKey, or as plain text if encryption throws. loadLogin reads the
 * shop's first row back, decrypts it and builds a User from the token's "data" object. When
 * decryption fails it parses the raw text as JSON instead, which matches saveLogin's plain-text
 * case. Each method opens its own DatabaseHelper and closes it before returning.
 */
package com.garronia.model.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.garronia.application.MyApplication;
import com.garronia.util.DatabaseHelper;
import com.garronia.util.TokenCipher;
import com.garronia.model.User;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginStore {
    public static void clearLogin(Context context, int shopId) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        try {
            // createDatabase runs before the database is opened. An IOException from it skips the
            // delete entirely and is only printed.
            databaseHelper.createDatabase();

            // Open the database for writing
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            try {
                db.delete("user_login", "shop=?", new String[]{String.valueOf(shopId)});
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                db.close();
                databaseHelper.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveLogin(Context context, String tokenData, int shopId) {
        // Removing the shop's old rows first leaves one row per shop after this insert, so
        // loadLogin, which reads only the first row, finds this token.
        clearLogin(context, shopId);

        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        try {
            databaseHelper.createDatabase();

            // Open the database for writing
            SQLiteDatabase db = databaseHelper.getWritableDatabase();

            try {
                ContentValues userData = new ContentValues();
                MyApplication application = (MyApplication) context.getApplicationContext();
                try {
                    String encoded = TokenCipher.encrypt(application.saltKey, tokenData);

                    userData.put("token", encoded);
                } catch (Exception e) {
                    userData.put("token", tokenData);
                }
                userData.put("shop", shopId);

                // Insert the new row, returning the primary key value of the
                // new
                // row
                db.insert("user_login", null, userData);

            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                db.close();
                databaseHelper.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static User loadLogin(Context context, int shopId) {
        User loginUser = null;

        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        try {
            databaseHelper.createDatabase();

            // Open the database for reading
            SQLiteDatabase db = databaseHelper.getReadableDatabase();

            Cursor c;
            try {
                // Column 0 of the first matching row is taken as the token, so the token column
                // must stay first in user_login.
                c = db.rawQuery("SELECT * FROM user_login WHERE shop = '" + String.valueOf(shopId) + "'", null);
                if (c.getCount() > 0) {
                    c.moveToFirst();

                    String tokenData = c.getString(0);


                    MyApplication application = (MyApplication) context.getApplicationContext();

                    try {
                        String decoded = TokenCipher.decrypt(application.saltKey, tokenData);
                        JSONObject decodedObj = new JSONObject(decoded);
                        loginUser = User.fromJson(decodedObj.optJSONObject("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();

                        // Parse the token to User object
                        try {
                            JSONObject json = new JSONObject(tokenData);
                            loginUser = User.fromJson(json.optJSONObject("data"));
                        } catch (JSONException e2) {
                            e.printStackTrace();
                        }

                    }
                }
                c.close();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                db.close();
                databaseHelper.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when the shop has no row, when parsing fails on both paths, or when preparing the
        // database threw an IOException.
        return loginUser;
    }
}
