/*
 * Checks that the order center, opened for a signed-out user, starts the sign-in screen and stays
 * open. It then finishes when the account manager reports a cancelled sign-in.
 */
package com.baidu.searchbox.personalcenter.orders.ui;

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
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OrderCenterActivityTest {

    @Before
    public void setUp() {
        // Clearing the cached account manager gives each test a fresh one, so no sign-in state
        // carries over from earlier tests.
        ReflectionHelpers.setStaticField(BoxAccountManagerFactory.class, "sManager", null);
    }

    /** The order center asks a signed-out user to sign in, and closes when the sign-in is cancelled. */
    @Test
    public void signedOutUserIsAskedToSignInAndCancelCloses() {
        // Category 1 is passed as given; the test only needs the activity to start with a category
        // extra.
        Intent intent = new Intent().putExtra("com.baidu.searchbox.personalcenter.orders.extra.ORDER_CATEGORY", 1);
        OrderCenterActivity activity = Robolectric.buildActivity(OrderCenterActivity.class, intent).setup().get();
        // The first activity the order center starts must be the sign-in screen, and the order
        // center itself must not have finished yet.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoxLoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(activity.isFinishing());

        ((BoxSapiAccountManager) BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()))
                .onLoginFinished(BoxAccountManager.RESULT_CANCEL);
        // Reporting RESULT_CANCEL through the same manager the activity uses makes the order
        // center finish.
        assertTrue(activity.isFinishing());
    }
}
