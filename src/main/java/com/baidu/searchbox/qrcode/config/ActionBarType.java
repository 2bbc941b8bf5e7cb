package com.baidu.searchbox.qrcode.config;

/**
 * How the scanner's tool bar is laid out: the plain bar, or with the torch highlighted in its
 * center.
 */
public enum ActionBarType {
    ACTION_BAR_NORMAL, ACTION_BAR_CENTER_HIGHLIGHT
}
