package com.google.zxing.searchbox.client.result;

/**
 * Represents the type of data encoded by a barcode -- from plain text, to a URI, to an e-mail
 * address, etc.
 */
public enum ParsedResultType {

    /**
     * The codes are not contiguous (there is no 0x05, 0x06 or 0x08), so convert searches instead
     * of indexing values().
     */
    ADDRESSBOOK(0x00),
    EMAIL_ADDRESS(0x01),
    PRODUCT(0x02),
    URI(0x03),
    TEXT(0x04),
    SMS(0x07),
    WIFI(0x09),
    ISBN(0x0A),
    LIGHTAPP(0x0B),
    WEB_FILE(0x0C);

    public int value;

    ParsedResultType(int value) {
        this.value = value;
    }

    public static ParsedResultType convert(int value) {
        // Unknown codes fall back to TEXT and never null, so convert(0x05) returns TEXT.
        ParsedResultType rest = TEXT;
        ParsedResultType[] results = ParsedResultType.values();
        for (ParsedResultType result : results) {
            if (result.value == value) {
                rest = result;
                break;
            }
        }
        return rest;
    }

    public int getValue() {
        return value;
    }

}
