/*
 * Installs a new UbcEventListener as the BookmarksDeleteListener callback, so events it reports
 * are forwarded to UBC.
 */
package com.baidu.searchbox.stats;

import com.baidu.searchbox.common.strings.BookmarksDeleteListener;

public class UbcEventInjector {
    public static void inject() {
        BookmarksDeleteListener.setCallback(new UbcEventListener());
    }
}
