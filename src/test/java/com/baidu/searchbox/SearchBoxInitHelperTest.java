/*
 * Checks that statistics are enabled unless the user-experience-plan preference is set to false.
 * The helper is a process-wide singleton, so it is cleared and rebuilt with this test's
 * application before the preference is read.
 */
package com.baidu.searchbox;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SearchBoxInitHelperTest {
    @Test
    public void statisticsFollowTheUserExperiencePlan() {
        Context context = RuntimeEnvironment.getApplication();
        // the app's start-up made the helper with an earlier test's Application
        ReflectionHelpers.setStaticField(SearchBoxInitHelper.class, "sInstance", null);
        SearchBoxInitHelper helper = SearchBoxInitHelper.getInstance(context);
        // Never asked counts as taking part.
        assertTrue(helper.isStatEnabled());
        // commit() writes synchronously, so the next isStatEnabled call sees false.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putBoolean("join_user_experience_plan", false).commit();
        assertFalse(helper.isStatEnabled());
    }
}
