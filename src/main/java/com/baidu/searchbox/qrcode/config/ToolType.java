package com.baidu.searchbox.qrcode.config;

/**
 * The tools of the scanner's tool bar and menu.
 */
public enum ToolType {
    PICK, TAKE_PICTURE, MORE
}
