/*
 * Checks the SharedPrefsUtil helpers against Robolectric's application context: each test writes
 * through the put methods or permissionRequested, then asserts what the getters and
 * hasRuntimePermissionBeenAsked return. Together the tests pin down four behaviours: overwriting a
 * key, the defaults for unwritten keys, per-number permission flags, and flushPreferences clearing
 * all of these while leaving later writes working.
 */
package com.teltanix.slendertone.utility;

import static com.teltanix.slendertone.utility.SharedPrefsUtil.*;
import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsUtilTest {

    /**
     * JUnit makes a new test instance per test method, so this field is read again for every test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void keepsSettingsAndReadsThemBack() {
        putString(context, ACCOUNT_NAME, "Ann");
        // A second put to the same key replaces the first, so the read below must give "Ann Lee",
        // not "Ann".
        putString(context, ACCOUNT_NAME, "Ann Lee");
        putString(context, SOFT_LOGGED_ACCOUNT, "Bo");
        putBoolean(context, HAS_SEEN_QUICK_START, true);
        putLong(context, SESSION_HISTORY_UPDATE, 1234567890123L);
        // A literal key outside the named constants shows the helpers accept any string key.
        putLong(context, "other", 7L);

        assertEquals("Ann Lee", getString(context, ACCOUNT_NAME));
        assertEquals("Bo", getString(context, SOFT_LOGGED_ACCOUNT));
        assertTrue(getBoolean(context, HAS_SEEN_QUICK_START));
        assertEquals(1234567890123L, getLong(context, SESSION_HISTORY_UPDATE));
        assertEquals(7L, getLong(context, "other"));
    }

    @Test
    public void unwrittenKeysAndEmptyStringReadAsDefaults() {
        putString(context, TEST_DATA_SET, "");

        // An empty string written reads back the same as the unwritten ACCOUNT_NAME below, so ""
        // cannot tell the two apart.
        assertEquals("", getString(context, TEST_DATA_SET));
        assertEquals("", getString(context, ACCOUNT_NAME));
        assertFalse(getBoolean(context, IS_USER_SOFT_LOGGED_OUT));
        assertEquals(0L, getLong(context, SESSIONS_SINCE_CUSTOMER_REVIEW_ADDED));
    }

    @Test
    public void remembersWhichPermissionWasAsked() {
        permissionRequested(context, 42);
        permissionRequested(context, 7);

        assertTrue(hasRuntimePermissionBeenAsked(context, 42));
        assertTrue(hasRuntimePermissionBeenAsked(context, 7));
        // Only 42 and 7 were recorded, so 43 must read false: flags are kept per number, not as
        // one shared switch.
        assertFalse(hasRuntimePermissionBeenAsked(context, 43));
        // The flag for 42 is expected as a boolean under the key "42", the decimal text of the
        // number.
        assertTrue(getBoolean(context, "42"));
    }

    @Test
    public void flushWipesEverySettingAndPutsWorkAgain() {
        putString(context, ACCOUNT_NAME, "Ann Lee");
        putBoolean(context, SHARED_PREFS_TERMS_ACCEPTED_KEY, true);
        putLong(context, SESSION_HISTORY_UPDATE, 5L);
        permissionRequested(context, 42);

        flushPreferences(context);

        assertEquals("", getString(context, ACCOUNT_NAME));
        assertFalse(getBoolean(context, SHARED_PREFS_TERMS_ACCEPTED_KEY));
        assertEquals(0L, getLong(context, SESSION_HISTORY_UPDATE));
        // flushPreferences must clear permission flags as well as the ordinary settings.
        assertFalse(hasRuntimePermissionBeenAsked(context, 42));

        // A write after flushing must still be readable, so the preferences remain usable.
        putBoolean(context, SHOULD_SHOW_TONING_TIP, true);
        assertTrue(getBoolean(context, SHOULD_SHOW_TONING_TIP));
    }
}
