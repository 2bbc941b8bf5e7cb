package com.baidu.searchbox.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.personal_my_message),
                String.valueOf(activity.getBdActionBar().getTitle()));
        assertFalse(activity.isFinishing());
        View list = activity.findViewById(R.id.my_message_main_layout_list);
        assertTrue(list.getWidth() > 0 && list.getHeight() > 0);
    }

    /** Stored messages show in the message center as rows: icon, name, description and time side by side. */
    @Test
    public void storedMessagesShowAsRows() throws Exception {
        MessageStreamStateTest.storeTwoMessages();
        Intent intent = new Intent().putExtra("has_transition", true);
        MyMessageMainState activity = Robolectric.buildActivity(MyMessageMainState.class, intent).setup().get();
        View row = MessageStreamStateTest.waitFor(activity, R.id.my_message_item_root);
        TextView name = row.findViewById(R.id.my_message_item_name);
        TextView description = row.findViewById(R.id.my_message_item_description);
        View icon = row.findViewById(R.id.my_message_item_icon);
        assertEquals("Title 2", name.getText().toString());
        assertEquals("Content 2", description.getText().toString());
        assertTrue(icon.getWidth() > 0 && icon.getHeight() > 0 && icon.getWidth() < row.getWidth() / 3);
        assertTrue(name.getLeft() > icon.getRight() && description.getHeight() > 0);
        assertTrue(row.findViewById(R.id.my_message_item_time).getWidth() > 0);
    }
}
