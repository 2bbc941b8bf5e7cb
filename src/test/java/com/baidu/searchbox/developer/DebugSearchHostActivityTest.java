/*
 * Checks the debug search host screen in three steps. A preset row fills the input, submit saves
 * the entered host under the debug_search_host preference and closes the screen, and clear on a
 * fresh screen saves an empty string under the same key.
 */
package com.baidu.searchbox.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.browser.debug.DebugPreferences;
import com.baidu.searchbox.R;
import org.robolectric.shadows.ShadowLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugSearchHostActivityTest {

    @Test
    public void anEnteredHostIsSavedOnSubmitAndClearEmptiesIt() {
        DebugSearchHostActivity activity = Robolectric.buildActivity(DebugSearchHostActivity.class).setup().get();
        // Runs posted main-looper work before the preset row's height is checked.
        ShadowLooper.idleMainLooper();
        // A preset host row fills the input.
        assertTrue(activity.findViewById(R.id.debug_search_host_qa_sh).getHeight() > 0);
        activity.findViewById(R.id.debug_search_host_qa_sh).performClick();
        assertEquals(activity.getString(R.string.debug_search_host_qa_sh_text), activity.inputEdit.getText().toString());
        String picked = "127.0.0.1:8080";
        // Replacing the preset text shows that the saved value comes from the input field, not
        // from the preset.
        activity.inputEdit.setText(picked);
        activity.findViewById(R.id.debug_search_host_submit).performClick();
        assertEquals(picked, DebugPreferences.getInstance().getString("debug_search_host", null));
        // A successful submit must close the screen.
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(DebugSearchHostActivity.class).setup().get();
        activity.findViewById(R.id.debug_search_host_clear).performClick();
        // Clear stores an empty string rather than removing the key; a removed key would give the
        // null default instead.
        assertEquals("", DebugPreferences.getInstance().getString("debug_search_host", null));
    }
}
