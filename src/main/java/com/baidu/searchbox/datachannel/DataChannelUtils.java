package com.baidu.searchbox.datachannel;

/**
 * Keys of the data channel: each page that listens has one key, made of the kind of page and
 * the page object itself, so the receivers a page registered can be found again and removed.
 */
public final class DataChannelUtils {

    private DataChannelUtils() {
    }

    /** The key of the page owner of the kind name, the same for the same owner. */
    public static String buildKey(String name, Object owner) {
        return name + "@" + System.identityHashCode(owner);
    }
}
