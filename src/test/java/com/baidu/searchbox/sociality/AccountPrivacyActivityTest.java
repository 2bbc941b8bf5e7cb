/*
 * Checks that the account privacy screen starts the login activity for a signed-out user and
 * finishes once login reports a cancel. The test drives the same account manager the activity
 * listens to, fetched from the factory after the activity is built.
 */
package com.baidu.searchbox.sociality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.BoxLoginActivity;
import com.baidu.android.app.account.BoxSapiAccountManager;
import com.baidu.searchbox.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AccountPrivacyActivityTest {

    @Before
    public void setUp() {
        // Clears the factory's cached static manager so that a manager left by an earlier test in
        // this JVM, along with any listener on it, does not carry over.
        ReflectionHelpers.setStaticField(BoxAccountManagerFactory.class, "sManager", null);
    }

    /** The privacy settings ask a signed-out user to sign in, and close when the sign-in is cancelled. */
    @Test
    public void signedOutUserIsAskedToSignInAndCancelCloses() {
        AccountPrivacyActivity activity = Robolectric.buildActivity(AccountPrivacyActivity.class).setup().get();
        // Runs posted main-thread work, so a login start that the activity posts is recorded
        // before the next started activity is read.
        ShadowLooper.idleMainLooper();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoxLoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(activity.isFinishing());

        ((BoxSapiAccountManager) BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()))
                .onLoginFinished(BoxAccountManager.RESULT_CANCEL);
        assertTrue(activity.isFinishing());
    }
}
