package com.baidu.abtest;

/**
 * One server-side experiment this client takes part in: its id and the version of its setup.
 */
public class ExperimentInfo {
    private final long mId;
    private final int mVersion;

    public ExperimentInfo(long id, int version) {
        mId = id;
        mVersion = version;
    }

    public long getId() {
        return mId;
    }

    public int getVersion() {
        return mVersion;
    }
}
