package com.baidu.ubc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UBCTest {
    @Test
    public void endedFlowsAndEventsAreRecordedAndKeptWhenTheServerIsUnreachable() throws Exception {
        UbcManager manager = UbcManager.getInstance();
        int before = manager.getRecords().size();
        UBC.onEvent("85", "{\"method\":\"clearBtn\"}");
        Flow flow = UBC.beginFlow("443");
        flow.addEvent("show");
        flow.end();
        Flow cancelled = UBC.beginFlow("346");
        cancelled.cancel();
        flow.addEvent("after end");

        List<JSONObject> records = manager.getRecords();
        assertEquals(before + 2, records.size());
        JSONObject recordedFlow = records.get(records.size() - 1);
        assertEquals("443", recordedFlow.getString("id"));
        assertEquals(1, recordedFlow.getJSONArray("eventlist").length());

        List<JSONObject> batch = new ArrayList<>(records);
        manager.send(batch);
        assertEquals(batch.size(), manager.getFailedRecords().size());
    }

    @Test
    public void slotDurationIsSentWithADotOnACommaLocale() throws Exception {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Flow flow = UBC.beginFlow("443");
            flow.startSlot("load", null);
            Thread.sleep(20);
            flow.endSlot("load");
            flow.end();
            List<JSONObject> records = UbcManager.getInstance().getRecords();
            JSONObject part = records.get(records.size() - 1).getJSONArray("part").getJSONObject(0);
            assertEquals("load", part.getString("id"));
            String d = part.getString("d");
            assertTrue(d, d.matches("[0-9]+\\.[0-9]{3}"));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
