package com.baidu.searchbox.lockscreen.parser;

import static org.junit.Assert.assertEquals;

import com.baidu.searchbox.lockscreen.model.LockScreenCardGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockScreenFlowParserTest {

    /** A big-image item without a data object is dropped; the other items of the feed stay. */
    @Test
    public void anItemWithoutDataIsDroppedAndTheRestKept() {
        LockScreenCardGroup group = new LockScreenFlowParser().parse("{\"errno\":\"0\",\"data\":{\"202\":{\"itemlist\":{\"items\":["
                + "{\"id\":\"1\",\"layout\":\"lockscreen_bigimage\"},"
                + "{\"id\":\"2\",\"layout\":\"lockscreen_bigimage\",\"data\":{\"title\":\"t\",\"image\":\"http://a/b.jpg\"}}]}}}}");
        assertEquals(1, group.cards.size());
        assertEquals("2", group.cards.get(0).id);
    }
}
