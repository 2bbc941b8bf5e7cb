/*
 * Carries one decode request from a sender to DecodeHandler and defines the integer message codes
 * both sides share: DECODE, the two reply codes, the preview-control codes and QUIT. Each public
 * constructor fixes the source. The bitmap constructor sets BITMAP_CHOOSE and leaves the frame
 * fields empty, and the byte-array constructor sets CAMERA_PREVIEW with no bitmap.
 */
package com.baidu.searchbox.qrcode.decode;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.baidu.searchbox.qrcode.BarcodeType;

public final class DecodeMsgData {
    public final static int DECODE = 0;
    public final static int DECODE_FAILED = 1;
    public final static int DECODE_SUCCEEDED = 2;
    public final static int RESTART_PREVIEW = 3;
    public final static int START_PREVIEW = 4;
    public final static int RETRY_AUTO_FOCUS = 5;
    public final static int QUIT = -1;

    /**
     * type and source are final, while the frame fields stay mutable so the setters can refill
     * them.
     */
    public final BarcodeType type;
    public final DecodeSource source;

    /**
     * Preview frame that DecodeHandler crops, reading width and height as the full frame size and
     * rect as the region to keep.
     */
    public byte[] data;
    public int width;
    public int height;
    public Rect rect;

    public Bitmap bitmap;

    private DecodeMsgData(BarcodeType type, DecodeSource source, byte[] data, Rect rect, int width, int height, Bitmap bitmap) {
        this.type = type;
        this.source = source;
        this.rect = rect;
        this.data = data;
        this.width = width;
        this.height = height;
        this.bitmap = bitmap;
    }

    public DecodeMsgData(BarcodeType type, Bitmap bitmap) {
        this(type, DecodeSource.BITMAP_CHOOSE, null, null, 0, 0, bitmap);
    }

    public DecodeMsgData(BarcodeType type, byte[] data, Rect rect, int width, int height) {
        this(type, DecodeSource.CAMERA_PREVIEW, data, rect, width, height, null);
    }

    public int getHeight() {
        return height;
    }

    public Rect getRect() {
        return rect;
    }

    public int getWidth() {
        return width;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // data prints as the array reference, not as its bytes.
        return "DecodeMsgData [type=" + type + ", source=" + source + ", data=" + data + ", width=" + width
                + ", height=" + height + ", rect=" + rect + ", bitmap=" + bitmap + "]";
    }
}
