/*
 * Saves user profile and session values as strings in private SharedPreferences and reads them
 * back; a key that was never written reads as an empty string. Name, mobile, role, email and token
 * share the "user" file. Every other value sits in its own file named after its key, so the store
 * and get methods for a value must name the same file. isUserLoggedIn looks only at the token in
 * the "user" file, and clearUserData empties only that file, so the other values can still be read
 * after it runs.
 */
package veltenix.com.sagarmathainsurance.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Application global preferences
 */

public class PrefUtil {
    /**
     * Name of the file shared by the name, mobile, role, email and token keys, and the only file
     * that clearUserData empties.
     */
    private static final String PREF_USER = "user";
    private static final String KEY_NAME = "userName";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_ROLE = "roleId";
    private static final String KEY_EMAIL="email";
    private static final String KEY_TOKEN = "token";
    /**
     * These constants, like ID and DEVICEID below, are used as both the file name and the key, so
     * each value has a file to itself.
     */
    private static final String DOB = "dob";
    private static final String ORGANIZATION = "organization";
    private static final String PROFILEIMAGE = "imageUrl";
    private static final String DESIGNATION = "designation";
    private static final String GENDER = "gender";
    private static final String TOTALPOLICY = "totalPolicy";
    private static final String TOTALCLAIM = "claim";
    private static final String TOTALREWARD = "totalReward";
    /**
     * commit() writes to disk before it returns, so each store call does file I/O on the calling
     * thread. Its boolean result is ignored, so a failed write goes unnoticed.
     */
    public static void storeTotalPolicy(Context context, String totalPolicy) {
        SharedPreferences settings = context.getSharedPreferences(TOTALPOLICY, Context.MODE_PRIVATE);
        settings.edit().putString(TOTALPOLICY, totalPolicy).commit();
    }
    /**
     * Returns "" when nothing was stored, so a caller that parses this as a number must handle the
     * empty case first.
     */
    public static String getTotalPolicy(Context context) {
        SharedPreferences settings = context.getSharedPreferences(TOTALPOLICY, Context.MODE_PRIVATE);
        return settings.getString(TOTALPOLICY,"");
    }
    public static void storeTotalClaim(Context context, String claim) {
        SharedPreferences settings = context.getSharedPreferences(TOTALCLAIM, Context.MODE_PRIVATE);
        settings.edit().putString(TOTALCLAIM, claim).commit();
    }
    public static String getTotalClaim(Context context) {
        SharedPreferences settings = context.getSharedPreferences(TOTALCLAIM, Context.MODE_PRIVATE);
        return settings.getString(TOTALCLAIM,"");
    }
    public static void storeTotalReward(Context context, String totalReward) {
        SharedPreferences settings = context.getSharedPreferences(TOTALREWARD, Context.MODE_PRIVATE);
        settings.edit().putString(TOTALREWARD, totalReward).commit();
    }
    public static String getTotalReward(Context context) {
        SharedPreferences settings = context.getSharedPreferences(TOTALREWARD, Context.MODE_PRIVATE);
        return settings.getString(TOTALREWARD,"");
    }
    public static void storeImageUrl(Context context, String imageUrl) {
        SharedPreferences settings = context.getSharedPreferences(PROFILEIMAGE, Context.MODE_PRIVATE);
        settings.edit().putString(PROFILEIMAGE, imageUrl).commit();
    }

    public static String getImageUrl(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PROFILEIMAGE, Context.MODE_PRIVATE);
        return settings.getString(PROFILEIMAGE, "");
    }
    public static void storeOrganization(Context context, String organization) {
        SharedPreferences settings = context.getSharedPreferences(ORGANIZATION, Context.MODE_PRIVATE);
        settings.edit().putString(ORGANIZATION, organization).commit();
    }
    public static String getOrganization(Context context) {
        SharedPreferences settings = context.getSharedPreferences(ORGANIZATION, Context.MODE_PRIVATE);
        return settings.getString(ORGANIZATION, "");
    }

    public static void storeDesignation(Context context, String designation) {
        SharedPreferences settings = context.getSharedPreferences(DESIGNATION, Context.MODE_PRIVATE);
        settings.edit().putString(DESIGNATION, designation).commit();
    }
    public static String getDesignation(Context context) {
        SharedPreferences settings = context.getSharedPreferences(DESIGNATION, Context.MODE_PRIVATE);
        return settings.getString(DESIGNATION, "");
    }
    public static void storeGender(Context context, String Gender) {
        SharedPreferences settings = context.getSharedPreferences(GENDER, Context.MODE_PRIVATE);
        settings.edit().putString(GENDER, Gender).commit();
    }

    public static String getGender(Context context) {
        SharedPreferences settings = context.getSharedPreferences(GENDER, Context.MODE_PRIVATE);
        return settings.getString(GENDER, "");
    }
    public static void storeDOB(Context context, String dob) {
        SharedPreferences settings = context.getSharedPreferences(DOB, Context.MODE_PRIVATE);
        settings.edit().putString(DOB, dob).commit();
    }

    public static String getDOB(Context context) {
        SharedPreferences settings = context.getSharedPreferences(DOB, Context.MODE_PRIVATE);
        return settings.getString(DOB, "");
    }
    /**
     * The user id and device id also have files of their own, so clearUserData leaves them in
     * place and getUserId and getDeviceId still return the old values after it.
     */
    private static final String ID = "userId";
    private static final String DEVICEID="device_id";
    /**
     * Unlike the image, date of birth and similar values, the mobile number goes into the shared
     * "user" file, so getMobileNo reads it from there and clearUserData erases it.
     */
    public static void storeMobileNo(Context context,String mobileNo){
        SharedPreferences settings = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        settings.edit().putString(KEY_MOBILE,mobileNo).commit();
    }

    public static void storeUserId(Context context, String userId) {
        SharedPreferences settings = context.getSharedPreferences(ID, Context.MODE_PRIVATE);
        settings.edit().putString(ID, userId).commit();
    }

    public static String getUserId(Context context) {
        SharedPreferences settings = context.getSharedPreferences(ID, Context.MODE_PRIVATE);
        return settings.getString(ID, "");
    }

    public static void storeDeviceId(Context context, String deviceId) {
        SharedPreferences settings = context.getSharedPreferences(DEVICEID, Context.MODE_PRIVATE);
        settings.edit().putString(DEVICEID, deviceId).commit();
    }

    public static String getDeviceId(Context context) {
        SharedPreferences settings = context.getSharedPreferences(DEVICEID, Context.MODE_PRIVATE);
        return settings.getString(DEVICEID, "");
    }


    /**
     * Opens the shared "user" file. Only clearUserData calls it; the other methods open their
     * files directly.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
    }
    public static void storeUserName(Context context, String userName) {
        SharedPreferences settings = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        settings.edit().putString(KEY_NAME, userName).commit();
    }
    public static void storeRoleId(Context context, String role) {
        SharedPreferences settings = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        settings.edit().putString(KEY_ROLE, role).commit();
    }

    public static String getKeyRole(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        return settings.getString(KEY_ROLE, "");
    }

    public static String getUserName(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        return settings.getString(KEY_NAME, "");
    }

    public static void storeUserEmail(Context context, String email) {
        SharedPreferences settings = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        settings.edit().putString(KEY_EMAIL, email).commit();
    }

    public static String getUserEmail(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        return settings.getString(KEY_EMAIL, "");
    }
    public static String getMobileNo(Context context){
        SharedPreferences settings = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        return settings.getString(KEY_MOBILE, "");
    }

    /**
     * The token stored here is what isUserLoggedIn checks. Storing an empty string makes the user
     * read as logged out.
     */
    public static void storeToken(Context context, String token) {
        SharedPreferences settings = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        settings.edit().putString(KEY_TOKEN, token).commit();
    }

    public static String getUserToken(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        return settings.getString(KEY_TOKEN, "");
    }

    /**
     * True only for a non-empty token. TextUtils.isEmpty treats null and "" the same way, and a
     * token that was never stored reads as "", so a fresh install returns false.
     */
    public static boolean isUserLoggedIn(Context context) {
        String userToken = getUserToken(context);
        return !TextUtils.isEmpty(userToken);
    }

    /**
     * Removes every key in the "user" file in one commit: name, mobile, role, email and token. The
     * token goes with them, so isUserLoggedIn then returns false. Values kept in per-key files,
     * such as user id, image URL and date of birth, remain.
     */
    public static void clearUserData(Context context) {
        SharedPreferences settings = getSharedPreferences(context);
        settings.edit().clear().commit();
    }
}
