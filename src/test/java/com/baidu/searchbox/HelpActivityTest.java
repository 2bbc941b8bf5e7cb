/*
 * Checks that the help screen is open after setup, then that a back key-down event is consumed and
 * leaves the activity finishing.
 */
package com.baidu.searchbox;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void theBackKeyClosesHelp() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        // Only the down event is sent, so the screen must close on key down.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }
}
