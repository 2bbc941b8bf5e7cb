/*
 * Opens the internet security scan and checks its item list: three rows, the URL check first and
 * the last at full progress with no divider. It then clicks the deep protection entry and expects
 * the deep protection activity to start.
 */
package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.safeurl.security.InternetSecurityItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InternetSecurityActivityTest {

    @Test
    public void theScanListsItsChecksAndLeadsToDeepProtection() {
        InternetSecurityActivity activity = Robolectric.buildActivity(InternetSecurityActivity.class).setup().get();
        assertEquals(3, activity.itemContainer.getChildCount());
        InternetSecurityItemView first = (InternetSecurityItemView) activity.itemContainer.getChildAt(0);
        assertEquals(activity.getString(R.string.security_internet_url), first.mTextView.getText().toString());
        InternetSecurityItemView last = (InternetSecurityItemView) activity.itemContainer.getChildAt(2);
        // The last row is already at 100 right after setup with no looper idling, and its divider
        // is GONE.
        assertEquals(100, last.readyProgress);
        assertEquals(View.GONE, last.mDivider.getVisibility());

        activity.deepProtectionLayout.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DeepProtectionActivity.class.getName(), next.getComponent().getClassName());
    }
}
