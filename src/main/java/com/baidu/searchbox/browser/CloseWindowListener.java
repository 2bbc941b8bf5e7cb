package com.baidu.searchbox.browser;

/**
 * Closes the window that a page asked to close.
 */
public interface CloseWindowListener {
    void doCloseWindow();
}
