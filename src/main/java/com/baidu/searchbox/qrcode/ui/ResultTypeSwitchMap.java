/*
 * Builds a lookup table from each ParsedResultType ordinal to a small case number, 1 for URI
 * through 9 for TEXT, so code can switch on a result type by integer. Types not listed here keep
 * the default value 0.
 */
package com.baidu.searchbox.qrcode.ui;

import com.baidu.titan.runtime.Interceptable;
import com.google.zxing.searchbox.client.result.ParsedResultType;

/**
 * Maps parsed result types to switch case indices.
 */
public class ResultTypeSwitchMap {

    public static Interceptable $ic;

    /**
     * The array is sized to the number of enum constants at load time, so every ordinal is a valid
     * index.
     */
    public static final int[] $SwitchMap$com$google$zxing$searchbox$client$result$ParsedResultType = new int[ParsedResultType.values().length];

    static {
        // Each assignment sits in its own try. If a constant is missing from the enum at run time,
        // the NoSuchFieldError is swallowed and that slot stays 0, while the remaining entries are
        // still filled.
        try {
            $SwitchMap$com$google$zxing$searchbox$client$result$ParsedResultType[ParsedResultType.URI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$zxing$searchbox$client$result$ParsedResultType[ParsedResultType.WEB_FILE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$zxing$searchbox$client$result$ParsedResultType[ParsedResultType.EMAIL_ADDRESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$zxing$searchbox$client$result$ParsedResultType[ParsedResultType.ADDRESSBOOK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$zxing$searchbox$client$result$ParsedResultType[ParsedResultType.WIFI.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$zxing$searchbox$client$result$ParsedResultType[ParsedResultType.ISBN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$zxing$searchbox$client$result$ParsedResultType[ParsedResultType.PRODUCT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$zxing$searchbox$client$result$ParsedResultType[ParsedResultType.LIGHTAPP.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Whatever TEXT's ordinal is, that slot holds 9, so a switch over this table sends
            // TEXT to case 9.
            $SwitchMap$com$google$zxing$searchbox$client$result$ParsedResultType[ParsedResultType.TEXT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
    }
}
