/*
 * Robolectric test that PushMsgManager.parseMessages keeps only the object entries of a JSON
 * array, mapping msg_id to mMsgId and cate_id to cateId.
 */
package com.baidu.searchbox.push;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import java.util.List;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushMsgManagerTest {
    @Test
    public void parseMessagesSkipsEntriesThatAreNoObject() throws Exception {
        // The array holds one message object followed by the bare string "x", which must be
        // skipped without failing the whole parse.
        JSONArray array = new JSONArray("[{\"msg_id\":\"7\",\"cate_id\":12,\"title\":\"t\"},\"x\"]");
        List<PushMsgManager.PushMessage> messages = PushMsgManager
                .getInstance(RuntimeEnvironment.getApplication()).parseMessages(array);
        assertEquals(1, messages.size());
        assertEquals("7", messages.get(0).mMsgId);
        assertEquals(12L, messages.get(0).cateId);
    }
}
