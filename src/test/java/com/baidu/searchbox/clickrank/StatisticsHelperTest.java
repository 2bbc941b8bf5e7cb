/*
 * Checks that events sent through StatisticsHelper are kept only in sections whose sub-switch is
 * set to "1" in StatisticConfig. It also checks that closing the master switch closes those
 * sections and drops what they held. The test sets the switches, fires events, then reads each
 * section back as JSON.
 */
package com.baidu.searchbox.clickrank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StatisticsHelperTest {

    @Test
    public void eventsGoToTheSectionsTheServerSwitchedOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StatisticConfig config = StatisticConfig.getInstance(context);
        // Only sections 02 and 04 are switched on; section 03 is never set, and the null check on
        // its JSON relies on that.
        config.putSubSwitch("ubc1_ue_sub_preff_02", "1");
        config.putSubSwitch("ubc1_ue_sub_preff_04", "1");

        StatisticsHelper.onEvent(context, "010101");
        StatisticsHelper.onEvent(context, "010101");
        StatisticsHelper.onEvent(context, "012101", Arrays.asList("title", "http://a.example/"));
        // Section 03 is off: the value event is not kept.
        StatisticsHelper.onEvent(context, "010202", "v");

        StatisticsHelper helper = StatisticsHelper.getInstance(context);
        // Two identical count events under 010101 give a count of 2 in section 02's JSON object,
        // which is keyed by event id.
        assertEquals(2, new JSONObject(helper.getSection02Json()).getInt("010101"));
        JSONArray lists = new JSONArray(helper.getSection04Json());
        assertEquals(1, lists.length());
        // The list event's values are stored in order under "v", so index 1 is the URL passed
        // second.
        assertEquals("http://a.example/", lists.getJSONObject(0).getJSONArray("v").getString(1));
        assertNull(helper.getSection03Json());

        // The master switch goes off: the sections close and what was kept is dropped.
        helper.onMasterSwitchClosed();
        // This event is fired after the close, and the null results below show it was not recorded
        // either.
        StatisticsHelper.onEvent(context, "010101");
        assertNull(helper.getSection02Json());
        assertNull(helper.getSection04Json());
    }
}
