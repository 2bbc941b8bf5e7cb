/*
 * Checks the follow-tab response parser and the per-account caches behind the follow tab. The
 * parsing tests give one JSON string to parseResponse and read the errno, timestamp, feed, item,
 * follow and brief groups back from the returned FollowTabData. The cache test writes through
 * FollowItemManager and SignVersionManager under one account id and reads under that id and
 * another. Robolectric supplies the application context the managers are built on.
 */
package com.baidu.searchbox.follow.followtab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.searchbox.follow.followtab.db.FollowItem;
import com.baidu.searchbox.follow.followtab.db.FollowItemManager;
import com.baidu.searchbox.follow.followtab.db.SignVersion;
import com.baidu.searchbox.follow.followtab.db.SignVersionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FollowListParserTest {

    /**
     * Under data."200" sit three lists: itemlist with two feeds, the second having only an id;
     * toollist with one app entry whose update_num is 0 and update_msg is "3 new"; barlist with
     * one entry. No catelist key appears anywhere.
     */
    private static final String RESPONSE = "{\"errno\":0,\"timestamp\":99,\"data\":{\"200\":{"
            + "\"itemlist\":{\"sign\":\"s2\",\"status\":200,\"items\":[{\"id\":\"f1\",\"ts\":5,\"third_id\":\"t1\","
            + "\"data\":{\"title\":\"T\",\"intro\":\"I\",\"logo\":\"L\",\"cmd\":\"C\",\"remind_type\":\"1\"}},"
            + "{\"id\":\"bad\"}]},"
            + "\"toollist\":{\"sign\":\"s1\",\"status\":200,\"items\":[{\"id\":\"a1\",\"title\":\"App\",\"logo\":\"l\","
            + "\"cmd\":\"c\",\"update_num\":0,\"update_msg\":\"3 new\"}]},"
            + "\"barlist\":{\"sign\":\"s3\",\"status\":200,\"items\":[{\"id\":\"b1\",\"title\":\"Bar\"}]}}}}";

    @Test
    public void responseFillsEachGroupOfTheFollowTab() {
        FollowTabData data = new FollowListParser().parseResponse(RESPONSE);

        assertEquals(0, data.errno);
        // Both errno and timestamp come from the top level of the answer, not from inside data.
        assertEquals(99L, data.timestamp);
        // A feed without its data object is dropped; the other keeps its mapped fields.
        assertEquals(1, data.getFeedGroup().getItems().size());
        FollowTabData.FollowFeed feed = data.getFeedGroup().getItems().get(0);
        // The expected mappings cross field names: desc comes from data.cmd ("C"), category from
        // third_id ("t1") and source from remind_type ("1").
        assertEquals("C", feed.getDesc());
        assertEquals("t1", feed.getCategory());
        assertEquals("1", feed.getSource());
        // The tool list is the item group; an explicit count of 0 empties the badge.
        assertEquals("s1", data.getItemGroup().getSign());
        // The entry still carries update_msg "3 new", yet the expected badge is "", so the count
        // decides and not the message.
        assertEquals("", data.getItemGroup().getItems().get(0).getBadge());
        // The barlist feeds the follow group, and "Bar" is the title of its only entry.
        assertEquals("Bar", data.getFollowGroup().getItems().get(0).getTitle());
        // The optional catelist is absent: an empty section.
        assertNull(data.getBriefSection().briefs);
    }

    @Test
    public void missingToollistMakesTheWholeAnswerUnusable() {
        // Only itemlist is given; with toollist absent, parseResponse is expected to return null
        // and not a partly filled FollowTabData.
        assertNull(new FollowListParser().parseResponse(
                "{\"errno\":0,\"data\":{\"200\":{\"itemlist\":{\"items\":[]}}}}"));
    }

    @Test
    public void cacheReplacesOneCategoryAndKeepsOneSignPerCategory() {
        // Each manager is scoped by the account id passed here ("u1") on top of the application
        // context.
        FollowItemManager items = new FollowItemManager(RuntimeEnvironment.getApplication(), "u1");
        items.insertItems(Arrays.asList(item("x", 1), item("y", 2)));
        // Deleting category 2 removes "y" before "z" goes into the same category, so category 1's
        // "x" stays and two rows remain.
        items.deleteByCategory(2);
        items.insertItems(Collections.singletonList(item("z", 2)));
        List<FollowItem> stored = items.getAllItems();
        assertEquals(2, stored.size());
        // The test relies on getAllItems listing "x" before "z" here, so index 1 holds the new
        // row.
        assertEquals("z", stored.get(1).itemId);
        // Another account sees none of them.
        assertEquals(0, new FollowItemManager(RuntimeEnvironment.getApplication(), "u2").getAllItems().size());

        SignVersionManager signs = new SignVersionManager(RuntimeEnvironment.getApplication(), "u1");
        signs.insertSigns(Collections.singletonList(sign(1, "old")));
        // A second sign for category 1 replaces the first instead of adding a row: one row stays
        // and its value is "new".
        signs.insertSigns(Collections.singletonList(sign(1, "new")));
        assertEquals(1, signs.getAllSigns().size());
        assertEquals("new", signs.getAllSigns().get(0).sign);
    }

    /**
     * Only id and category are set; every other FollowItem field keeps its default.
     */
    private static FollowItem item(String id, int category) {
        FollowItem item = new FollowItem();
        item.itemId = id;
        item.category = category;
        return item;
    }

    private static SignVersion sign(int category, String value) {
        SignVersion sign = new SignVersion();
        sign.category = category;
        sign.sign = value;
        return sign;
    }
}
