/*
 * Gives each BarcodeType ordinal a fixed case number, BAR_CODE 1, QR_CODE 2 and ALL 3, for use by
 * switches elsewhere.
 */
package com.baidu.searchbox.qrcode.decode;

import com.baidu.searchbox.qrcode.BarcodeType;

public class BarcodeTypeSwitchMap {
    public static final int[] $SwitchMap$com$baidu$searchbox$qrcode$BarcodeType = new int[BarcodeType.values().length];

    static {
        // If a constant is missing at run time, the caught NoSuchFieldError leaves its slot at 0
        // and the later slots are still filled.
        try {
            $SwitchMap$com$baidu$searchbox$qrcode$BarcodeType[BarcodeType.BAR_CODE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$qrcode$BarcodeType[BarcodeType.QR_CODE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$qrcode$BarcodeType[BarcodeType.ALL.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
    }
}
