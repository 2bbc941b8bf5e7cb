package com.baidu.ubc;

/**
 * The statistics settings the stored records follow.
 */
public class UbcConfig {
    private static final UbcConfig INSTANCE = new UbcConfig();

    public static UbcConfig getInstance() {
        return INSTANCE;
    }

    /** The most rows a table of the statistics database keeps; UbcManager keeps as many records. */
    public int getDatabaseLimit() {
        return UbcManager.MAX_RECORDS;
    }
}
