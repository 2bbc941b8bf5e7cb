/*
 * Writes prefs through LockScreenPrefs and reads them back through ContentResolver.call on the
 * provider's authority, so the helper path and the provider path see the same stored values. The
 * static context is set first so that the helper writes into this test's application.
 */
package com.baidu.searchbox.lockscreen.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.searchbox.lockscreen.LockScreenGlobals;
import com.baidu.searchbox.lockscreen.LockScreenPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The avoid provider answers the lock screen's state and shared prefs to calls. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenContentProviderTest {

    @Test
    public void callsAnswerTheStateAndKeepThePrefs() {
        Application app = RuntimeEnvironment.getApplication();
        LockScreenGlobals.sAppContext = app;
        // A call needs only the authority; no path follows it in the uri.
        Uri uri = Uri.parse("content://" + LockScreenContentProvider.avoidProviderAuthority);

        LockScreenPrefs.putBooleanAsString("key_lockscreen", true);
        assertEquals("lock_screen_state_on",
                app.getContentResolver().call(uri, "lock_screen_state", "", null).getString("lock_screen_state"));
        LockScreenPrefs.putBooleanAsString("key_lockscreen", false);
        assertEquals("lock_screen_state_off",
                app.getContentResolver().call(uri, "lock_screen_state", "", null).getString("lock_screen_state"));

        // The value is written and read through the helper, which goes through the same provider
        // as the calls above.
        LockScreenPrefs.putStringToProvider("pref_lock_screen_state", "1");
        assertEquals("1", LockScreenPrefs.getStringFromProvider("pref_lock_screen_state", "0"));
        // Without its extras a prefs call answers an empty bundle; an unknown method answers none.
        assertEquals(0, app.getContentResolver().call(uri, "share_preference", null, null).size());
        assertNull(app.getContentResolver().call(uri, "unknown", null, new Bundle()));
    }
}
