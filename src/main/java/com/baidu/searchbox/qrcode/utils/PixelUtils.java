package com.baidu.searchbox.qrcode.utils;

import android.graphics.Rect;

/**
 * Turns camera frames and bitmap pixels into the one-byte-per-pixel grey images the decoder reads.
 */
public final class PixelUtils {

    private PixelUtils() {
    }

    /**
     * Copies the rect of a preview frame's luminance plane (its first width*height bytes, row by
     * row) into out, rect.width() bytes a row.
     */
    public static void cropPixels(byte[] data, int width, int height, Rect rect, byte[] out) {
        int cropWidth = rect.width();
        int cropHeight = rect.height();
        int inputOffset = rect.top * width + rect.left;
        for (int y = 0; y < cropHeight; y++) {
            System.arraycopy(data, inputOffset, out, y * cropWidth, cropWidth);
            inputOffset += width;
        }
    }

    /**
     * @return one grey byte a pixel (0.299 R + 0.587 G + 0.114 B) of the ARGB pixels
     */
    public static byte[] convertArgbsToGreys(int[] pixels, int width, int height) {
        int size = width * height;
        byte[] greys = new byte[size];
        for (int i = 0; i < size; i++) {
            int pixel = pixels[i];
            int r = (pixel >> 16) & 0xff;
            int g = (pixel >> 8) & 0xff;
            int b = pixel & 0xff;
            greys[i] = (byte) ((r * 299 + g * 587 + b * 114) / 1000);
        }
        return greys;
    }
}
