/*
 * Turns a decoded EAN-13 result into an ISBN result when its massaged text is 13 characters long
 * and begins with 978 or 979. Any other result yields null.
 */
package com.google.zxing.searchbox.client.result;

import com.google.zxing.searchbox.BarcodeFormat;
import com.google.zxing.searchbox.Result;

/**
 * Parses an EAN-13 barcode starting with "978" or "979" as an ISBN.
 */
public final class ISBNResultParser extends ResultParser {

    @Override
    public ISBNParsedResult parse(Result result) {
        if (result.getBarcodeFormat() != BarcodeFormat.EAN_13) {
            return null;
        }
        String rawText = getMassagedText(result);
        int length = rawText.length();
        if (length != 13) {
            return null;
        }
        // For example, 9780306406157 passes, while 5901234123457 has length 13 but prefix 590 and
        // gives null.
        if (!rawText.startsWith("978") && !rawText.startsWith("979")) {
            return null;
        }

        return new ISBNParsedResult(rawText);
    }

}
