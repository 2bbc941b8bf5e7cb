// Stand-in for the native barcode decoding engine (served by no registry): it decodes with ZXing
// core (served), which reads the same grey images.
package com.baidu.idl.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public final class Barcode {

    /** Bit of conf that asks for QR codes; the other bits ask for the other formats. */
    private static final int CONF_QR_CODE = 2;

    private Barcode() {
    }

    /**
     * @param data one grey byte a pixel, width bytes a row
     * @param conf the formats to look for: CONF_QR_CODE for QR codes, any other bit for the rest
     * @return the decoded code, or null when none is found
     */
    public static BarcodeResult decodeByte(byte[] data, int width, int height, int conf) {
        Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        for (BarcodeFormat format : BarcodeFormat.values()) {
            boolean qr = format == BarcodeFormat.QR_CODE;
            if (qr ? (conf & CONF_QR_CODE) != 0 : (conf & ~CONF_QR_CODE) != 0) {
                formats.add(format);
            }
        }
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height,
                false);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return new BarcodeResult(result.getText(), result.getBarcodeFormat().name());
        } catch (NotFoundException e) {
            return null;
        }
    }
}
