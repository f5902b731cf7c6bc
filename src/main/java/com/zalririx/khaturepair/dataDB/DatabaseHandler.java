/*
 * Wraps a single SQLite table through SQLiteOpenHelper. The helper creates the table on first open
 * and drops and recreates it on a version change. Each query method opens the database lazily and
 * closes its cursor before returning. Rows come back in insertion order as maps keyed by the
 * column-name constants. Prices are stored as text, so the total relies on SQLite turning them
 * into numbers when it sums.
 */
package com.zalririx.khaturepair.dataDB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The local cart: one row per service with its name, price, cc type and service id.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "khatu_repair.db";
    public static final String TABLE_CART = "cart";
    public static final String KEY_ID = "id";
    public static final String KEY_SERVICE_NAME = "service_name";
    public static final String KEY_PRICE = "price";
    public static final String KEY_CCTYPE_ID = "cctype_id";
    public static final String KEY_SERVICE_ID = "service_id";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id auto-increments and gives the insertion order that getCartAll sorts by. All other
        // columns are TEXT, price included.
        db.execSQL("CREATE TABLE " + TABLE_CART + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_SERVICE_NAME + " TEXT, " + KEY_PRICE + " TEXT, " + KEY_CCTYPE_ID + " TEXT, "
                + KEY_SERVICE_ID + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change throws away every cart row; no data is carried over.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CART);
        onCreate(db);
    }

    public int getCartCount() {
        // COUNT(*) always returns one row, so moveToFirst succeeds on an empty table and the count
        // is 0.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE_CART, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    public ArrayList<HashMap<String, String>> getCartAll() {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        // The maps use the column names as keys, so callers look values up with the KEY_
        // constants.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT " + KEY_SERVICE_NAME + ", " + KEY_PRICE + ", "
                + KEY_CCTYPE_ID + ", " + KEY_SERVICE_ID + " FROM " + TABLE_CART + " ORDER BY " + KEY_ID, null);
        while (cursor.moveToNext()) {
            HashMap<String, String> map = new HashMap<>();
            map.put(KEY_SERVICE_NAME, cursor.getString(0));
            map.put(KEY_PRICE, cursor.getString(1));
            map.put(KEY_CCTYPE_ID, cursor.getString(2));
            map.put(KEY_SERVICE_ID, cursor.getString(3));
            list.add(map);
        }
        cursor.close();
        return list;
    }

    /**
     * The sum of the prices as numeric text ("0.0" for an empty cart).
     */
    public String getTotalAmount() {
        // TOTAL gives 0.0 instead of NULL on an empty table and sums the text prices as numbers,
        // so "120" and "80.5" give 200.5, returned as "200.5".
        Cursor cursor = getReadableDatabase().rawQuery("SELECT TOTAL(" + KEY_PRICE + ") FROM " + TABLE_CART, null);
        cursor.moveToFirst();
        double total = cursor.getDouble(0);
        cursor.close();
        return String.valueOf(total);
    }

    public void removeItemFromCart(String cctypeId, String serviceId) {
        // Deletes every row that matches both ids, so repeated rows for the same service and cc
        // type all go together. No match deletes nothing.
        getWritableDatabase().delete(TABLE_CART, KEY_CCTYPE_ID + " = ? AND " + KEY_SERVICE_ID + " = ?",
                new String[]{cctypeId, serviceId});
    }
}
