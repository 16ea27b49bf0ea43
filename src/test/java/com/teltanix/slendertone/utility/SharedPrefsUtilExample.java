/*
 * Writes an account name, terms flag, history timestamp and one permission flag through the
 * SharedPrefsUtil helpers in Robolectric's application context, prints them, then calls
 * flushPreferences and prints again so the two readings can be compared. The name and permission
 * number come from system properties, falling back to "Ann Lee" and 42.
 */
package com.teltanix.slendertone.utility;

import static com.teltanix.slendertone.utility.SharedPrefsUtil.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The example, with Robolectric as its Android host:
 * mvn -q test -Dtest=SharedPrefsUtilExample -Dname="Ann Lee" -Dpermission=42
 */
@RunWith(RobolectricTestRunner.class)
public class SharedPrefsUtilExample {

    @Test
    public void run() {
        final Context context = RuntimeEnvironment.getApplication();
        // Integer.parseInt throws NumberFormatException if -Dpermission is not a whole number,
        // failing the run before anything is written.
        final int permission = Integer.parseInt(System.getProperty("permission", "42"));

        putString(context, ACCOUNT_NAME, System.getProperty("name", "Ann Lee"));
        putBoolean(context, SHARED_PREFS_TERMS_ACCEPTED_KEY, true);
        // The current time changes each run, so the printed history value differs between runs.
        putLong(context, SESSION_HISTORY_UPDATE, System.currentTimeMillis());
        permissionRequested(context, permission);
        print(context, permission, "stored");

        // The second print shows what each getter returns once the stored values are cleared.
        flushPreferences(context);
        print(context, permission, "after flushPreferences");
    }

    private static void print(final Context context, final int permission, final String when) {
        System.out.println(when + ": account name \"" + getString(context, ACCOUNT_NAME)
                + "\", terms accepted " + getBoolean(context, SHARED_PREFS_TERMS_ACCEPTED_KEY)
                + ", history update " + getLong(context, SESSION_HISTORY_UPDATE)
                + ", permission " + permission + " asked " + hasRuntimePermissionBeenAsked(context, permission));
    }
}
