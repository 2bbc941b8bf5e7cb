/*
 * Round-trips TabListProto through its byte form and checks each field reads back as written. It
 * then covers edge cases: an empty array and null both parse to a list with no tabs, and a
 * malformed byte sequence throws InvalidProtocolBufferException. It runs as a plain JUnit test,
 * without Robolectric.
 */
package com.baidu.searchbox.feed.tab.data.proto.tablist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.protobuf.InvalidProtocolBufferException;

import org.junit.Test;

/**
 * The tab list files that the feed and the video tab bars keep their tabs in.
 */
public class TabListProtoTest {

    @Test
    public void videoTabListSurvivesTheFileWithItsOwnFields() throws Exception {
        TabListProto written = TabListProto.newBuilder()
                .addTab(TabItemProto.newBuilder().setId("recommend").setName("推荐").setIsNewTip("0")
                        .setExtraData("{\"k\":1}").setExtraParams("a=b").setStateFlag("1").build())
                .addTab(TabItemProto.newBuilder().setId("2").setName(null).setStateFlag("0").build())
                .build();

        // Serializes and parses back, as writing and reading the tab list file does.
        TabListProto read = TabListProto.parseFrom(written.toByteArray());

        assertEquals(2, read.getTabCount());
        assertEquals("recommend", read.getTab(0).getId());
        assertEquals("推荐", read.getTab(0).getName());
        assertEquals("{\"k\":1}", read.getTab(0).getExtraData());
        assertEquals("a=b", read.getTab(0).getExtraParams());
        assertEquals("1", read.getTab(0).getStateFlag());
        // Unset and null fields read back as "".
        assertEquals("", read.getTab(1).getName());
        assertEquals("", read.getTab(1).getExtraFlag());
        assertEquals("0", read.getTab(1).getStateFlag());
    }

    @Test
    public void emptyFileHoldsNoTabsAndForeignBytesAreRefused() throws Exception {
        assertEquals(0, TabListProto.parseFrom(new byte[0]).getTabCount());
        // null input is also accepted and gives an empty tab list.
        assertEquals(0, TabListProto.parseFrom(null).getTabCount());
        try {
            // These three bytes do not make a complete message; returning normally falls through
            // to fail, so the catch is the passing path.
            TabListProto.parseFrom(new byte[]{0x0a, 0x7f, 0x01});
            fail("a truncated tab must not parse");
        } catch (InvalidProtocolBufferException expected) {
        }
    }
}
