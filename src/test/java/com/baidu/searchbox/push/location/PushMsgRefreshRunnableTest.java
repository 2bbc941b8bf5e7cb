/*
 * Robolectric test that PushMsgRefreshRunnable, run directly, reads the messages stored in
 * BaiduMsgControl and passes them to its callback's onMessagesReceived as the present list,
 * keeping their title and cateId.
 */
package com.baidu.searchbox.push.location;

import static org.junit.Assert.assertEquals;

import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.searchbox.push.PushMsgManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushMsgRefreshRunnableTest {

    @Test
    public void refreshHandsTheStoredMessagesToTheCallback() {
        // BaiduMsgControl.release is called before getInstance, and the check below expects
        // exactly one present message: the one inserted here.
        BaiduMsgControl.release();
        PushMsgManager.PushMessage message = new PushMsgManager.PushMessage();
        message.mMsgId = "m1";
        message.cateId = 3;
        message.mTitle = "hello";
        BaiduMsgControl.getInstance(RuntimeEnvironment.getApplication())
                .insertMessages(Collections.singletonList(message));

        final List<PushMsgManager.MessageBase> received = new ArrayList<>();
        PushMsgRefreshRunnable runnable = new PushMsgRefreshRunnable(RuntimeEnvironment.getApplication());
        // Only onMessagesReceived records anything, and only its present list. The add, deleted
        // and fetched lists, the status and any onStatus calls are ignored.
        runnable.setCallback(new PushMsgManager.ResultCallback() {
            @Override
            public void onMessagesReceived(List<? extends PushMsgManager.MessageBase> add, List<Long> deleted,
                    List<? extends PushMsgManager.MessageBase> fetched,
                    List<? extends PushMsgManager.MessageBase> present, int status) {
                received.addAll(present);
            }

            @Override
            public void onStatus(int msgType, int code) {
            }
        });
        // run is called on the test thread itself, so the callback must have fired by the time it
        // returns.
        runnable.run();

        assertEquals(1, received.size());
        assertEquals("hello", received.get(0).mTitle);
        // present holds MessageBase values, so reading cateId needs a cast to PushMessage.
        assertEquals(3L, ((PushMsgManager.PushMessage) received.get(0)).cateId);
    }
}
