/*
 * Dispatches the QR-card scheme through UnifiedDispatcher and follows the intents that are
 * started: first the card screen, then, because no account is signed in, the login screen. A
 * second test builds the card with type 1 and no other extras and checks that it finishes during
 * create.
 */
package com.baidu.searchbox.account.userinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.BoxLoginActivity;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.schemedispatch.united.UnifiedDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user's QR card, opened by the user/profile/qrcode scheme. */
@RunWith(RobolectricTestRunner.class)
public class UserQrcodeActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BoxAccountManagerFactory.release();
    }

    @Test
    public void theSchemeOpensTheCardWhichAsksASignedOutUserToSignIn() {
        // A true return from dispatch is required; the card activity is started rather than
        // returned, so its intent is read from the application shadow.
        assertTrue(new UnifiedDispatcher().dispatch(app,
                new ActivityParams(Uri.parse("baiduboxapp://v1/user/profile/qrcode?params=%7B%7D")), null));
        Intent card = shadowOf(app).getNextStartedActivity();
        assertEquals(UserQrcodeActivity.class.getName(), card.getComponent().getClassName());
        // Setting up the card is what starts the login screen, which then becomes the next started
        // intent.
        Robolectric.buildActivity(UserQrcodeActivity.class, card).setup();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(BoxLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void aGroupCardWithoutItsGroupCloses() {
        // Type 1 is the group card; no group extras are supplied, so create alone is expected to
        // finish it.
        Intent intent = new Intent(app, UserQrcodeActivity.class).putExtra("extra_qrcode_type_key", 1);
        UserQrcodeActivity activity = Robolectric.buildActivity(UserQrcodeActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
    }
}
