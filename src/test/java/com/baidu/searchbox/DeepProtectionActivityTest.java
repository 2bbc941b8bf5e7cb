/*
 * Opens the deep protection screen with no security app installed, and checks its title and that
 * protectMode is 0. It then clicks the action button and expects a dialog to be showing.
 */
package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DeepProtectionActivityTest {

    @Test
    public void withoutTheSecurityAppTheButtonOffersItsInstall() {
        DeepProtectionActivity activity = Robolectric.buildActivity(DeepProtectionActivity.class).setup().get();
        assertEquals(activity.getString(R.string.security_internet_deep_protection), activity.mTitleView.getText().toString());
        assertEquals(0, activity.protectMode);

        activity.actionButton.performClick();
        // Idling lets work posted by the click run before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }
}
