/*
 * Opens the single sign-on screen with no account signed in and checks its title and that the
 * first activity it starts is the login screen.
 */
package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandleSSOActivityTest {

    @Test
    public void aSignedOutUserIsSentToSignInFirst() {
        HandleSSOActivity activity = Robolectric.buildActivity(HandleSSOActivity.class).setup().get();
        assertEquals(activity.getString(R.string.sso_title_text), activity.getBdActionBar().getTitle());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The login screen is matched by class name string.
        assertEquals("com.baidu.android.app.account.BoxLoginActivity", next.getComponent().getClassName());
    }
}
