package com.baidu.searchbox.follow.followaddrlist.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.searchbox.sociality.Relation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbControlTest {

    private static FollowAddrItem item(String id, String uk, String title) {
        FollowAddrItem item = new FollowAddrItem();
        item.setId(id);
        item.setUk(uk);
        item.setTitle(title);
        return item;
    }

    private static TopBarItem topBarItem(String id, String lastClickTime) {
        TopBarItem item = new TopBarItem();
        item.setId(id);
        item.setTitle("t" + id);
        item.setLastClickTime(lastClickTime);
        return item;
    }

    @Test
    public void followedUsersAreStoredRenamedAndFoundPerAccount() {
        DbControl db = new DbControl(RuntimeEnvironment.getApplication(), "u1");
        assertTrue(db.saveItem(item("1", "uk1", "Zed")));
        assertTrue(db.saveItem(item("2", "uk2", "Amy")));
        assertTrue(db.saveItem(item("3", "", "a site")));

        db.put("uk1", "Bob", false);
        db.updateRelation("uk2", Relation.FOLLOW_EACH_OTHER, false);

        FollowAddrItem renamed = db.getItemByUk("uk1");
        assertEquals("Bob", renamed.getRemark());
        assertEquals("BOB", renamed.getPinyin());
        // The followed users (with a user key), by the name they are shown by.
        List<FollowAddrItem> users = db.getFollowList(true);
        assertEquals(2, users.size());
        assertEquals("uk2", users.get(0).getUk());
        assertEquals("uk1", users.get(1).getUk());
        assertEquals(3, db.getAllAddrItems().size());
        assertEquals(1, db.search("bo", false).size());
        assertTrue(db.search("site", false).isEmpty());
        // Another account has its own list.
        assertTrue(new DbControl(RuntimeEnvironment.getApplication(), "u2").getAllAddrItems().isEmpty());
    }

    @Test
    public void syncChangesUpdateAndDeleteTogether() {
        DbControl db = new DbControl(RuntimeEnvironment.getApplication(), "u3");
        db.saveItem(item("1", "uk1", "One"));
        db.saveItem(item("2", "uk2", "Two"));

        assertTrue(db.applyChangeSet("token", Arrays.asList(item("1", "uk1", "Uno"), item("4", "uk4", "Four")),
                Collections.singletonList("2")));

        assertEquals("Uno", db.getItemByUk("uk1").getTitle());
        assertNull(db.getItemByUk("uk2"));
        assertEquals("Four", db.getItemByUk("uk4").getTitle());
        assertEquals(2, db.getAddrItems().size());
    }

    @Test
    public void replacedTopBarKeepsTheClickTimesOfItsItems() {
        TopBarDao dao = new TopBarDao(RuntimeEnvironment.getApplication(), "u4");
        assertTrue(dao.replaceAll(Arrays.asList(topBarItem("a", "100"), topBarItem("b", ""))));

        assertTrue(dao.replaceAll(Arrays.asList(topBarItem("a", ""), topBarItem("c", "7"))));

        List<TopBarItem> items = dao.getTopBarItems();
        assertEquals(2, items.size());
        for (TopBarItem item : items) {
            assertEquals("a".equals(item.getId()) ? "100" : "7", item.getLastClickTime());
        }
    }
}
