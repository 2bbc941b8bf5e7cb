package com.baidu.searchbox.schemedispatch.united.module.close;

/**
 * Closes the window that hosts a page, when the page asks to be closed (through a scheme or its
 * script interface).
 */
public interface OnCloseListener {
    void onClose();
}
