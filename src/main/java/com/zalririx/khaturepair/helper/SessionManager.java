/*
 * Wraps one private SharedPreferences file under fixed keys. It holds the user's id, referral
 * codes, device id and a Gson-serialised profile, plus six fields for the single service being
 * booked. The static pref field is assigned only by the constructor, so the static methods work
 * only after some instance exists; before that pref is null. Every write uses apply(), which
 * updates memory at once and saves to disk in the background.
 */
package com.zalririx.khaturepair.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zalririx.khaturepair.activity.SignInActivity;
import com.zalririx.khaturepair.model.SessionUserModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The signed-in user and the service being booked, kept in SharedPreferences. Some setters are
 * called on the class, so the preferences are static and set by the constructor.
 */
public class SessionManager {

    private static final String PREF_NAME = "KhatuRepairSession";
    private static final String KEY_FIRST_LOGIN = "first_user_login";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_REFFERAL_CODE = "user_refferal_code";
    private static final String KEY_USER_DEVICE_ID = "user_device_id";
    private static final String KEY_REFFERAL_CODE = "refferal_code";
    private static final String KEY_USER_DETAILS = "user_details";
    private static final String KEY_CATEGORY_ID = "category_id";
    private static final String KEY_SUBCAT_ID = "subcat_id";
    private static final String KEY_CCTYPE_ID = "cctype_id";
    private static final String KEY_SERVICE_ID = "service_id";
    private static final String KEY_PRICE = "price";
    private static final String KEY_SERVICE_NAME = "service_name";

    /**
     * Shared by all instances. Each construction reassigns it to the same application-context
     * file, so the field never holds an Activity.
     */
    private static SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setFirstUserLogin(boolean firstLogin) {
        pref.edit().putBoolean(KEY_FIRST_LOGIN, firstLogin).apply();
    }

    public static void setUserId(String userId) {
        pref.edit().putString(KEY_USER_ID, userId).apply();
    }

    public String getUserId() {
        // null when nobody has signed in, or after logoutUser.
        return pref.getString(KEY_USER_ID, null);
    }

    // Nothing stores another id: the UID is the stored user id.
    public String getUserUID() {
        return pref.getString(KEY_USER_ID, null);
    }

    public static void setUserRefferalCode(String code) {
        pref.edit().putString(KEY_USER_REFFERAL_CODE, code).apply();
    }

    public String getUserRefferalCode() {
        return pref.getString(KEY_USER_REFFERAL_CODE, null);
    }

    public static void setUserDeviceId(String deviceId) {
        pref.edit().putString(KEY_USER_DEVICE_ID, deviceId).apply();
    }

    public static void setRefferalCode(String code) {
        pref.edit().putString(KEY_REFFERAL_CODE, code).apply();
    }

    public String getRefferalCode() {
        return pref.getString(KEY_REFFERAL_CODE, null);
    }

    public static void setUserDetails(SessionUserModel model) {
        // Stores the whole profile as one JSON string, so its fields must stay Gson-serialisable
        // to round-trip.
        pref.edit().putString(KEY_USER_DETAILS, new Gson().toJson(model)).apply();
    }

    public SessionUserModel getUserDetails() {
        String json = pref.getString(KEY_USER_DETAILS, null);
        if (json == null) {
            return null;
        }
        // Builds a new object from the stored JSON. Changes to it are not saved unless it is
        // passed back to setUserDetails.
        return new Gson().fromJson(json, SessionUserModel.class);
    }

    /**
     * Clears the session and opens the sign-in screen as a new task.
     */
    public static void logoutUser(Activity activity) {
        // Clears every key, including the booked service and the referral codes, not just the user
        // keys.
        pref.edit().clear().apply();
        Intent intent = new Intent(activity, SignInActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task, so Back cannot return to a signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Keeps the one service being booked; the address screen reads it back.
     */
    public void saveVehicles(String categoryId, String subCatId, String ccTypeId, String serviceId, String price, String name) {
        // All six values are applied in one edit, so each call replaces the previous booking.
        // Passing null for a value removes that key.
        pref.edit()
                .putString(KEY_CATEGORY_ID, categoryId)
                .putString(KEY_SUBCAT_ID, subCatId)
                .putString(KEY_CCTYPE_ID, ccTypeId)
                .putString(KEY_SERVICE_ID, serviceId)
                .putString(KEY_PRICE, price)
                .putString(KEY_SERVICE_NAME, name)
                .apply();
    }

    public static String getServID() {
        // Returns "" when nothing is booked. getTotalAmount below falls back to "0".
        return pref.getString(KEY_SERVICE_ID, "");
    }

    public static String getCctypeId() {
        return pref.getString(KEY_CCTYPE_ID, "");
    }

    public static String getTotalAmount() {
        return pref.getString(KEY_PRICE, "0");
    }

    /**
     * The booked service as a one-row list, empty when none is kept.
     */
    public ArrayList<HashMap<String, String>> getDetails() {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        // The service id alone decides whether a row exists. Missing fields fall back to defaults,
        // so a booking without a price shows "0".
        if (pref.contains(KEY_SERVICE_ID)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("service_name", pref.getString(KEY_SERVICE_NAME, ""));
            map.put("price", getTotalAmount());
            map.put("cctype_id", getCctypeId());
            map.put("service_id", getServID());
            list.add(map);
        }
        return list;
    }

    public void removeCart() {
        // Removes only the six booking keys; user id, profile and referral codes stay.
        pref.edit()
                .remove(KEY_CATEGORY_ID)
                .remove(KEY_SUBCAT_ID)
                .remove(KEY_CCTYPE_ID)
                .remove(KEY_SERVICE_ID)
                .remove(KEY_PRICE)
                .remove(KEY_SERVICE_NAME)
                .apply();
    }
}
