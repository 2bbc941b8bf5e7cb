/*
 * Sets up the subscribe center screen and checks that it placed views in the window's content
 * frame and did not finish itself.
 */
package com.baidu.searchbox.xsearch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.searchbox.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserSubscribeCenterActivityTest {

    @Test
    public void subscribeCenterScreenShowsItsPage() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
        UserSubscribeCenterActivity activity = Robolectric.buildActivity(UserSubscribeCenterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // At least one child under android.R.id.content shows the screen set its content.
        assertTrue(content.getChildCount() > 0);
        assertFalse(activity.isFinishing());
    }
}
