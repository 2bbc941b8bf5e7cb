// Stand-in for the native barcode decoding engine (served by no registry). The engine is not
// loaded: no image ever yields a code.
package com.baidu.idl.barcode;

public final class Barcode {

    private Barcode() {
    }

    /**
     * @return the decoded code, or null when none is found (always, as no engine is loaded)
     */
    public static BarcodeResult decodeByte(byte[] data, int width, int height, int conf) {
        return null;
    }
}
