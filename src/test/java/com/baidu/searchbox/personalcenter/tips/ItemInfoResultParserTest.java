/*
 * Checks ItemInfoResultParser on raw bytes. A full answer yields group data that serialises back
 * with g_t and groups, plus tips data with a version and one item per body key. Input that isn't
 * JSON gives null. A data object without those sections gives a result whose group and tips parts
 * are both null.
 */
package com.baidu.searchbox.personalcenter.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class ItemInfoResultParserTest {

    private static PersonalResultData parse(String json) {
        // getBytes uses the platform charset; the inputs here are ASCII, so every common charset
        // gives the same bytes.
        return new ItemInfoResultParser().parse(new ByteArrayInputStream(json.getBytes()));
    }

    @Test
    public void answerGivesGroupsInTheirCachedFormAndTheTips() throws Exception {
        PersonalResultData data = parse("{\"errno\":0,\"data\":{\"g_t\":\"12\",\"groups\":[{\"id\":\"g\"}],"
                + "\"tips\":{\"version\":\"7\",\"body\":{\"novel\":{\"t_t\":\"text\",\"t_c\":\"new\","
                + "\"start_time\":1,\"end_time\":2}}}}}");

        // The group data is written to the cache file that initPresetData reads back.
        JSONObject cached = new JSONObject(data.getGroupData().toJsonString());
        assertEquals("12", cached.getString("g_t"));
        assertEquals("g", cached.getJSONArray("groups").getJSONObject(0).getString("id"));
        assertEquals("7", data.getTipsData().getVersion());
        // The tips body is an object keyed by item: its key "novel" becomes the TipItem key, t_t
        // its type and end_time its end time.
        TipItem tip = data.getTipsData().getTips().get(0);
        assertEquals("novel", tip.getKey());
        assertEquals("text", tip.getType());
        assertEquals(2L, tip.getEndTime());
    }

    @Test
    public void answerWithoutDataOrSectionsGivesNothingToApply() {
        // Text that isn't JSON yields no result at all, while valid JSON missing both sections
        // yields a result with nothing in it.
        assertNull(parse("not json"));
        PersonalResultData empty = parse("{\"errno\":0,\"data\":{}}");
        assertNull(empty.getGroupData());
        assertNull(empty.getTipsData());
    }
}
