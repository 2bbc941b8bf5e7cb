package com.baidu.browser.sailor.feature.readmode;

/**
 * Told when a page enters or leaves read mode.
 */
public interface ReadModeListener {

    void onReadModeChanged(boolean isReaderMode);
}
