package com.baidu.searchbox.qrcode.config;

/**
 * What the scanner screen is for: scanning codes, or taking a picture.
 */
public enum UIType {
    UI_SCAN, UI_TAKE_PICTURE
}
