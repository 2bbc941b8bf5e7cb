package com.baidu.searchbox.ui.util;

/** The night-mode drawable tint of com.baidu.searchbox.ui.drawable, under this package. */
public class DrawableTintUtil extends com.baidu.searchbox.ui.drawable.DrawableTintUtil {
    private DrawableTintUtil() {
    }
}
