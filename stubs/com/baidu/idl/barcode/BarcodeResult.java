// Stand-in for the native barcode engine's result type (served by no registry): the decoded
// text and the name of its format.
package com.baidu.idl.barcode;

public class BarcodeResult {

    private final String text;
    private final String format;

    public BarcodeResult(String text, String format) {
        this.text = text;
        this.format = format;
    }

    /** @return the decoded text */
    public String getText() {
        return text;
    }

    /** @return the name of the code's format, such as "QR_CODE" or "EAN_13" */
    public String getFormat() {
        return format;
    }
}
