package com.baidu.searchbox.ui.multiwindow;

/**
 * Where the multi-window screen was opened from: the home screen, or a browser window (back
 * then returns to a window rather than home).
 */
public enum FromType {
    HOME,
    BROWSER
}
