/*
 * Stores and reads app settings as strings, booleans and longs in a single private
 * SharedPreferences file through static helpers. Each method looks the file up again from the
 * given Context, so no state is held in the class. Writes go through apply(), and reads supply a
 * fixed default when a key is absent. Runtime-permission flags live in the same file and are
 * cleared along with everything else.
 */
package com.teltanix.slendertone.utility;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public final class SharedPrefsUtil {

    /**
     * Every method uses this one file, so all keys, named or numeric, share a single namespace.
     */
    private static final String PREFS_NAME = "com.teltanix.slendertone.ja";

    public static final String IS_USER_SOFT_LOGGED_OUT = "is_user_soft_logged_out";
    public static final String SESSION_HISTORY_UPDATE = "session_history_update";
    public static final String ACCOUNT_NAME = "account_name";
    public static final String SHOULD_SHOW_TONING_TIP = "should_show_toning_tip";
    public static final String HAS_SHOWN_TONING_TIP_THIS_SESSION = "has_shown_toning_tip_this_session";
    public static final String SOFT_LOGGED_ACCOUNT = "soft_logged_account";
    public static final String TEST_DATA_SET = "test_data_set";
    public static final String SESSIONS_SINCE_CUSTOMER_REVIEW_ADDED = "sessions_since_customer_review_added";
    public static final String HAS_SEEN_QUICK_START = "has_seen_quick_start";

    public static final String SHARED_PREFS_TERMS_ACCEPTED_KEY = "has_accepted_terms";

    private SharedPrefsUtil() {

    }

    /**
     * clear() removes every key, including the permission flags and the terms-accepted flag;
     * apply() updates the in-memory copy at once and writes to disk in the background.
     */
    public static void flushPreferences(@NonNull final Context context) {
        final SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        settings.edit().clear().apply();
    }

    public static void putString(@NonNull final Context context, @NonNull final String prefsKey, @NonNull final String prefsValue) {
        final SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // apply() does not report a failed disk write to the caller.
        settings.edit().putString(prefsKey, prefsValue).apply();
    }

    public static String getString(@NonNull final Context context, @NonNull final String prefsKey) {
        final SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // An absent key yields "", so callers cannot tell it apart from a stored empty string.
        return settings.getString(prefsKey, "");
    }

    public static void putBoolean(@NonNull final Context context, @NonNull final String prefsKey, final boolean value) {
        final SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        settings.edit().putBoolean(prefsKey, value).apply();
    }

    public static boolean getBoolean(@NonNull final Context context, @NonNull final String prefsKey) {
        final SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // An absent key reads as false.
        return settings.getBoolean(prefsKey, false);
    }

    public static void putLong(@NonNull final Context context, @NonNull final String prefsKey, final long value) {
        final SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        settings.edit().putLong(prefsKey, value).apply();
    }

    public static long getLong(@NonNull final Context context, @NonNull final String prefsKey) {
        final SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // An absent key reads as 0.
        return settings.getLong(prefsKey, 0);
    }

    /**
     * The key is the decimal text of the code, so code 42 is stored as "42". This returns false
     * until permissionRequested has run for that code.
     */
    public static boolean hasRuntimePermissionBeenAsked(@NonNull final Context context, final int permissionCode) {
        final SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(String.valueOf(permissionCode), false);
    }

    public static void permissionRequested(@NonNull final Context context, final int permissionCode) {
        // Calling putBoolean keeps the flag in the shared file, so flushPreferences resets it too.
        putBoolean(context, String.valueOf(permissionCode), true);
    }
}
