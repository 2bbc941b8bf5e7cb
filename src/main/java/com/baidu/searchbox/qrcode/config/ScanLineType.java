package com.baidu.searchbox.qrcode.config;

/**
 * The line drawn over the viewfinder while scanning. UNKNOWN leaves the choice to the finder
 * view; NONE draws no line.
 */
public enum ScanLineType {
    UNKNOWN, NONE, LINE, CROSS, MOVING_LINE
}
