package com.baidu.searchbox.account.userinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.BoxLoginActivity;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.sociality.Relation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile page of a user, opened with the intent AccountUserInfoManager builds. */
@RunWith(RobolectricTestRunner.class)
public class AccountUserInfoWebActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BoxAccountManagerFactory.release();
    }

    @Test
    public void aSignedOutVisitorIsAskedToSignIn() {
        Intent intent = AccountUserInfoManager.createUserInfoIntent(null, "uk123", null, null, null, null, null, "test");
        Robolectric.buildActivity(AccountUserInfoWebActivity.class, intent).setup();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(BoxLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void withoutAUserThePageCloses() {
        Intent intent = AccountUserInfoManager.createUserInfoIntent(null, null, null, null, null, null, null, "test");
        AccountUserInfoWebActivity activity = Robolectric.buildActivity(AccountUserInfoWebActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFollowedUserCanBeUnfollowedFromTheMenu() {
        Intent intent = AccountUserInfoManager.createUserInfoIntent(null, "uk123", null, null, null, null, null, "test");
        AccountUserInfoWebActivity activity = Robolectric.buildActivity(AccountUserInfoWebActivity.class, intent).setup().get();
        activity.updateMune(Relation.FOLLOWED);
        assertNotNull(activity.mMenu.findItem(AccountUserInfoWebActivity.REMOVE_FOLLOW_ID));
    }
}
