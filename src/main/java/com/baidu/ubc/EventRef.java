package com.baidu.ubc;

/**
 * An event id with its type from the config table: "0" for an event of its own, any other value
 * for a flow.
 */
public class EventRef {
    private final String mId;
    private final String mType;

    public EventRef(String id, String type) {
        mId = id;
        mType = type;
    }

    public String getId() {
        return mId;
    }

    public String getType() {
        return mType;
    }
}
