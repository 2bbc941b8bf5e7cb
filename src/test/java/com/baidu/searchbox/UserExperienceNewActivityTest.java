/*
 * Drives UserExperienceNewActivity through leaving the plan and confirming, then checks both
 * stored settings, the intent it started for MainActivity and that the activity is finishing.
 */
package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserExperienceNewActivityTest {

    @Test
    public void leavingThePlanAndConfirmingOpensTheHomeScreen() {
        UserExperienceNewActivity activity = Robolectric.buildActivity(UserExperienceNewActivity.class).setup().get();
        // A single click on the checkbox is expected to leave the plan, as the false read below
        // requires.
        activity.joinCheckBox.performClick();
        activity.confirmButton.performClick();

        assertFalse(BasePreferenceActivity.getBooleanSetting(activity, "join_user_experience_plan", true));
        assertTrue(BasePreferenceActivity.getBooleanSetting(activity, "join_user_experience_new_created", false));
        // getNextStartedActivity returns the intent the activity started and removes it from the
        // recorded queue, so a second call would not see it again.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("token_to_show_introduction", false));
        assertTrue(activity.isFinishing());
    }
}
