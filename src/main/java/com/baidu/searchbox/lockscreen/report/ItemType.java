/*
 * String constants for an item id key and item types; reportItemClick falls back to NEWS.
 */
package com.baidu.searchbox.lockscreen.report;

public class ItemType {
    public static String RES_ID = "nid";
    public static String VIDEO_TYPE = "video";
    public static String IMAGE_TYPE = "image";
    public static String NEWS = "news";
}
