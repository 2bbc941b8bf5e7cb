/*
 * Gives each DecodeSource ordinal a fixed case number, BITMAP_CHOOSE 1 and CAMERA_PREVIEW 2, for
 * use by switches elsewhere. A constant missing at run time leaves its slot at 0.
 */
package com.baidu.searchbox.qrcode.decode;

public class DecodeSourceSwitchMap {
    public static final int[] $SwitchMap$com$baidu$searchbox$qrcode$decode$DecodeSource = new int[DecodeSource.values().length];

    static {
        try {
            $SwitchMap$com$baidu$searchbox$qrcode$decode$DecodeSource[DecodeSource.BITMAP_CHOOSE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$qrcode$decode$DecodeSource[DecodeSource.CAMERA_PREVIEW.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
    }
}
