/*
 * Checks that the permission screen finishes at once with RESULT_OK when no obligatory permission
 * is missing.
 */
package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Test
    public void withNothingMissingItAnswersOkAtOnce() {
        // The manifest asks for none of the obligatory permissions, so none can be missing.
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // Finishing during setup() shows that no permission request was shown first.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
