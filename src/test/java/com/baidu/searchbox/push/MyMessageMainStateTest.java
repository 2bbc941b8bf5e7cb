/*
 * Robolectric test that MyMessageMainState, started with the has_transition extra, stays open,
 * titles its action bar with the personal_my_message string, and lays out its message list at a
 * nonzero size.
 */
package com.baidu.searchbox.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyMessageMainStateTest {

    /** The message center, opened from the tool bar menu, shows "my messages" over its list. */
    @Test
    public void messageCenterOpens() {
        // The intent ToolbarMenuHandler.openMessageCenter starts.
        Intent intent = new Intent().putExtra("has_transition", true);
        MyMessageMainState activity = Robolectric.buildActivity(MyMessageMainState.class, intent).setup().get();
        // Idling the main looper runs anything the activity posted during setup before the title
        // and the list size are read.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.personal_my_message),
                String.valueOf(activity.getBdActionBar().getTitle()));
        assertFalse(activity.isFinishing());
        View list = activity.findViewById(R.id.my_message_main_layout_list);
        // A positive width and height show that the list was measured and laid out, not just
        // inflated.
        assertTrue(list.getWidth() > 0 && list.getHeight() > 0);
    }
}
