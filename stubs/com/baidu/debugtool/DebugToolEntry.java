// Stand-in for the maker's debug-tool library (not served by any registry): the tool is not present, so opening it shows nothing.
package com.baidu.debugtool;

import android.content.Context;

/**
 * Entry of the debug tool. With no tool present, open does nothing.
 */
public final class DebugToolEntry {
    private DebugToolEntry() {
    }

    public static void open(Context context) {
    }
}
