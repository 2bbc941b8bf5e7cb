/*
 * Scan phase of RepeatedFocusScannerHandler. Only SUCCESS lets a restart proceed.
 */
package com.baidu.searchbox.qrcode.decode;

public enum RepeatedFocusState {
    PREVIEW, SUCCESS, DONE, PAUSE
}
