/*
 * Starts the voice settings activity and joins the text of every visible text view in its window
 * into one string. It checks that the wake-up setting title and its off hint both appear.
 */
package com.baidu.mms.voicesearch.voice;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Walks the view tree depth first, appending each visible TextView's text in brackets; a
     * hidden view skips its whole subtree.
     */
    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The voice settings show the wake-up switch with its "off" hint while wake-up is off. */
    @Test
    public void showsWakeupSettingWithOffHint() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        // The brackets make each match cover a whole label, so text that is only part of a longer
        // label does not count; the joined texts serve as the failure message.
        assertTrue(texts.toString(), texts.indexOf("[" + activity.getString(R.string.mms_voice_setting_wakeup) + "]") >= 0);
        assertTrue(texts.toString(), texts.indexOf("[" + activity.getString(R.string.mms_voice_wakeup_off_hint) + "]") >= 0);
    }
}
