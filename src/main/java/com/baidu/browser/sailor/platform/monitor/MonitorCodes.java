/*
 * Plain integer constants for the type code that each monitor record returns from getType; as
 * compile-time constants they are copied into the code that uses them.
 */
package com.baidu.browser.sailor.platform.monitor;

/**
 * The "type" codes of the monitor's records: each record and each JSON item that the monitor
 * uploads carries one, so the statistics server can tell them apart. Every code is distinct.
 */
public final class MonitorCodes {

    /**
     * Codes run from 1 to 31 in declaration order with no gaps or repeats, so a new code taken as
     * 32 keeps them all distinct.
     */
    public static final int INIT = 1;
    public static final int SEARCH = 2;
    public static final int CLICK = 3;
    public static final int DOWNLOAD = 4;
    public static final int TEL = 5;
    public static final int EXTRA_PARAMS = 6;
    /**
     * ResourceTracker sends the custom events it gathered for a page that was left under this
     * code.
     */
    public static final int EXTRA_DATA = 7;
    public static final int SCHEMA_INVOKE = 8;
    public static final int LANDING_PAGE_CLICK = 9;
    public static final int LANDING_PAGE_INTERACTION = 10;
    public static final int AD_PAGE_INTERACTION = 11;
    public static final int LANDING_PAGE_SCROLL = 12;
    public static final int FEED_PAGE_SCROLL = 13;
    public static final int WISE_PAGE_SCROLL = 14;
    public static final int LANDING_PAGE_VIEW_TIME = 15;
    public static final int FEED_PAGE_VIEW_TIME = 16;
    public static final int WISE_PAGE_VIEW_TIME = 17;
    public static final int FENGCHAO_PAGE_VIEW_TIME = 18;
    public static final int FEED_AD_PAGE_VIEW_TIME = 19;
    public static final int TYPE_LANDING_PAGE = 20;
    public static final int TYPE_LANDING_WISE_PAGE = 21;
    public static final int TYPE_FENGCHAO_PAGE = 22;
    public static final int TYPE_SEARCH_ID = 23;
    public static final int TYPE_RAW_CONTENT = 24;
    public static final int TYPE_FAKE_BAIDU = 25;
    public static final int TYPE_ANTIHIJACK = 26;
    public static final int TYPE_HIJACK_INTERCEPT = 27;
    public static final int TYPE_BLOCKED_RES = 28;
    public static final int PAGE_TRAFFIC = 29;
    public static final int BD_ADBLOCK_MONITOR = 30;
    /**
     * TitleRecord reports under this code.
     */
    public static final int TITLE = 31;

    /**
     * A private constructor leaves only the constants to use; the class cannot be instantiated.
     */
    private MonitorCodes() {
    }
}
