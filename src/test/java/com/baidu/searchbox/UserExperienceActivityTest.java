/*
 * Checks that each tap on the join view of UserExperienceActivity flips the stored
 * join_user_experience_plan setting, which reads true before any tap.
 */
package com.baidu.searchbox;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserExperienceActivityTest {

    @Test
    public void tappingJoinFlipsThePlanChoice() {
        UserExperienceActivity activity = Robolectric.buildActivity(UserExperienceActivity.class).setup().get();
        assertTrue(BasePreferenceActivity.getBooleanSetting(activity, "join_user_experience_plan", true));
        activity.joinView.performClick();
        assertFalse(BasePreferenceActivity.getBooleanSetting(activity, "join_user_experience_plan", true));
        activity.joinView.performClick();
        // The default here is false, the opposite of the earlier reads, so this passes only if the
        // second tap really stored true.
        assertTrue(BasePreferenceActivity.getBooleanSetting(activity, "join_user_experience_plan", false));
    }
}
