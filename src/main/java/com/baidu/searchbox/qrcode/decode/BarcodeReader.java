/*
 * Turns a bitmap or a greyscale byte buffer into a decoded barcode Result, and returns null on any
 * failure instead of throwing. The bitmap path reads the ARGB pixels, converts them through
 * PixelUtils to one grey byte per pixel, recycles the bitmap, then passes the bytes to the
 * byte-array decode. That decode picks a config value from the BarcodeType and calls the native
 * Barcode.decodeByte. The one-argument overloads default to ALL for bitmaps and to QR_CODE for
 * byte buffers.
 */
package com.baidu.searchbox.qrcode.decode;

import android.graphics.Bitmap;
import android.util.Log;

import com.baidu.idl.barcode.Barcode;
import com.baidu.idl.barcode.BarcodeResult;
import com.baidu.searchbox.qrcode.BarcodeType;
import com.baidu.searchbox.qrcode.ui.BarcodeView;
import com.baidu.searchbox.qrcode.utils.PixelUtils;
import com.google.zxing.searchbox.Result;

public final class BarcodeReader {
    public BarcodeReader() {
    }
    /**
     * Uses a bitwise & on two booleans, so DEBUG simply equals BarcodeView.GLOBAL_DEBUG.
     */
    public static final boolean DEBUG = BarcodeView.GLOBAL_DEBUG & true;
    public static final String TAG = "Decode";
    public static final int CONF_BARCODE = 221;

    public Result decode(Bitmap image) {
        return decode(image, BarcodeType.ALL);
    }

    /**
     * The bitmap is recycled once its pixels are read, so the caller must not draw or reuse it
     * after this returns. A null image, any exception or an OutOfMemoryError gives null.
     */
    public Result decode(Bitmap image, BarcodeType type) {
        Result result = null;
        try {
            if (image != null) {
                int width = image.getWidth();
                int height = image.getHeight();
                // Holds one int per pixel: a 1000x800 image needs 800000 ints before the grey copy
                // is even made.
                int[] pixel = new int[width * height];
                image.getPixels(pixel, 0, width, 0, 0, width, height);
                byte[] data = PixelUtils.convertArgbsToGreys(pixel, width, height);
                if (null != image && !image.isRecycled()) {
                    image.recycle();
                }
                result = decode(data, width, height, type);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return result;
    }

    public Result decode(byte[] data, int width, int height) {
        return decode(data, width, height, BarcodeType.QR_CODE);
    }

    /**
     * Returns null without calling the decoder when data is null or empty or when either dimension
     * is not positive. A null type makes the switch throw, and the catch turns that into a null
     * result.
     */
    public Result decode(byte[] data, int width, int height, BarcodeType type) {
        Result result = null;
        if (data != null && data.length > 0 && width > 0 && height > 0) {
            try {
                int confVal;
                switch (type) {
                    case BAR_CODE:
                        confVal = CONF_BARCODE;
                        break;
                    case QR_CODE:
                        confVal = 2;
                        break;
                    case ALL:
                    // The default branch also takes any other enum constant, which then decodes
                    // with the same value as ALL.
                    default:
                        confVal = 223;
                        break;
                }
                BarcodeResult barcodeResult = Barcode.decodeByte(data, width, height, confVal);
                // A null from the native decoder means nothing was found.
                if (barcodeResult != null) {
                    result = new Result(barcodeResult);
                } else if (DEBUG) {
                    Log.e(TAG, "decode failed for decode, size: " + width + "x" + height);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
