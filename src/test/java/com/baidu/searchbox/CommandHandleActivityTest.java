package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommandHandleActivityTest {

    @Test
    public void aCardMessageRunsItsCommandAndCloses() {
        String command = "{\"intent\":\"intent:#Intent;component=com.baidu.searchbox/.AboutActivity;end\"}";
        Intent start = new Intent("com.baidu.searchbox.card.action.CARD_MSG_NOTIFY")
                .putExtra("command", command).putExtra("msg_id", "7").putExtra("cate_id", 3);
        start.setPackage("com.baidu.searchbox");
        CommandHandleActivity activity = Robolectric.buildActivity(CommandHandleActivity.class, start).setup().get();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("030118", opened.getStringExtra("tc"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anIntentThatNoHandlerTakesStillCloses() {
        Intent start = new Intent("com.baidu.searchbox.action.UNKNOWN").setPackage("com.baidu.searchbox");
        assertTrue(Robolectric.buildActivity(CommandHandleActivity.class, start).setup().get().isFinishing());
    }
}
