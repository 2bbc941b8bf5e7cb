/*
 * Records an event and two flows through the UBC entry points and checks what the manager keeps.
 * The event and the ended flow are kept; the cancelled flow and an event added after the end are
 * not. A send to an unreachable server keeps the whole batch as failed records.
 */
package com.baidu.ubc;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UBCTest {
    @Test
    public void endedFlowsAndEventsAreRecordedAndKeptWhenTheServerIsUnreachable() throws Exception {
        UbcManager manager = UbcManager.getInstance();
        // The manager is a shared instance, so counts are taken relative to what it already held.
        int before = manager.getRecords().size();
        UBC.onEvent("85", "{\"method\":\"clearBtn\"}");
        Flow flow = UBC.beginFlow("443");
        flow.addEvent("show");
        flow.end();
        Flow cancelled = UBC.beginFlow("346");
        cancelled.cancel();
        flow.addEvent("after end");

        List<JSONObject> records = manager.getRecords();
        // Two new records are expected: event 85 and flow 443. The cancelled flow 346 adds none.
        assertEquals(before + 2, records.size());
        JSONObject recordedFlow = records.get(records.size() - 1);
        assertEquals("443", recordedFlow.getString("id"));
        // Only "show" is in the event list, because "after end" was added after the flow ended.
        assertEquals(1, recordedFlow.getJSONArray("eventlist").length());

        List<JSONObject> batch = new ArrayList<>(records);
        manager.send(batch);
        // Each record in the batch ends up among the failed records.
        assertEquals(batch.size(), manager.getFailedRecords().size());
    }
}
