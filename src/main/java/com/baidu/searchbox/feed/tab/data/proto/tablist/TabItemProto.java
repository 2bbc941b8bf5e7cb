/*
 * Holds one tab as fourteen strings and reads and writes them in protobuf wire format without
 * generated code. The builder collects values into a copy of EMPTY; build hands a fresh copy to
 * the private constructor, so no field is ever null. writeTo and getSerializedSize walk the same
 * fields with the same rule and must stay in step, because TabListProto sizes its buffer with one
 * and fills it with the other. readFrom reads one tab inside a length limit that TabListProto
 * sets.
 */
package com.baidu.searchbox.feed.tab.data.proto.tablist;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * One feed tab as stored in the tab list files: every field is a string, written in protobuf wire
 * format (field numbers 1 to 14 in the order below). An unset field reads as "".
 */
public final class TabItemProto {
    /**
     * Template cloned by readFrom and by each builder, so every field starts as "" rather than
     * null.
     */
    private static final String[] EMPTY = new String[14];

    static {
        java.util.Arrays.fill(EMPTY, "");
    }

    /** id, name, bundleId, extraText, extraValue, isNewTip, newTipStartTime, newTipEndTime, primaryFlag, secondaryFlag, extraFlag, extraData, extraParams,
     * stateFlag (the last three are kept by the video tab lists). */
    final String[] fields;

    /**
     * Keeps the array as given; each caller passes its own fresh clone.
     */
    private TabItemProto(String[] fields) {
        this.fields = fields;
    }

    public static TabItemProtoBuilder newBuilder() {
        return new TabItemProtoBuilder();
    }

    public String getId() {
        return fields[0];
    }

    public String getName() {
        return fields[1];
    }

    public String getBundleId() {
        return fields[2];
    }

    public String getExtraText() {
        return fields[3];
    }

    public String getExtraValue() {
        return fields[4];
    }

    public String getIsNewTip() {
        return fields[5];
    }

    public String getNewTipStartTime() {
        return fields[6];
    }

    public String getNewTipEndTime() {
        return fields[7];
    }

    public String getPrimaryFlag() {
        return fields[8];
    }

    public String getSecondaryFlag() {
        return fields[9];
    }

    public String getExtraFlag() {
        return fields[10];
    }

    public String getExtraData() {
        return fields[11];
    }

    public String getExtraParams() {
        return fields[12];
    }

    public String getStateFlag() {
        return fields[13];
    }

    /**
     * Index i goes out as field number i + 1, so the name (index 1) is field 2. Empty strings are
     * not written; since readFrom defaults each field to "", an empty and an unwritten field read
     * back the same.
     */
    void writeTo(CodedOutputStream out) throws IOException {
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].length() > 0) {
                out.writeString(i + 1, fields[i]);
            }
        }
    }

    /**
     * Must count exactly the fields writeTo writes, or TabListProto's buffer and length prefix go
     * wrong.
     */
    int getSerializedSize() {
        int size = 0;
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].length() > 0) {
                size += CodedOutputStream.computeStringSize(i + 1, fields[i]);
            }
        }
        return size;
    }

    static TabItemProto readFrom(CodedInputStream in) throws IOException {
        String[] values = EMPTY.clone();
        int tag;
        // readTag returns 0 at the end of the input or of the limit TabListProto pushed for this
        // tab, which ends the loop.
        while ((tag = in.readTag()) != 0) {
            // A tag holds the field number above its low three bits and the wire type in them. Tag
            // 18 is field 2 with type 2 (length-delimited), so it fills values[1], the name. A
            // repeated field keeps its last value.
            int number = tag >>> 3;
            if (number >= 1 && number <= values.length && (tag & 7) == 2) {
                values[number - 1] = in.readString();
            } else if (!in.skipField(tag)) {
                break;
            }
        }
        return new TabItemProto(values);
    }

    /** Collects the fields of one tab; a null value is stored as "". */
    public static final class TabItemProtoBuilder {
        /**
         * Writes go into this private copy only.
         */
        private final String[] values = EMPTY.clone();

        private TabItemProtoBuilder set(int index, String value) {
            // Storing "" for null keeps writeTo and getSerializedSize from calling length() on
            // null.
            values[index] = value == null ? "" : value;
            return this;
        }

        public TabItemProtoBuilder setId(String value) {
            return set(0, value);
        }

        public TabItemProtoBuilder setName(String value) {
            return set(1, value);
        }

        public TabItemProtoBuilder setBundleId(String value) {
            return set(2, value);
        }

        public TabItemProtoBuilder setExtraText(String value) {
            return set(3, value);
        }

        public TabItemProtoBuilder setExtraValue(String value) {
            return set(4, value);
        }

        public TabItemProtoBuilder setIsNewTip(String value) {
            return set(5, value);
        }

        public TabItemProtoBuilder setNewTipStartTime(String value) {
            return set(6, value);
        }

        public TabItemProtoBuilder setNewTipEndTime(String value) {
            return set(7, value);
        }

        public TabItemProtoBuilder setPrimaryFlag(String value) {
            return set(8, value);
        }

        public TabItemProtoBuilder setSecondaryFlag(String value) {
            return set(9, value);
        }

        public TabItemProtoBuilder setExtraFlag(String value) {
            return set(10, value);
        }

        public TabItemProtoBuilder setExtraData(String value) {
            return set(11, value);
        }

        public TabItemProtoBuilder setExtraParams(String value) {
            return set(12, value);
        }

        public TabItemProtoBuilder setStateFlag(String value) {
            return set(13, value);
        }

        public TabItemProto build() {
            // Builds from a copy, so later setters on the same builder do not change a built tab.
            return new TabItemProto(values.clone());
        }
    }
}
