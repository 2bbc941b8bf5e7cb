/*
 * An init hook that takes a context; its body is empty, so calling it has no effect.
 */
package com.baidu.searchbox.tools;

import android.content.Context;

public class ToolsBootstrap {

    public static void init(Context context) {
    }
}
