package com.baidu.searchbox.util;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The padding of a nine-patch image, read from its chunk (the serialized Res_png_9patch: four
 * count bytes, two offsets, then the left, right, top and bottom padding, in native order).
 */
public final class NinePatchInfo {
    private static final int PADDING_OFFSET = 12;

    public final Rect padding;

    private NinePatchInfo(Rect padding) {
        this.padding = padding;
    }

    /** The chunk's padding, or null when the chunk is too short to hold one. */
    public static NinePatchInfo parse(byte[] chunk) {
        if (chunk == null || chunk.length < PADDING_OFFSET + 16) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
        buffer.position(PADDING_OFFSET);
        int left = buffer.getInt();
        int right = buffer.getInt();
        int top = buffer.getInt();
        int bottom = buffer.getInt();
        return new NinePatchInfo(new Rect(left, top, right, bottom));
    }
}
