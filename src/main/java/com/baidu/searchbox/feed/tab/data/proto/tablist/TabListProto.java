/*
 * Reads and writes a whole tab list as a sequence of length-delimited TabItemProto messages under
 * field 1. toByteArray first computes the exact size of the output and then writes into an array
 * of that size. parseFrom reads each field-1 entry within a limit of its stated length, hands it
 * to TabItemProto.readFrom, and skips other fields.
 */
package com.baidu.searchbox.feed.tab.data.proto.tablist;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A feed tab list as stored in the tab list files: repeated TabItemProto messages under field 1,
 * in protobuf wire format.
 */
public final class TabListProto {
    private final List<TabItemProto> tabs;

    private TabListProto(List<TabItemProto> tabs) {
        // The list cannot be changed through this object; the builder passes its own copy.
        this.tabs = Collections.unmodifiableList(tabs);
    }

    public static TabListProtoBuilder newBuilder() {
        return new TabListProtoBuilder();
    }

    public int getTabCount() {
        return tabs.size();
    }

    public TabItemProto getTab(int index) {
        return tabs.get(index);
    }

    public byte[] toByteArray() {
        try {
            int size = 0;
            for (TabItemProto tab : tabs) {
                int tabSize = tab.getSerializedSize();
                // Each entry costs its tag (field 1), a varint of the body length and the body. A
                // tab whose fields take 10 bytes costs 1 + 1 + 10 = 12.
                size += CodedOutputStream.computeTagSize(1) + CodedOutputStream.computeRawVarint32Size(tabSize) + tabSize;
            }
            byte[] bytes = new byte[size];
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            for (TabItemProto tab : tabs) {
                out.writeTag(1, 2);
                out.writeRawVarint32(tab.getSerializedSize());
                tab.writeTo(out);
            }
            // Throws if fewer bytes were written than counted, so the size pass and the write pass
            // must agree.
            out.checkNoSpaceLeft();
            return bytes;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A null or empty array gives a list with no tabs; bytes that are not a tab list throw. */
    public static TabListProto parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        List<TabItemProto> tabs = new ArrayList<>();
        if (bytes != null) {
            try {
                CodedInputStream in = CodedInputStream.newInstance(bytes);
                int tag;
                while ((tag = in.readTag()) != 0) {
                    // Tag 10 is field 1 with wire type 2, one tab entry.
                    if (tag == ((1 << 3) | 2)) {
                        // The limit makes readTag inside readFrom return 0 at the end of this tab;
                        // popLimit restores the outer limit for the next entry.
                        int limit = in.pushLimit(in.readRawVarint32());
                        tabs.add(TabItemProto.readFrom(in));
                        in.popLimit(limit);
                    } else if (!in.skipField(tag)) {
                        break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Rethrown as is, since it is itself an IOException and the next catch would wrap
                // it again.
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage());
            }
        }
        return new TabListProto(tabs);
    }

    /** Collects tabs in order. */
    public static final class TabListProtoBuilder {
        private final List<TabItemProto> tabs = new ArrayList<>();

        public TabListProtoBuilder addTab(TabItemProto tab) {
            tabs.add(tab);
            return this;
        }

        public TabListProto build() {
            // Built from a copy, so adding to this builder later does not change the built list.
            return new TabListProto(new ArrayList<>(tabs));
        }
    }
}
