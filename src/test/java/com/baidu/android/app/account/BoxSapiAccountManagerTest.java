/*
 * Checks the account manager against a session written directly into shared preferences. The
 * manager reads the login state from there. Logout is expected to clear the session, record a
 * logout time and notify each listener. Account and login requests are expected to answer
 * synchronously from the stored session. Each test releases the manager factory and the plugin
 * manager before and after it runs, so a singleton built from one test's preferences never serves
 * the next test.
 */
package com.baidu.android.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.baidu.android.app.account.plugin.AccountPluginManager;
import com.baidu.searchbox.login.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoxSapiAccountManagerTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        BoxAccountManagerFactory.release();
        AccountPluginManager.release();
    }

    @After
    public void tearDown() {
        BoxAccountManagerFactory.release();
        AccountPluginManager.release();
    }

    /**
     * Writes the three session keys the assertions read back. commit() writes synchronously, so
     * the values are in place before the manager is created or queried.
     */
    private void signIn(String bduss, String uid) {
        context.getSharedPreferences(BoxSapiAccountManager.LOCAL_SESSION, Context.MODE_PRIVATE).edit()
                .putString(BoxAccount.ACCOUNT_BDUSS, bduss)
                .putString(BoxAccount.ACCOUNT_UID, uid)
                .putString(BoxAccount.ACCOUNT_DISPLAYNAME, "someone")
                .commit();
    }

    @Test
    public void logoutClearsTheSessionAndTellsEachListenerOnce() {
        signIn("bduss-1", "42");
        BoxAccountManager manager = BoxAccountManagerFactory.getBoxAccountManager(context);
        assertTrue(manager.isLogin());
        assertEquals("42", manager.getBoxAccount().uid);
        assertEquals("someone", manager.getSession(BoxAccount.ACCOUNT_DISPLAYNAME));

        final List<String> calls = new ArrayList<>();
        BoxAccountManager.AccountStatusChangedListener listener = new BoxAccountManager.AccountStatusChangedListener() {
            @Override
            public void onLoginStatusChanged(boolean oldStatus, boolean newStatus) {
                calls.add(oldStatus + "->" + newStatus);
            }
        };
        manager.addLoginStatusChangedListener(listener);
        // The same listener is added twice. The expected total of two calls, one from this
        // listener and one from the plugin listener, means the duplicate must not be notified a
        // second time.
        manager.addLoginStatusChangedListener(listener);
        // a plugin listens through the plugin account API
        AccountPluginManager.getInstance(context).addLoginStatusChangedListener(new LoginManager.LoginStatusChangedListener() {
            @Override
            public void onLoginStatusChanged(boolean oldStatus, boolean newStatus) {
                calls.add("plugin " + oldStatus + "->" + newStatus);
            }
        });

        // Logout is called with a null listener. Idling the main looper runs any notifications
        // posted to it before the assertions check the calls.
        manager.logout(null);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(manager.isLogin());
        assertNull(manager.getBoxAccount());
        assertNull(manager.getSession(BoxAccount.ACCOUNT_UID));
        assertEquals(2, calls.size());
        assertTrue(calls.contains("true->false"));
        assertTrue(calls.contains("plugin true->false"));
        // The logout time is read back from the account preference file. Any positive value
        // passes, since the exact time cannot be known in advance.
        assertTrue(context.getSharedPreferences(BoxAccountPreference.PREF_NAME, Context.MODE_PRIVATE)
                .getLong(AbstractBoxAccountManager.KEY_ACCOUNT_PREF_LOGOUT_TIME, 0) > 0);
    }

    @Test
    public void accountRequestsAnswerFromTheSessionOrFail() {
        BoxAccountManager manager = BoxAccountManagerFactory.getBoxAccountManager(context);
        final int[] failed = {0};
        final BoxAccount[] got = {null};
        BoxAccountManager.OnGetBoxAccountListener listener = new BoxAccountManager.OnGetBoxAccountListener() {
            @Override
            public void onSuccess(BoxAccount account) {
                got[0] = account;
            }

            @Override
            public void onFailed(int errorCode) {
                failed[0] = errorCode;
            }
        };
        // With no session written yet, the request is expected to call onFailed with
        // RESULT_FAILURE before returning and never call onSuccess.
        manager.getBoxAccount(12, listener);
        assertEquals(BoxAccountManager.RESULT_FAILURE, failed[0]);
        assertNull(got[0]);

        signIn("bduss-2", "7");
        // After sign-in, the request is expected to answer at once from the session, so got holds
        // the uid and bduss just written.
        manager.requestBoxAccount(12, listener);
        assertEquals("7", got[0].uid);
        assertEquals("bduss-2", got[0].bduss);

        // someone signed in already: a login answers success at once
        final int[] result = {99};
        // result is set only inside the callback, so the assertion holds only if login calls
        // onResult before it returns.
        manager.login(context, null, new BoxAccountManager.OnLoginResultListener() {
            @Override
            public void onResult(int resultCode) {
                result[0] = resultCode;
            }
        });
        assertEquals(BoxAccountManager.RESULT_SUCCESS, result[0]);
    }
}
