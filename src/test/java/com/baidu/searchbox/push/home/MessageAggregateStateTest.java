/*
 * Robolectric test that MessageAggregateState chooses its page from the extra_key_msg_type extra.
 * Type 3 must keep the activity open under the chat aggregate title, while an intent without the
 * extra must finish it.
 */
package com.baidu.searchbox.push.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.baidu.searchbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MessageAggregateStateTest {

    /** Chat messages (type 3, as ChatMessageHandler opens them) get the chat aggregate page; no type closes it. */
    @Test
    public void chatTypeOpensChatAggregateAndMissingTypeCloses() {
        Intent chat = new Intent().putExtra("extra_key_msg_type", 3).putExtra("has_transition", true);
        MessageAggregateState activity = Robolectric.buildActivity(MessageAggregateState.class, chat).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.massge_chat_aggregate_title),
                String.valueOf(activity.getBdActionBar().getTitle()));

        // No looper idle is needed here: the activity must already be finishing when setup
        // returns, so a missing type is rejected within the lifecycle steps that setup runs.
        MessageAggregateState none = Robolectric.buildActivity(MessageAggregateState.class, new Intent()).setup().get();
        assertTrue(none.isFinishing());
    }
}
