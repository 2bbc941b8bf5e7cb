/*
 * Starts the voice settings screen under Robolectric with a start URL extra, then checks that it
 * stays open and that its window resizes for the soft keyboard.
 */
package com.baidu.searchbox.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeechSettingActivityTest {

    /** The voice settings page opens its web page and lets the keyboard resize the window. */
    @Test
    public void opensWithResizingKeyboard() {
        // The start URL travels as the bdsb_light_start_url extra, and the test needs only that
        // the screen accepts it and does not finish.
        Intent intent = new Intent().putExtra("bdsb_light_start_url", "https://m.baidu.com/voice/setting");
        SpeechSettingActivity activity = Robolectric.buildActivity(SpeechSettingActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
        // Masking with SOFT_INPUT_MASK_ADJUST keeps only the adjust bits, so other soft-input
        // flags, such as the state bits, cannot change the comparison.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
                activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
    }
}
